/*
 * Draws a label shaped like a speech bubble: a rounded rectangle with a triangular pointer centred
 * under it, filled with one background colour and overlaid with auto-sized text. The Canvas and
 * the text box share the outer Box, so the shapes are drawn first and the text sits on top of
 * them.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.preview

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.AutoResizeText

@Composable
fun ArrowTextTop(modifier: Modifier, text: String, backgroundColor: Color, labelColor: Color, labelFont: Int?) {
    // Canvas draws in pixels, so the dp sizes are converted with the current density.
    val cornerRadius = with(LocalDensity.current) {
        8.dp.toPx()
    }
    // This is half the pointer's base: the base runs from centre minus this to centre plus this,
    // 20dp wide in total.
    val triangleWidth = with(LocalDensity.current) {
        10.dp.toPx()
    }
    Box(
        modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter
    ) {
        Canvas(
            Modifier
                .fillMaxSize()
        ) {
            val myWidth = size.width
            val myHeight = size.height
            // Label body takes the upper four fifths, the arrow fills the rest
            drawRoundRect(
                backgroundColor,
                size = Size(myWidth, myHeight * 4 / 5),
                cornerRadius = CornerRadius(cornerRadius, cornerRadius),
            )
            val trianglePath = Path().apply {
                moveTo(myWidth / 2, myHeight)
                // The base sits 2px above the body's bottom edge so the two shapes overlap. For a
                // height of 100px, the body ends at 80, the base is at 78 and the tip is at 100.
                lineTo(myWidth / 2 - triangleWidth, myHeight / 5 * 4 - 2)
                lineTo(myWidth / 2 + triangleWidth, myHeight / 5 * 4 - 2)
                close()
            }
            drawPath(
                path = trianglePath,
                color = backgroundColor
            )
        }
        // The 12dp bottom padding centres the text above the pointer area instead of over the
        // whole height.
        Box(
            Modifier
                .padding(bottom = 12.dp)
                .fillMaxHeight(),
            contentAlignment = Alignment.Center,
        ) {
            AutoResizeText(
                Modifier
                    .height(30.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp), text, labelFont, 100, labelColor
            )
        }
    }
}
