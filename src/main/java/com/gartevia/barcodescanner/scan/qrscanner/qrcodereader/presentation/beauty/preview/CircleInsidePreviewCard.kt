/*
 * Draws a preview card for a QR template: a rounded frame filled with a brush built from the
 * template's frame colour or gradient and its direction, the QR image inside a circle, and the
 * template's label below it. Both image sources are optional, and each non-null one is drawn into
 * the same box, so passing both stacks them.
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
fun CircleInsidePreviewCard(
    modifier: Modifier = Modifier,
    bitmap: Bitmap?,
    drawable: Drawable?,
    templateVO: TemplateVO
) {
    // With the gradient turned off, the frame colour is listed twice, so every brush below paints
    // one flat colour. With it on, the gradient list is passed through as it is.
    val gradientColor = if (templateVO.designUseGradient) {
        templateVO.frameGradientColor
    } else {

        listOf(
            templateVO.frameColor,
            templateVO.frameColor
        )
    }

    // Exhaustive over the orientation enum, so frameBrush is always assigned.
    val frameBrush = when (templateVO.frameGradientColorDirection) {
        QrVectorColor.LinearGradient.Orientation.Horizontal -> Brush.horizontalGradient(
            colors = gradientColor
        )
        // In Compose, an infinite offset resolves to the far edge of the draw area, so this
        // gradient runs from the top-left corner to the bottom-right corner.
        QrVectorColor.LinearGradient.Orientation.LeftDiagonal -> Brush.linearGradient(
            colors = gradientColor,
            start = Offset(0f, 0f),
            end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
        )
        QrVectorColor.LinearGradient.Orientation.Vertical -> Brush.verticalGradient(
            colors = gradientColor
        )
        // This gradient runs from the bottom-left corner to the top-right corner.
        QrVectorColor.LinearGradient.Orientation.RightDiagonal -> Brush.linearGradient(
            colors = gradientColor,
            start = Offset(0f, Float.POSITIVE_INFINITY),
            end = Offset(Float.POSITIVE_INFINITY, 0f)
        )
    }

    // Clip comes before background, so the frame brush fills only the rounded 24dp outline. The
    // caller's modifier decides the card's size.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(24.dp))
            .background(frameBrush),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        //qrcode (Bitmap Or Drawable)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp, top = 15.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A square the full width of the box is clipped with a 200dp corner radius. Compose
            // shrinks corners that are larger than the shape, so the square is drawn as a circle.
            // The padding is applied after the clip and background, so the QR image sits 20dp
            // inside the circle.
            bitmap?.let {
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = "qrcode",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(200.dp))
                        .background(templateVO.backgroundColor)
                        .padding(20.dp)
                )
            }
            // This takes the same circular path as the bitmap, but with a 26dp inset instead of
            // 20dp.
            drawable?.let {
                Image(
                    painter = rememberDrawablePainter(drawable = it),
                    contentDescription = "qrcode",
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(200.dp))
                        .background(templateVO.backgroundColor)
                        .padding(26.dp),
                )
            }
        }

        //label
        Box(
            modifier = Modifier
                .padding(top = 6.dp, bottom = 10.dp)
                .fillMaxWidth()
                .height(32.dp),
            contentAlignment = Alignment.Center
        ) {
            // The label's text, font and colour come from the template. The text resizes within
            // the fixed 32dp-high box, minus 20dp on each side.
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
