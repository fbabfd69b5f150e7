/*
 * Backs the scan-result screen: it loads one saved scan by id and turns it into Compose state
 * (title, preview image, detail rows, link preview, map point), then serves copy, gallery-save,
 * rate-us and interstitial-ad actions. init starts a background coroutine that fills that state,
 * and the other actions read it, so copyText, saveQRText and download do nothing until the load
 * has set their inputs. updateDrawable picks the preview kind: a plain zxing bitmap for ISBN and
 * PRODUCT scans, or a styled vector QR for everything else. download rasterizes whichever drawable
 * was built, writes it to the app cache, then copies it into the shared image collection.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.scanresult

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.provider.MediaStore
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.github.alexzhirkevich.customqrgenerator.QrErrorCorrectionLevel
import com.github.alexzhirkevich.customqrgenerator.vector.QrCodeDrawable
import com.github.alexzhirkevich.customqrgenerator.vector.createQrVectorOptions
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.analytics.Analytics
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.RemoteConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.QRType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.getDrawableByType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.EditQRData
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.GeoPoint
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.KeyValueItem
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.OpenGraphVO
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.ScannedQRCode
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.AddQRTextCacheUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.OpenGraphUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.UpdateShowRateUsStatusUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads.GetFinishAdsUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads.LoadFinishAdsUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.scannedqrcode.GetScannedQRCodeByIdUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.isValidLatitude
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.isValidLongitude
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.open
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.saveToCache
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.utils.FileUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.nio.file.Files
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt supplies every constructor dependency; the screen's state lives in the Compose-observable
 * properties below.
 */
@HiltViewModel
class ScanResultViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,
    private val openGraphUseCase: OpenGraphUseCase,
    private val getScannedQRCodeByIdUseCase: GetScannedQRCodeByIdUseCase,
    private val addQRTextCacheUseCase: AddQRTextCacheUseCase,
    private val loadFinishAdsUseCase: LoadFinishAdsUseCase,
    private val getFinishAdsUseCase: GetFinishAdsUseCase,
    private val updateShowRateUsStatusUseCase: UpdateShowRateUsStatusUseCase
) : ViewModel() {
    /**
     * Set at the end of init, right after the load is launched, so it is already true while the
     * fields below still hold their defaults.
     */
    var inited = false
    /**
     * Falls back to the text title until getTitleResId replaces it for the loaded scan.
     */
    var titleResId by mutableIntStateOf(R.string.qr_type_text)
    var scannedQRCode by mutableStateOf<ScannedQRCode?>(null)
    var qrcodeDrawable by mutableStateOf<Drawable?>(null)
    var openGraphVO by mutableStateOf<OpenGraphVO?>(null)
    var keyValueItemList by mutableStateOf<List<KeyValueItem>>(emptyList())
    var drawableResId by mutableStateOf<Int?>(null)
    var geoPoint by mutableStateOf<GeoPoint?>(null)

    /**
     * Stays true until the loaded scan turns out to be ISBN or PRODUCT.
     */
    var showRedesign by mutableStateOf(true)

    /**
     * If the lookup returns null, every state field keeps its default, but ads, analytics and
     * inited still run below. All the state writes inside happen on the IO dispatcher.
     */
    fun init(id: Int, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            scannedQRCode = getScannedQRCodeByIdUseCase.invoke(id)
            scannedQRCode?.let { scannedQrCode ->
                titleResId = getTitleResId(scannedQrCode)
                // Uses the same type test as updateDrawable, so the flag always agrees with the
                // kind of preview that gets built.
                showRedesign = !(scannedQrCode.type == "ISBN" || scannedQrCode.type == "PRODUCT")
                updateDrawable(scannedQrCode)
                // QRType.valueOf throws if the stored type is not an exact constant name;
                // getTitleResId two lines up makes the same call first.
                drawableResId = QRType.valueOf(scannedQrCode.type).getDrawableByType()
                // detailJson is stored as a JSON array of KeyValueItem; TypeToken carries the
                // generic list type that Gson cannot infer on its own.
                keyValueItemList = Gson().fromJson(
                    scannedQrCode.detailJson,
                    object : TypeToken<List<KeyValueItem>>() {}.type
                )
                // Auto-open runs before the Open Graph fetch, so the target opens without waiting
                // on the network parse.
                if (localConfig.autoOpen()) {
                    // Open on main thread only
                    withContext(Dispatchers.Main) {
                        // Launching another app or activity must happen on the main thread, hence
                        // the dispatcher switch.
                        scannedQrCode.open(context)
                    }
                }

                // Only scans carrying a URL get a link preview; the parse runs on the IO
                // dispatcher.
                scannedQrCode.url?.url?.let {
                    openGraphVO = openGraphUseCase.parse(it)
                }
                // geoPoint is set only when both coordinates pass their range checks; otherwise it
                // stays null.
                scannedQrCode.geoPoint?.let {
                    if (it.lat.isValidLatitude() && it.lng.isValidLongitude()) {
                        geoPoint = GeoPoint(it.lat, it.lng)
                    }
                }
            }
        }
        // These run synchronously on the caller's thread, in parallel with the coroutine above,
        // not after it.
        loadFinishAdsUseCase.loadAds()
        Analytics.logScanResult()
        inited = true
    }

    fun shouldShowRateUs(): Boolean {
        // Whether the prompt is due is worked out by localConfig, using remoteConfig's values.
        return localConfig.shouldShowRateUs(remoteConfig)
    }

    fun showRateUs() {
        // Records that the rate-us prompt has been shown.
        updateShowRateUsStatusUseCase.invoke(true)
    }

    /**
     * Nullable: callers must handle the case where no interstitial is available.
     */
    fun getFinishAds(): InterstitialAd? = getFinishAdsUseCase.getFinishAds()

    /**
     * For ISBN and PRODUCT it asks for 1024x329; encodeAsBitmap then adds 153 px above and below,
     * giving 329 + 306 = 635, the height download uses. If encoding fails the drawable becomes
     * null, and download then does nothing.
     */
    private fun updateDrawable(scannedQRCode: ScannedQRCode) {
        if (scannedQRCode.type == "ISBN" || scannedQRCode.type == "PRODUCT") {
            val bitmap = encodeAsBitmap(scannedQRCode.rawValue, scannedQRCode.format, 1024, 329)
            qrcodeDrawable = bitmap?.let { BitmapDrawable(it) }
        } else {
            // 15% padding, low error correction, white background, and rounded corners on finder
            // balls, frames and dark modules.
            val qrVectorOptions = createQrVectorOptions {
                padding = .15f
                errorCorrectionLevel = QrErrorCorrectionLevel.Low
                background {
                    color = QrVectorColor.Solid(Color.WHITE)
                }
                shapes {
                    ball = QrVectorBallShape.RoundCorners(.10f)
                    frame = QrVectorFrameShape.RoundCorners(.10f)
                    darkPixel = QrVectorPixelShape.RoundCorners(.25f)
                }
            }

            // A vector drawable, so download can rasterize it at 1024x1024 without scaling
            // artifacts.
            qrcodeDrawable = QrCodeDrawable(
                QrData.Text(scannedQRCode.rawValue),
                qrVectorOptions
            )
        }
    }

    /**
     * The when is an expression over QRType, so adding an enum constant without a branch here
     * fails to compile.
     */
    private fun getTitleResId(scannedQRCode: ScannedQRCode): Int {
        val type = QRType.valueOf(scannedQRCode.type)
        return when (type) {
            QRType.URL -> {
                R.string.qr_type_url
            }

            QRType.TEXT -> {
                R.string.qr_type_text
            }

            QRType.EMAIL -> {
                R.string.qr_type_email
            }

            QRType.PHONE -> {
                R.string.qr_type_phone
            }

            QRType.SMS -> {
                R.string.qr_type_sms
            }

            QRType.CONTACT -> {
                R.string.qr_type_contact
            }

            QRType.WIFI -> {
                R.string.qr_type_wifi
            }

            QRType.EVENT -> {
                R.string.qr_type_event
            }

            QRType.GEO -> {
                R.string.qr_type_geo
            }

            QRType.ISBN -> {
                R.string.qr_type_isbn
            }

            QRType.PRODUCT -> {
                R.string.qr_type_product
            }

            QRType.MESSENGER -> {
                R.string.qr_type_messenger
            }

            QRType.FACEBOOK -> {
                R.string.qr_type_facebook
            }

            QRType.INSTAGRAM -> {
                R.string.qr_type_instagram
            }

            QRType.LINKEDIN -> {
                R.string.qr_type_linkedin
            }

            QRType.TELEGRAM -> {
                R.string.qr_type_telegram
            }

            QRType.TIKTOK -> {
                R.string.qr_type_tiktok
            }

            QRType.WHATSAPP -> {
                R.string.qr_type_whatsapp
            }

            QRType.YOUTUBE -> {
                R.string.qr_type_youtube
            }

            QRType.X -> {
                R.string.qr_type_x
            }
        }
    }

    /**
     * Stores the current scan as EditQRData under the given md5 key; it does nothing if no scan
     * has loaded yet.
     */
    fun saveQRText(md5: String) {
        scannedQRCode?.let {
            addQRTextCacheUseCase.invoke(
                md5,
                EditQRData(it.rawValue, it.brief, it.detailJson, QRType.valueOf(it.type))
            )
        }

    }

    /**
     * Each row becomes "TITLE: value" with the title uppercased, and rows are joined by newlines;
     * for example, title "Url" with value "a.com" yields "URL: a.com". An empty list leaves the
     * clipboard untouched.
     */
    fun copyText(context: Context) {
        if (keyValueItemList.isNotEmpty()) {
            val text = keyValueItemList.joinToString("\n") { "${it.title.uppercase()}: ${it.value}" }
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("text", text)
            clipboard.setPrimaryClip(clip)
        }
    }

    fun download(context: Context) {
        // 635 matches the padded barcode height from encodeAsBitmap (329 + 2 × 153); QR previews
        // are square at 1024.
        val height = when (scannedQRCode?.type) {
            "ISBN" -> 635
            "PRODUCT" -> 635
            else -> 1024
        }

        // No drawable (not loaded yet, or the barcode failed to encode) means nothing is saved.
        qrcodeDrawable?.let {
            val thumbnail = it.toBitmap(1024, height)
            // The image is first written to the app cache; saveToGallery then copies those bytes
            // into MediaStore.
            val filePath = thumbnail.saveToCache(context)
            saveToGallery(context, File(filePath))
        }
    }

    private fun saveToGallery(context: Context, imageFile: File) {
        // The display name carries a formatted timestamp, so repeated saves get distinct names.
        val filename = "QRCODE-${FileUtils.formatTimeStamp(System.currentTimeMillis())}"

        val resolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            // RELATIVE_PATH is only honored by MediaStore from Android 10 onward.
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                "DCIM/EZ Scanner"
            )
        }
        // insert returns null if the row cannot be created; in that case, and when no output
        // stream opens, nothing is written.
        val imageUri =
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

        imageUri?.let {
            // use closes the stream even if the write throws; the whole cached file is read into
            // memory in one go.
            resolver.openOutputStream(it)?.use { outputStream ->
                // Copy the content from imageFile to outputStream
                outputStream.write(Files.readAllBytes(imageFile.toPath()))
            }
        }
    }

    /**
     * Maps the stored ML Kit format id to its zxing counterpart and renders a black-on-white
     * bitmap; it returns null if encoding fails.
     */
    private fun encodeAsBitmap(
        contents: String?,
        format: Int, desiredWidth: Int, desiredHeight: Int
    ): Bitmap? {
        // Format ids follow the scanner's barcode format flags
        val barcodeFormat = when (format) {
            // FORMAT_UNKNOWN and any unlisted id fall back to QR_CODE.
            Barcode.FORMAT_AZTEC -> BarcodeFormat.AZTEC
            Barcode.FORMAT_CODABAR -> BarcodeFormat.CODABAR
            Barcode.FORMAT_CODE_128 -> BarcodeFormat.CODE_128
            Barcode.FORMAT_CODE_39 -> BarcodeFormat.CODE_39
            Barcode.FORMAT_CODE_93 -> BarcodeFormat.CODE_93
            Barcode.FORMAT_DATA_MATRIX -> BarcodeFormat.DATA_MATRIX
            Barcode.FORMAT_EAN_13 -> BarcodeFormat.EAN_13
            Barcode.FORMAT_EAN_8 -> BarcodeFormat.EAN_8
            Barcode.FORMAT_ITF -> BarcodeFormat.ITF
            Barcode.FORMAT_PDF417 -> BarcodeFormat.PDF_417
            Barcode.FORMAT_QR_CODE -> BarcodeFormat.QR_CODE
            Barcode.FORMAT_UPC_A -> BarcodeFormat.UPC_A
            Barcode.FORMAT_UPC_E -> BarcodeFormat.UPC_E
            Barcode.FORMAT_UNKNOWN -> BarcodeFormat.QR_CODE
            else -> BarcodeFormat.QR_CODE
        }
        // zxing throws for content that the format cannot hold (for example, wrong-length digits
        // for EAN-13); the exception is logged and turned into null. No encode hints are passed.
        val result: BitMatrix? = try {
            MultiFormatWriter().encode(
                contents,
                barcodeFormat,
                desiredWidth,
                desiredHeight,
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (result == null) return null
        val width = result.width
        val height = result.height
        // Pixels are row-major: index = y * width + x, so for a 1024-wide matrix, row 2 starts at
        // 2048.
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (result[x, y]) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

        // Only vertical padding is added: the width is unchanged, and the barcode is drawn 153 px
        // down on a white canvas, leaving 153 px of white below it.
        val padding = 153
        val newHeight = height + (padding * 2)

        val paddedBitmap = Bitmap.createBitmap(width, newHeight, Bitmap.Config.ARGB_8888)
        paddedBitmap.eraseColor(Color.WHITE)

        val canvas = Canvas(paddedBitmap)
        canvas.drawBitmap(bitmap, 0f, padding.toFloat(), null)

        return paddedBitmap
    }
}
