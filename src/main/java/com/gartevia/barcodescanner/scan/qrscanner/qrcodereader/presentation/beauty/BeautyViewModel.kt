/*
 * Backs the screen that styles a QR code built from text cached under an md5 key, holding every
 * value the UI reads as Compose state so that changes trigger recomposition. init must run first:
 * it loads the cached edit data, sets the title, renders the code with the current template, loads
 * brand colours, preloads the finish ad and starts following billing status. Each later template
 * change goes through updateTemplate, which rebuilds both the vector drawable and its 1024x1024
 * bitmap. saveQRCode turns a recorded Picture into a bitmap, writes it to internal storage,
 * inserts a database record and reports the new id.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Picture
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel

import com.github.alexzhirkevich.customqrgenerator.QrData
import com.github.alexzhirkevich.customqrgenerator.QrErrorCorrectionLevel
import com.github.alexzhirkevich.customqrgenerator.vector.QrCodeDrawable
import com.github.alexzhirkevich.customqrgenerator.vector.createQrVectorOptions
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoPadding
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorLogoShape
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.QRType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BeautyQRCode
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BrandColor
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.EditQRData
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.billing.BillingStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.GetQRTextCacheUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads.GetFinishAdsUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads.LoadFinishAdsUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.beautyqrcode.InsertBeautyQRCodeUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.brandcolor.GetBrandColorUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.saveToInternalStorage

import java.nio.charset.Charset

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class BeautyViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val getQRTextCacheUseCase: GetQRTextCacheUseCase,
    private val getBrandColorUseCase: GetBrandColorUseCase,
    internal val insertBeautyQRCodeUseCase: InsertBeautyQRCodeUseCase,
    private val loadFinishAdsUseCase: LoadFinishAdsUseCase,
    private val getFinishAdsUseCase: GetFinishAdsUseCase,
    private val getBillingStatusUseCase: GetBillingStatusUseCase
) : ViewModel() {

    /**
     * Set to true only at the end of init, after its coroutines have been launched; nothing in
     * this class sets it back to false.
     */
    var inited = false
    var titleResId by mutableIntStateOf(R.string.qr_type_text)
    /**
     * Stays null until init finds cached data for the md5; while null, updateTemplate draws
     * nothing and saveQRCode stores empty text with the TEXT type.
     */
    private var editQrData by mutableStateOf<EditQRData?>(null)
    var qrcodeDrawable by mutableStateOf<Drawable?>(null)
    /**
     * Regenerated together with qrcodeDrawable in updateTemplate, always at a fixed 1024x1024 size
     * regardless of screen density.
     */
    var qrcodeBitmapLarge by mutableStateOf<Bitmap?>(null)
    var templateVO by mutableStateOf(TemplateVO.default())
    /**
     * Written only through updateBackup, so it keeps an earlier template separate from the live
     * templateVO.
     */
    var backupTemplateVO by mutableStateOf(TemplateVO.default())
    var brandColorList by mutableStateOf(listOf<BrandColor>())
    /**
     * Seeded from the local config when the ViewModel is created, then replaced by each value
     * collected in init.
     */
    var billingStatus by mutableStateOf(localConfig.billingStatus)

    fun init(context: Context, md5: String) {
        editQrData = getQRTextCacheUseCase.invoke(md5)
        editQrData?.let {
            titleResId = getTitleByType(it.qrType)
        }
        // Runs after editQrData is assigned; if it ran earlier, no drawable or bitmap would be
        // produced for the default template.
        updateTemplate(context, templateVO)
        viewModelScope.launch(Dispatchers.IO) {
            // The Compose state is assigned from an IO-dispatcher thread once the brand colours
            // are read.
            brandColorList = getBrandColorUseCase.invoke()
        }
        loadFinishAdsUseCase.loadAds()
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest keeps this coroutine alive until viewModelScope is cancelled, so each
            // further init call adds another collector.
            getBillingStatusUseCase.invoke().toFlow(true).collectLatest {
                billingStatus = it
            }
        }
        inited = true
    }

    fun getFinishAds(): InterstitialAd? = getFinishAdsUseCase.getFinishAds()

    private fun getTitleByType(qrType: QRType): Int {
        // Used as an expression without an else branch, so every QRType value needs a branch here
        // or the code will not compile.
        return when (qrType) {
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

    fun saveQRCode(context: Context, picture: Picture, onInsertSuccess: (id: Int) -> Unit) {
        // The bitmap takes the picture's own size; a picture with zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(
            picture.width,
            picture.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
        canvas.drawPicture(picture)
        // The file write and the insert both run on the IO dispatcher, so onInsertSuccess is
        // invoked on that background thread, not the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val imagePath = bitmap.saveToInternalStorage(context)
            val id = insertBeautyQRCodeUseCase.invoke(
                BeautyQRCode(
                    id = 0,
                    qrContent = editQrData?.text ?: "",
                    qrType = editQrData?.qrType?.name ?: QRType.TEXT.name,
                    savePath = imagePath,
                    creationDate = System.currentTimeMillis(),
                    brief = editQrData?.brief ?: "",
                    detailJson = editQrData?.detail ?: ""
                )
            )
            onInsertSuccess(id.toInt())
        }
    }

    fun updateLabel(label: String) {
        // Only the label changes; the drawable is not rebuilt here, since updateTemplate does not
        // read the label.
        templateVO = templateVO.copy(
            label = label
        )
    }

    fun updateBackup(templateVO: TemplateVO) {
        backupTemplateVO = templateVO
    }

    fun updateTemplate(context: Context, templateVO: TemplateVO) {
        this.templateVO = templateVO
        val qrOptions = createQrVectorOptions {
            padding = 0f
            // A logo value of -1 means no logo; any other value is used as a drawable resource id.
            if (templateVO.logo != -1) {
                logo {
                    drawable = AppCompatResources.getDrawable(context, templateVO.logo)
                    shape = QrVectorLogoShape.RoundCorners(0.5f)
                    padding = QrVectorLogoPadding.Natural(0.01f)
                    // The logo covers a fifth of the code's size, which is why
                    // getErrorCorrectionLevel raises the correction level whenever a logo is set.
                    size = 0.2f
                }
            }
            colors {
                // In gradient mode only the dark colour is set, so the eye ball and eye frame
                // colours keep the generator's defaults.
                if (!templateVO.designUseGradient) {
                    dark = templateVO.designPixelColor
                    ball = templateVO.designEyeBallColor
                    frame = templateVO.designEyeFrameColor
                } else {
                    dark = templateVO.designGradientColor
                }
            }
            shapes {
                darkPixel = templateVO.designPixelShape
                ball = templateVO.designEyeBallShape
                frame = templateVO.designEyeFrameShape
            }
            // The level comes from the same text that is encoded below, with an empty string when
            // no data is cached.
            errorCorrectionLevel = getErrorCorrectionLevel(editQrData?.text ?: "", templateVO)
        }
        editQrData?.let {
            // The text is encoded as UTF-8, so non-ASCII content stays intact in the generated
            // code.
            qrcodeDrawable = QrCodeDrawable(QrData.Text(it.text), qrOptions, Charset.forName("UTF-8"))
            qrcodeBitmapLarge = qrcodeDrawable?.toBitmap(1024, 1024)
        }
    }

    // Without a logo low correction is used; with a logo, shorter content gets higher correction
    private fun getErrorCorrectionLevel(
        rawValue: String,
        templateVO: TemplateVO
    ): QrErrorCorrectionLevel {
        // For example, with a logo set, "hello" (5 chars) gives High, a 15-char string gives
        // MediumHigh and a 25-char URL gives Medium; with logo -1, any length gives Low.
        return when {
            templateVO.logo == -1 -> QrErrorCorrectionLevel.Low
            rawValue.length <= 10 -> QrErrorCorrectionLevel.High
            rawValue.length <= 20 -> QrErrorCorrectionLevel.MediumHigh
            else -> QrErrorCorrectionLevel.Medium
        }
    }
}
