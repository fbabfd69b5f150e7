/*
 * Shows a square preview of a styled QR code inside a frame tinted from the template, with an
 * optional label underneath. The composable first builds a Brush from the template's frame colors
 * and gradient direction. It then stacks the QR image under a full-size frame icon painted with
 * that brush, and adds the label row only when the template enables it. It keeps no state of its
 * own: every value is read from TemplateVO on each composition.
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.AutoResizeText

@Composable
fun ZoomPreviewCard(modifier: Modifier = Modifier, qrBitmap: Bitmap?, qrDrawable: Drawable?, templateVO: TemplateVO) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        val colors: List<Color>
        if (templateVO.designUseGradient) {
            colors = templateVO.frameGradientColor
        } else {
            // A solid frame repeats the same color so the gradient builders below still get two
            // stops, and the result paints one flat color.
            colors = listOf(templateVO.frameColor, templateVO.frameColor)
        }
        // The when covers the four orientations and its result is the brush used to tint the frame
        // icon.
        val brush = when (templateVO.frameGradientColorDirection) {
            QrVectorColor.LinearGradient.Orientation.Vertical    -> {
                Brush.verticalGradient(colors)
            }

            QrVectorColor.LinearGradient.Orientation.Horizontal  -> {
                Brush.horizontalGradient(colors)
            }

            // Infinite offsets resolve to the drawn area's right and bottom edges, so this
            // gradient runs from the top-left corner to the bottom-right one.
            QrVectorColor.LinearGradient.Orientation.LeftDiagonal  -> {
                Brush.linearGradient(
                    colors,
                    start = Offset(0.0f, 0.0f),
                    end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
                )
            }

            // This gradient runs from the bottom-left corner to the top-right one, using the same
            // infinite-offset rule as LeftDiagonal.
            QrVectorColor.LinearGradient.Orientation.RightDiagonal -> {
                Brush.linearGradient(
                    colors,
                    start = Offset(0.0f, Float.POSITIVE_INFINITY),
                    end = Offset(Float.POSITIVE_INFINITY, 0.0f)
                )
            }
        }
        // The box is as tall as it is wide, and its children are centered on top of each other, so
        // the frame icon overlays the QR image.
        Box(modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f), contentAlignment = Alignment.Center) {
            // The outer 14dp padding insets the code within the frame. The inner 10dp padding
            // leaves a band of the template background around the code.
            if (qrBitmap != null) {
                Image(bitmap = qrBitmap.asImageBitmap(), contentDescription = "qrcode",
                    Modifier
                        .padding(14.dp)
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .background(templateVO.backgroundColor)
                        .padding(10.dp))
            }
            // This check is separate from the bitmap one, so if both inputs are non-null both
            // images are drawn and the drawable sits on top.
            if (qrDrawable != null) {
                Image(painter = rememberDrawablePainter(qrDrawable), contentDescription = "qrcode",
                    Modifier
                        .padding(14.dp)
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .background(templateVO.backgroundColor)
                        .padding(10.dp))
            }
            // Alpha below 1 forces an offscreen layer so SrcAtop tints only the frame icon
            Icon(painter = painterResource(R.drawable.ic_frame_zoom), contentDescription = "",
                Modifier
                    .fillMaxSize()
                    .graphicsLayer(alpha = 0.99f)
                    .drawWithCache {
                        // drawContent runs first so the icon's pixels exist. SrcAtop then paints
                        // the brush only where the icon is opaque, keeping its shape but replacing
                        // its color.
                        onDrawWithContent {
                            drawContent()
                            drawRect(brush, blendMode = BlendMode.SrcAtop)
                        }
                    })
        }
        // A 36dp-tall box clipped to a 100dp corner radius renders as a pill shape.
        if (templateVO.labelEnable) {
            Box(modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(100.dp))
                .height(36.dp),
                contentAlignment = Alignment.Center) {
                // The text fills the pill's height and its width minus 20dp on each side, and it
                // takes its font and color from the template.
                AutoResizeText(Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                    text = templateVO.label,
                    fontResId = templateVO.labelFont,
                    maxSize = 100,
                    textColor = templateVO.labelColor)
            }
        }
    }
}
