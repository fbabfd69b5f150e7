/*
 * Renders a preview card for a QR template: a rounded column painted with the template's frame
 * brush, with a square QR area on top and a label strip below. The brush is built first from the
 * template's gradient flag, colors and orientation, then used as the column's background. The QR
 * area draws whichever of the bitmap and drawable is non-null, each over the template's background
 * color. The label strip's text comes from the template.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.preview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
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
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.AutoResizeText

@Composable
fun BottomSquareTextPreviewCard(
    modifier: Modifier = Modifier,
    qrBitmap: Bitmap?,
    qrDrawable: Drawable?,
    templateVO: TemplateVO
) {
    // With gradients off, the single frame color is doubled so that every brush below still gets
    // two stops and paints a flat fill.
    val colors = if (templateVO.designUseGradient) templateVO.frameGradientColor else listOf(
        templateVO.frameColor,
        templateVO.frameColor
    )
    val gradientBrush = when (templateVO.frameGradientColorDirection) {
        QrVectorColor.LinearGradient.Orientation.Vertical -> Brush.verticalGradient(colors)
        QrVectorColor.LinearGradient.Orientation.Horizontal -> Brush.horizontalGradient(colors)
        // Infinite end offsets make Compose stretch the gradient to the drawn area's size, so this
        // runs from top-left to bottom-right.
        QrVectorColor.LinearGradient.Orientation.LeftDiagonal -> Brush.linearGradient(
            colors,
            start = Offset(0f, 0f),
            end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
        )

        // By the same infinite-offset rule, this runs from bottom-left to top-right.
        QrVectorColor.LinearGradient.Orientation.RightDiagonal -> Brush.linearGradient(
            colors,
            start = Offset(0f, Float.POSITIVE_INFINITY),
            end = Offset(Float.POSITIVE_INFINITY, 0f)
        )
    }

    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(gradientBrush),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // aspectRatio(1f) after fillMaxWidth makes this box a square as wide as the card, and the
        // 6dp padding insets the QR image inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .padding(6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            if (qrBitmap != null) {
                Image(
                    qrBitmap.asImageBitmap(),
                    contentDescription = "qrcode",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(templateVO.backgroundColor)
                        .padding(10.dp)
                )
            }
            // This is not an else branch: if both inputs are non-null, the drawable image is drawn
            // on top of the bitmap image in the same box.
            if (qrDrawable != null) {
                Image(
                    painter = rememberDrawablePainter(qrDrawable),
                    contentDescription = "qrcode",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(templateVO.backgroundColor)
                        .padding(10.dp)
                )
            }
        }

        // The 32dp strip minus its 10dp bottom padding leaves 22dp of height for the label.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp))
                .height(32.dp)
                .padding(bottom = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            // The label text, font and color all come from the template, and the text fills the
            // strip's remaining height, inset 20dp on each side.
            AutoResizeText(
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                templateVO.label,
                templateVO.labelFont,
                100,
                templateVO.labelColor
            )
        }
    }
}
