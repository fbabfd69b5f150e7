/*
 * Holds the edit screen's state in Compose state so the UI recomposes when a value changes. init
 * picks the title resource for the QRType, and the screen then pushes raw text, brief, detail map,
 * validity and colour level through the update methods. saveQRText reads the latest values, turns
 * the detail map into a JSON array and passes everything to the cache use case under the given
 * md5. openApp launches the app linked to a social QRType, or shows a toast when none can be
 * launched.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import com.google.gson.Gson
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.QRType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.EditQRData
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.KeyValueItem
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.AddQRTextCacheUseCase
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class EditViewModel @Inject constructor(
    private val addQRTextCacheUseCase: AddQRTextCacheUseCase,
) : ViewModel() {
    @get:StringRes
    var titleResId: Int by mutableIntStateOf(R.string.qr_type_text)
        private set

    /**
     * A plain field rather than Compose state, so setting it causes no recomposition. Only init
     * sets it, and nothing here clears it.
     */
    var inited = false

    private var qrRawText by mutableStateOf("")
    private var brief by mutableStateOf("")
    private var detailMap by mutableStateOf(mapOf<String, String>())
    /**
     * Never derived in this class; it changes only when the screen calls updateValid.
     */
    var valid by mutableStateOf(false)
        private set

    /**
     * Until this runs, titleResId keeps its default text-type title.
     */
    fun init(
        qrType: QRType
    ) {
        titleResId = getTitleByType(qrType)
        inited = true
    }

    /**
     * Stored for the screen; no method in this class reads it.
     */
    var colorLevel by mutableStateOf(0)
        private set

    fun updateColorLevel(level: Int) {
        colorLevel = level
    }

    fun updateQRText(text: String) {
        qrRawText = text
        Timber.d("updateQRText: $text")
    }

    fun updateBrief(text: String) {
        brief = text
        Timber.d("updateBrief: $text")
    }

    /**
     * Replaces the whole map instead of merging, so saveQRText uses only the last map set.
     */
    fun updateDetail(map: Map<String, String>) {
        detailMap = map
    }

    fun updateValid(valid: Boolean) {
        this.valid = valid
    }

    @StringRes
    private fun getTitleByType(type: QRType): Int {
        return when (type) {
            QRType.URL -> R.string.qr_type_url
            QRType.TEXT -> R.string.qr_type_text
            QRType.EMAIL -> R.string.qr_type_email
            QRType.PHONE -> R.string.qr_type_phone
            QRType.SMS -> R.string.qr_type_sms
            QRType.CONTACT -> R.string.qr_type_contact
            QRType.EVENT -> R.string.qr_type_event
            QRType.WIFI -> R.string.qr_type_wifi
            QRType.GEO -> R.string.qr_type_geo
            QRType.ISBN -> R.string.qr_type_isbn
            QRType.PRODUCT -> R.string.qr_type_product
            QRType.MESSENGER -> R.string.qr_type_messenger
            QRType.FACEBOOK -> R.string.qr_type_facebook
            QRType.INSTAGRAM -> R.string.qr_type_instagram
            QRType.LINKEDIN -> R.string.qr_type_linkedin
            QRType.TELEGRAM -> R.string.qr_type_telegram
            QRType.TIKTOK -> R.string.qr_type_tiktok
            QRType.WHATSAPP -> R.string.qr_type_whatsapp
            QRType.YOUTUBE -> R.string.qr_type_youtube
            QRType.X -> R.string.qr_type_x
        }
    }

    /**
     * Each map entry becomes one KeyValueItem in iteration order, so two entries give a
     * two-element JSON array, and an empty map gives an empty array.
     */
    fun saveQRText(md5: String, qrType: QRType) {
        val keyValueItemList = mutableListOf<KeyValueItem>()
        for (entry in detailMap.entries) {
            keyValueItemList.add(KeyValueItem(entry.key, entry.value))
        }
        addQRTextCacheUseCase(
            md5,
            EditQRData(
                qrRawText,
                brief,
                Gson().toJson(keyValueItemList),
                qrType
            )
        )
    }

    /**
     * Only nine social types map to a package, and every other type falls through to an empty
     * package name.
     */
    fun openApp(context: Context, type: QRType) {
        val packageName = when (type) {
            QRType.MESSENGER -> "com.facebook.orca"
            QRType.FACEBOOK -> "com.facebook.katana"
            QRType.INSTAGRAM -> "com.instagram.android"
            QRType.LINKEDIN -> "com.linkedin.android"
            QRType.TELEGRAM -> "org.telegram.messenger"
            QRType.TIKTOK -> "com.zhiliaoapp.musically"
            QRType.WHATSAPP -> "com.whatsapp"
            QRType.YOUTUBE -> "com.google.android.youtube"
            QRType.X -> "com.twitter.android"
            else -> ""
        }

        // getLaunchIntentForPackage returns null when the package has no launchable activity, and
        // that null leads to the toast branch.
        val intent: Intent? = context.packageManager.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            context.startActivity(intent)
        } else {
            // the app is not installed.
            Toast.makeText(context, R.string.edit_app_not_found_hint, Toast.LENGTH_SHORT).show()
        }
    }
}
