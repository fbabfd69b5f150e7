/*
 * Lays a QR code over a decorative frame image chosen by the template inside a square card,
 * optionally with a text label. All placement comes from ratios on TemplateVO multiplied by the
 * card's measured size, so one template scales to any card width. The frame is drawn first and
 * fills the card. The drawable and bitmap forms of the code follow, then the label, and each later
 * child draws on top of the earlier ones.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.preview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.AutoResizeText
import timber.log.Timber

@Composable
fun FancyPreviewCard(
    modifier: Modifier = Modifier,
    qrBitmap: Bitmap?,
    qrDrawable: Drawable?,
    templateVO: TemplateVO,
) {

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f)
    ) {
        // A ratio times a Dp constraint gives a Dp offset: with a 300dp card and a start ratio of
        // 0.2, the code starts 60dp from the left edge. Vertical values use maxHeight, which the
        // 1:1 aspect ratio keeps equal to maxWidth.
        val paddingStart = maxWidth * templateVO.fancyPaddingStartRatio
        val paddingTop = maxHeight * templateVO.fancyPaddingTopRatio
        val size = maxWidth * templateVO.fancyBorderSizeRatio

        val labelPaddingStart = maxWidth * templateVO.fancyLabelPaddingStartRatio
        val labelPaddingTop = maxHeight * templateVO.fancyLabelPaddingTopRatio

        val labelWidth = maxWidth * templateVO.fancyLabelWidthRatio
        val labelHeight = maxHeight * templateVO.fancyLabelHeightRatio

        Timber.d("paddingStart: $paddingStart, paddingTop: $paddingTop, size: $size")

        Image(
            painter = painterResource(id = templateVO.fancyBorder),
            contentDescription = "background",
            modifier = Modifier.fillMaxSize()
        )

        qrDrawable?.let {
            Image(
                painter = rememberDrawablePainter(drawable = it),
                contentDescription = "qr",
                modifier = Modifier
                    .padding(start = paddingStart, top = paddingTop)
                    .size(size)
            )
        }
        qrBitmap?.let {
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = "qr",
                modifier = Modifier
                    .padding(start = paddingStart, top = paddingTop)
                    .size(size)
            )
        }

        // The label box takes its offset and dimensions from the template ratios, and
        // AutoResizeText fits the template's label text, font and colour into it, with maxSize
        // passed as 100.
        if (templateVO.fancyLabelEnable) {
            AutoResizeText(
                modifier = Modifier
                    .padding(start = labelPaddingStart, top = labelPaddingTop)
                    .width(labelWidth)
                    .height(labelHeight),
                text = templateVO.label,
                fontResId = templateVO.labelFont,
                maxSize = 100,
                textColor = templateVO.labelColor
            )
        }
    }

}
