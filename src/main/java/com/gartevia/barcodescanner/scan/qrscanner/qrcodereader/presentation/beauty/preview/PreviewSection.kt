/*
 * Picks the preview card for the selected frame style. Every card gets the same modifier, bitmap,
 * drawable and template, so the QR image can arrive in either form.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.preview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.TemplateConstant

/**
 * Shows the preview card that matches templateVO.frameType; unknown types fall back to the
 * default card.
 */
@Composable
fun PreviewSection(
    modifier: Modifier,
    templateVO: TemplateVO,
    qrcodeImg: Bitmap? = null,
    qrcodeDrawable: Drawable? = null,
) {
    // frameType is compared with the TemplateConstant values, so a new frame style needs its own
    // branch here; without one it shows the default card.
    when (templateVO.frameType) {
        TemplateConstant.frameTypeBottomArrowText -> BottomArrowTextPreviewCard(modifier, qrcodeImg, qrcodeDrawable, templateVO)
        TemplateConstant.frameTypeTopArrowText -> TopArrowTextPreviewCard(modifier, qrcodeImg, qrcodeDrawable, templateVO)
        TemplateConstant.frameTypeBottomSquareText -> BottomSquareTextPreviewCard(modifier, qrcodeImg, qrcodeDrawable, templateVO)
        TemplateConstant.frameTypeTopSquareText -> TopSquareTextPreviewCard(modifier, qrcodeImg, qrcodeDrawable, templateVO)
        TemplateConstant.frameTypeFancy -> FancyPreviewCard(modifier, qrcodeImg, qrcodeDrawable, templateVO)
        TemplateConstant.frameTypePolygon -> PolygonPreviewCard(modifier, qrcodeImg, qrcodeDrawable, templateVO)
        TemplateConstant.frameTypeCircleInside -> CircleInsidePreviewCard(modifier, qrcodeImg, qrcodeDrawable, templateVO)
        TemplateConstant.frameTypeZoom -> ZoomPreviewCard(modifier, qrcodeImg, qrcodeDrawable, templateVO)
        else -> DefaultPreviewCard(modifier, qrcodeImg, qrcodeDrawable, templateVO)
    }
}
