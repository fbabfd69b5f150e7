/*
 * Draws a QR template preview card: a rounded column filled with a brush built from the template's
 * frame colors and gradient orientation. The card has a short label strip at the top and a square
 * area below it for the QR image. The caller may pass a bitmap, a drawable, or both. If both are
 * non-null, both images are drawn in the same box, and the drawable is drawn last, so it sits on
 * top.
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
fun TopSquareTextPreviewCard(
    modifier: Modifier = Modifier,
    qrBitmap: Bitmap?,
    qrDrawable: Drawable?,
    templateVO: TemplateVO
) {
    // Without a gradient the frame color is used as both gradient stops
    val colors = if (templateVO.designUseGradient) {
        // Compose gradients need at least two colors when no stops are given, which is why the
        // solid case repeats frameColor.
        templateVO.frameGradientColor
    } else {
        listOf(templateVO.frameColor, templateVO.frameColor)
    }
    // The when covers all four orientations. LeftDiagonal runs from top-left to bottom-right, and
    // Offset.Infinite stands for the drawn area's far corner. RightDiagonal runs from bottom-left
    // to top-right.
    val brush = when(templateVO.frameGradientColorDirection) {
        QrVectorColor.LinearGradient.Orientation.LeftDiagonal -> Brush.linearGradient(colors, start = Offset.Zero, end = Offset.Infinite)
        QrVectorColor.LinearGradient.Orientation.RightDiagonal -> Brush.linearGradient(colors, start = Offset(x = 0f, y = Float.POSITIVE_INFINITY), end = Offset(x = Float.POSITIVE_INFINITY, y = 0f))
        QrVectorColor.LinearGradient.Orientation.Vertical -> Brush.verticalGradient(colors)
        QrVectorColor.LinearGradient.Orientation.Horizontal -> Brush.horizontalGradient(colors)
    }
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(brush = brush),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The strip is 32dp tall, and its 8dp top padding leaves 24dp of height for the label.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 8.dp, bottomStart = 8.dp))
                .height(32.dp)
                .padding(top = 8.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The 20dp horizontal padding narrows the text area by 40dp in total, so the label
            // gets the card width minus 40dp.
            AutoResizeText(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                text = templateVO.label,
                fontResId = templateVO.labelFont,
                100,
                textColor = templateVO.labelColor
            )
        }
        // fillMaxWidth followed by aspectRatio(1f) makes this box as tall as it is wide. For
        // example, a 200dp-wide card gives a 200dp square, and the 6dp padding leaves 188dp for
        // the image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .padding(6.dp),
            contentAlignment = Alignment.TopStart
        ){
            // Padding comes after background, so backgroundColor shows as a 10dp margin around the
            // code. A 188dp image leaves 168dp for the QR itself.
            qrBitmap?.let {
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(templateVO.backgroundColor)
                        .padding(10.dp),
                    bitmap = qrBitmap.asImageBitmap(),
                    contentDescription = "qrcode"
                )
            }
            // rememberDrawablePainter is only called while qrDrawable is non-null, so it joins or
            // leaves composition as the drawable appears or disappears.
            qrDrawable?.let {
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(templateVO.backgroundColor)
                        .padding(10.dp),
                    painter = rememberDrawablePainter(qrDrawable),
                    contentDescription = "qrcode"
                )
            }
        }
    }
}
