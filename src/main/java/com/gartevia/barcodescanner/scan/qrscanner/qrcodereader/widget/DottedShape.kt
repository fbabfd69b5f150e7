/*
 * Produces a row of separate rounded bars that fill the full width and height. They are spaced by
 * a step given in dp, which is converted to pixels with the supplied density.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * Because this is a data class, two instances with the same step compare equal.
 */
data class DottedShape(val step: Dp) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()
        val stepPx = with(density) { step.toPx() }

        // The step is rounded to a whole number of dots, and stepSize is stretched so the dots
        // fill the width exactly. For example, width 100 px with a 12 px step gives 8 dots every
        // 12.5 px, each 6.25 px wide, the last ending at 93.75. If the width is under half a step,
        // count is 0, the loop never runs and the outline is empty.
        val count = (size.width / stepPx).roundToInt()
        val stepSize = size.width / count

        val dotSize = Size(stepSize / 2, size.height)

        for (i in 0..<count) {
            // The corner radius is a fixed 10 px and is not scaled by density.
            path.addRoundRect(
                RoundRect(
                    rect = Rect(
                        offset = Offset(i * stepSize, 0f),
                        size = dotSize
                    ),
                    cornerRadius = CornerRadius(10f, 10f)
                )
            )
        }
        path.close()
        return Outline.Generic(path)
    }
}
