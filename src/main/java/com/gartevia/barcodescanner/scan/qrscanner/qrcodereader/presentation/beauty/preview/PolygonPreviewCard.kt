/*
 * Renders a preview card for a QR template: a square polygon-shaped frame holding the QR image,
 * with an optional pill-shaped text label below it. The template supplies the shape, colors,
 * gradient direction, label text, font and spacing. The frame brush is built first from the
 * template's colors and orientation, then used for the polygon's border. The QR image comes from
 * the bitmap, the drawable, or both.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.preview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
fun PolygonPreviewCard(
    modifier: Modifier = Modifier,
    qrBitmap: Bitmap?,
    qrDrawable: Drawable?,
    templateVO: TemplateVO
) {

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A solid frame becomes a two-stop list of the same color, so both the solid and gradient
        // cases go through the same brush code below.
        val frameColor = if (templateVO.designUseGradient) templateVO.frameGradientColor else listOf(
            templateVO.frameColor,
            templateVO.frameColor
        )
        // Each gradient orientation maps to a Compose brush; since the `when` has no else branch,
        // every orientation must be listed here or it will not compile.
        val frameBrush = when (templateVO.frameGradientColorDirection) {
            QrVectorColor.LinearGradient.Orientation.Vertical -> Brush.verticalGradient(frameColor)
            QrVectorColor.LinearGradient.Orientation.Horizontal -> Brush.horizontalGradient(
                frameColor
            )

            // In Compose linear gradients, infinite offsets stand for the drawing area's far edge,
            // so this runs from the top-left corner to the bottom-right corner.
            QrVectorColor.LinearGradient.Orientation.LeftDiagonal -> Brush.linearGradient(
                frameColor,
                start = Offset.Zero,
                end = Offset.Infinite
            )

            // Runs from the bottom-left corner to the top-right corner, the mirror of the left
            // diagonal.
            QrVectorColor.LinearGradient.Orientation.RightDiagonal -> Brush.linearGradient(
                frameColor,
                start = Offset(0f, Float.POSITIVE_INFINITY),
                end = Offset(Float.POSITIVE_INFINITY, 0f)
            )
        }
        // Clipping comes before the background so the fill follows the polygon. The border reuses
        // the same shape so its 4.dp stroke traces the clipped outline. The 40.dp padding comes
        // last, so it insets only the QR image from the frame.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(templateVO.polygonShape)
                .background(templateVO.backgroundColor)
                .border(
                    width = 4.dp,
                    brush = frameBrush,
                    shape = templateVO.polygonShape
                )
                .padding(40.dp),
            contentAlignment = Alignment.Center
        ) {
            // The bitmap and drawable are checked on their own, so when both are given, both are
            // drawn stacked in the Box, with the drawable on top.
            if (qrBitmap != null) {
                Image(
                    bitmap = qrBitmap.asImageBitmap(),
                    contentDescription = "qrcode",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                )
            }
            // The painter is remembered across recompositions for the given drawable.
            if (qrDrawable != null) {
                Image(
                    painter = rememberDrawablePainter(
                        drawable = qrDrawable,
                    ),
                    contentDescription = "qrcode",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                )
            }
        }

        // Computed whether or not the label is shown, then used only as the pill's fill.
        val labelBackgroundColor = TemplateVO.getCurrentLabelBackgroundColor(templateVO)

        // The label's top spacing adds the template's `polygonExtraPadding` to the base 8.dp, so
        // templates can push the label further below the polygon.
        if (templateVO.labelEnable) {
            Box(
                modifier = Modifier
                    .padding(
                        start = 12.dp,
                        top = 8.dp + templateVO.polygonExtraPadding,
                        end = 12.dp
                    )
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(100.dp))
                    .height(42.dp)
                    .background(labelBackgroundColor)
                    .padding(top = 6.dp, bottom = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                // The text fills the pill's height left after its 6.dp and 8.dp vertical padding
                // and is inset 20.dp on each side. It is given a `maxSize` of 100.
                AutoResizeText(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth().padding(horizontal = 20.dp),
                    text = templateVO.label,
                    fontResId = templateVO.labelFont,
                    textColor = templateVO.labelColor,
                    maxSize = 100
                )
            }

        }
    }
}
