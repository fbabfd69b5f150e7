/*
 * Renders a QR preview card as a column: a square rounded frame filled with a brush derived from
 * the template's frame colors and gradient direction, the QR image inset on the template
 * background, and an arrow-shaped label strip below. The brush is rebuilt from TemplateVO on each
 * composition. The QR image can come from a Bitmap or a Drawable; if both are non-null, both are
 * drawn stacked in the same Box.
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

@Composable
fun BottomArrowTextPreviewCard(
    modifier: Modifier = Modifier,
    qrBitmap: Bitmap?,
    qrDrawable: Drawable?,
    templateVO: TemplateVO
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With gradient off, the single frame color is repeated as two equal stops, so the same
        // gradient brush code below produces a solid fill.
        val colors = if (templateVO.designUseGradient) {
            templateVO.frameGradientColor
        } else {
            listOf(templateVO.frameColor, templateVO.frameColor)
        }
        // Used as an expression, this when must cover every Orientation value. The direction is
        // applied even to the solid two-stop list, where it has no visible effect.
        val brush = when (templateVO.frameGradientColorDirection) {
            QrVectorColor.LinearGradient.Orientation.Vertical -> {
                Brush.verticalGradient(colors)
            }
            QrVectorColor.LinearGradient.Orientation.Horizontal -> {
                Brush.horizontalGradient(colors)
            }
            QrVectorColor.LinearGradient.Orientation.LeftDiagonal -> {
                // Compose resolves infinite offset coordinates to the drawn size, so this runs
                // from the top-left corner to the bottom-right corner.
                Brush.linearGradient(colors, start = Offset(0f, 0f), end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY))
            }
            QrVectorColor.LinearGradient.Orientation.RightDiagonal -> {
                // Runs from the bottom-left corner to the top-right corner, mirroring
                // LeftDiagonal.
                Brush.linearGradient(colors, start = Offset(0f, Float.POSITIVE_INFINITY), end = Offset(Float.POSITIVE_INFINITY, 0f))
            }
        }
        // Clipping before the background keeps the brush inside the 12dp corners. The 6dp padding
        // leaves that brush visible as a frame around the image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(12.dp))
                .background(brush)
                .padding(6.dp)
        ) {
            // The image is inset with 8dp corners, the template background color, and 10dp padding
            // as a margin around the code.
            if (qrBitmap != null) {
                Image(
                    bitmap = qrBitmap.asImageBitmap(),
                    contentDescription = "qrcode",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(templateVO.backgroundColor)
                        .padding(10.dp),
                )
            }
            if (qrDrawable != null) {
                Image(
                    painter = rememberDrawablePainter(qrDrawable),
                    contentDescription = "qrcode",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(templateVO.backgroundColor)
                        .padding(10.dp),
                )
            }
        }
        // The label strip sits 3dp below the frame and is 48dp tall.
        val arrowColor = TemplateVO.getCurrentLabelBackgroundColor(templateVO)
        ArrowText(
            modifier = Modifier
                .padding(top = 3.dp)
                .fillMaxWidth()
                .height(48.dp),
            text = templateVO.label,
            backgroundColor = arrowColor,
            labelColor = templateVO.labelColor,
            labelFont = templateVO.labelFont
        )
    }
}
