/*
 * Backs an edit-result screen for one stored styled QR code. init loads the record by id on the IO
 * dispatcher and publishes it through Compose state, along with its detail JSON parsed into
 * key/value items. saveQRText reads that loaded record to cache its text under a caller-given md5
 * key, so it does nothing until the load has finished. saveToGallery copies an image file into
 * shared media storage and does not use the loaded record. The two rate-us methods only delegate
 * to config and a use case.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.editresult

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.analytics.Analytics
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.RemoteConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.QRType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BeautyQRCode
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.EditQRData
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.KeyValueItem
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.AddQRTextCacheUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.UpdateShowRateUsStatusUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.beautyqrcode.GetBeautyQRCodeByIdUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.utils.FileUtils
import java.io.File
import java.io.OutputStream
import java.lang.reflect.Type
import java.nio.file.Files
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class EditResultViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,
    private val getBeautyQRCodeByIdUseCase: GetBeautyQRCodeByIdUseCase,
    private val addQRTextCacheUseCase: AddQRTextCacheUseCase,
    private val updateShowRateUsStatusUseCase: UpdateShowRateUsStatusUseCase
) : ViewModel() {
    /**
     * Set to true as soon as init starts the load, not when the load completes, so it can guard
     * against repeat init calls but does not mean beautyQRCode is ready.
     */
    var inited = false
        private set

    var beautyQRCode by mutableStateOf<BeautyQRCode?>(null)
    var detailKeyValueItemList by mutableStateOf<List<KeyValueItem>>(listOf())

    fun init(id: Int) {
        // The coroutine runs concurrently with the rest of init, so the analytics call and the
        // flag below happen right after launch.
        viewModelScope.launch(Dispatchers.IO) {
            beautyQRCode = getBeautyQRCodeByIdUseCase(id)
            // When detailJson is null the list keeps its previous value, which is empty on the
            // first load.
            if (beautyQRCode?.detailJson != null) {
                val listJsonType: Type =
                    object : TypeToken<List<KeyValueItem>?>() {}.type
                // Gson can return null, for example on empty input, and the elvis operator then
                // falls back to an empty list.
                detailKeyValueItemList =
                    Gson().fromJson(beautyQRCode!!.detailJson, listJsonType) ?: listOf()
            }
        }

        Analytics.logEditResult()
        inited = true
    }

    fun shouldShowRateUs() = localConfig.shouldShowRateUs(remoteConfig)

    fun showRateUs() {
        updateShowRateUsStatusUseCase(true)
    }

    /**
     * Runs on the caller's thread and reads the whole file into memory. If the MediaStore insert
     * returns no Uri, or no stream can be opened, nothing is written and no error is raised.
     */
    fun saveToGallery(context: Context, imageFile: File) {
        val imageName = "QRCODE-" + FileUtils.formatTimeStamp(System.currentTimeMillis())

        val resolver = context.contentResolver

        val contentValues = ContentValues()
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName)
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        // Places the image in a fixed subfolder under DCIM.
        contentValues.put(
            MediaStore.MediaColumns.RELATIVE_PATH,
            Environment.DIRECTORY_DCIM + "/EZ Scanner"
        )

        val uri: Uri? =
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        if (uri != null) {
            val outputStream: OutputStream? = resolver.openOutputStream(uri)
            // use closes the stream even if the write throws.
            outputStream?.use {
                it.write(Files.readAllBytes(imageFile.toPath()))
            }
        }
    }

    fun saveQRText(md5: String) {
        beautyQRCode?.let {
            // valueOf throws IllegalArgumentException when the stored type string does not exactly
            // match a QRType name.
            val qrType = QRType.valueOf(it.qrType)
            addQRTextCacheUseCase(
                md5,
                EditQRData(
                    text = it.qrContent,
                    brief = it.brief,
                    detail = it.detailJson,
                    qrType = qrType
                )
            )
        }
    }
}
