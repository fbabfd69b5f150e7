/*
 * Draws a filled label box with an upward-pointing arrow centred on its top edge, and lays
 * auto-sized text over it. The dp sizes are turned into pixels, and the drawing lambda is cached
 * by remember. The canvas and the text sit stacked in one outer Box.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.AutoResizeText

@Composable
fun ArrowText(
    modifier: Modifier,
    text: String,
    backgroundColor: Color,
    labelColor: Color,
    labelFont: Int?,
) {

    val density = LocalDensity.current
    // Radius and arrow half-width are converted to pixels because DrawScope works in pixels. A
    // density change gives new values and, through the remember keys, a new draw lambda.
    val radius = with(density) { 8.dp.toPx() }
    val arrowWidth = with(density) { 10.dp.toPx() }
    val onDraw: DrawScope.() -> Unit =
        remember(backgroundColor, radius, arrowWidth) {
            {
                // The canvas size is read inside the lambda at draw time, so a resize redraws
                // without rebuilding the lambda.
                val canvasWidth = this.size.width
                val canvasHeight = this.size.height

                // The box takes the lower four fifths and the arrow the top fifth. On a 100 px
                // tall canvas the arrow tip is at y 0, and the box starts at y 20 and is 80 px
                // tall.
                val rectHeight = (canvasHeight * 4 / 5)

                val startingY = canvasHeight / 5
                //draw the rectangle
                drawRoundRect(
                    color = backgroundColor,
                    topLeft = Offset(0f, startingY),
                    size = Size(height = rectHeight, width = canvasWidth),
                    cornerRadius = CornerRadius(x = radius, y = radius)
                )


                //draw arrow
                val path = Path().apply {
                    moveTo(x = canvasWidth / 2, y = 0f)
                    // The arrow base sits 2 px below the box top, so the triangle overlaps the box
                    // and leaves no gap. The base is twice arrowWidth, 20 dp wide.
                    lineTo(x = canvasWidth / 2 - arrowWidth, y = startingY + 2)
                    lineTo(x = canvasWidth / 2 + arrowWidth, y = startingY + 2)
                    close()
                }

                drawPath(path = path, color = backgroundColor)
            }
        }

    Box(
        contentAlignment = Alignment.BottomCenter,
        modifier = modifier
            .fillMaxSize()
    ) {
        // The canvas is declared before the text box, so the shape is drawn beneath the label.
        Canvas(
            modifier = Modifier
                .fillMaxSize(),
            onDraw = onDraw,
        )

        //Add Text here
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxHeight()
        ) {
            // The 8 dp top padding on the enclosing box shifts the centred text down, away from
            // the arrow. The text row is fixed at 30 dp tall with 20 dp side padding.
            AutoResizeText(
                modifier = Modifier
                    .height(30.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                text = text,
                fontResId = labelFont,
                100,
                textColor = labelColor
            )
        }
    }
}
