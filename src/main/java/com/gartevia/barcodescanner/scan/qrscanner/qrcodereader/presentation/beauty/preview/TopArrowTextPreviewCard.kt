/*
 * Shows a template preview as a column: an arrow-shaped label banner on top, then a square rounded
 * frame filled with a brush built from the template, with the QR image inside. The QR image may
 * come as a bitmap, a drawable, or both. Each non-null one is drawn into the same slot, so when
 * both are given the drawable is painted over the bitmap.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.preview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor.LinearGradient.Orientation
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO

@Composable
fun TopArrowTextPreviewCard(
    modifier: Modifier = Modifier,
    qrBitmap: Bitmap?,
    qrDrawable: Drawable?,
    templateVO: TemplateVO
) {

    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {

        // When gradients are off, the single frame color is repeated as two stops, so the same
        // brush code gives a flat fill.
        val gradientColors =
            if (templateVO.designUseGradient) templateVO.frameGradientColor else listOf(
                templateVO.frameColor, templateVO.frameColor
            )
        val linearGradient = when (templateVO.frameGradientColorDirection) {
            Orientation.Vertical -> Brush.verticalGradient(colors = gradientColors)
            Orientation.Horizontal -> Brush.horizontalGradient(colors = gradientColors)
            // Compose reads infinite offsets as the far edge of the drawn area, so this runs from
            // bottom-left to top-right across the whole frame.
            Orientation.RightDiagonal -> Brush.linearGradient(
                colors = gradientColors,
                start = Offset(0.0f, Float.POSITIVE_INFINITY),
                end = Offset(Float.POSITIVE_INFINITY, 0.0f)
            )

            // This runs from top-left to bottom-right across the full frame.
            Orientation.LeftDiagonal -> Brush.linearGradient(
                colors = gradientColors,
                start = Offset(0.0f, 0.0f),
                end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
            )
        }

        val backgroundColor = TemplateVO.getCurrentLabelBackgroundColorReverse(templateVO)

        // The fixed 48dp height and 3dp bottom gap keep the banner size the same whatever the
        // label text.
        ArrowTextTop(modifier = Modifier
            .padding(bottom = 3.dp)
            .fillMaxWidth()
            .height(48.dp),
            text = templateVO.label,
            backgroundColor = backgroundColor,
            labelColor = templateVO.labelColor,
            labelFont = templateVO.labelFont)
        // The width is filled and aspectRatio(1.0f) makes the frame square. Padding comes after
        // clip and background, so 6dp of the gradient stays visible as a border around the QR
        // image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.0f)
                .clip(RoundedCornerShape(12.dp))
                .background(linearGradient)
                .padding(6.dp), contentAlignment = Alignment.TopStart
        ) {
            qrBitmap?.run {
                // The image gets its background before its 10dp padding, so the code sits on a
                // margin of the template background color. Its 8dp corners nest inside the frame's
                // 12dp corners.
                Image(bitmap = this.asImageBitmap(),
                    contentDescription = "qrcode",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.0f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(templateVO.backgroundColor)
                        .padding(10.dp))

            }

            qrDrawable?.run {
                // rememberDrawablePainter keeps the same painter across recompositions while the
                // drawable is unchanged.
                Image(painter = rememberDrawablePainter(this),
                    contentDescription = "qrcode",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.0f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(templateVO.backgroundColor)
                        .padding(10.dp)
                )
            }
        }
    }
}
