/*
 * Builds a hexagon with rounded corners from a 505 by 445 design box, scaled by width and centered
 * vertically. Six straight edges alternate with six cubic curves. The top and bottom edges are
 * flat, and the left and right sides come to rounded points. The last curve ends on the starting
 * point before the path is closed, and layout direction is not used.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class HexagonShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()

        val ratio = size.width / 505f
        val left = (size.width - 505 * ratio) / 2
        // The height keeps the 505:445 proportion of the design: width 101 and height 101 give
        // ratio 0.2, a figure 89 px tall, and top (101 - 89) / 2 = 6.
        val top = (size.height - 445 * ratio) / 2

        // Begins on the left point just above its tip and runs clockwise on screen toward the flat
        // top edge.
        path.moveTo(left + 5.09f * ratio, top + 207.75f * ratio)
        path.lineTo(left + 116.02f * ratio, top + 15.61f * ratio)
        path.cubicTo(
            left + 121.29f * ratio,
            top + 6.49f * ratio,
            left + 131.03f * ratio,
            top + 0.86f * ratio,
            left + 141.57f * ratio,
            top + 0.86f * ratio
        )
        path.lineTo(left + 363.43f * ratio, top + 0.86f * ratio)
        path.cubicTo(
            left + 373.97f * ratio,
            top + 0.86f * ratio,
            left + 383.71f * ratio,
            top + 6.49f * ratio,
            left + 388.98f * ratio,
            top + 15.61f * ratio
        )
        path.lineTo(left + 499.91f * ratio, top + 207.75f * ratio)
        // Rounds the right point. The control points at x 505.18 lie outside the box, yet the
        // curve itself peaks near x 503.86.
        path.cubicTo(
            left + 505.18f * ratio,
            top + 216.88f * ratio,
            left + 505.18f * ratio,
            top + 228.12f * ratio,
            left + 499.91f * ratio,
            top + 237.25f * ratio
        )
        path.lineTo(left + 388.98f * ratio, top + 429.39f * ratio)
        path.cubicTo(
            left + 383.71f * ratio,
            top + 438.51f * ratio,
            left + 373.97f * ratio,
            top + 444.14f * ratio,
            left + 363.43f * ratio,
            top + 444.14f * ratio
        )
        path.lineTo(left + 141.57f * ratio, top + 444.14f * ratio)
        path.cubicTo(
            left + 131.03f * ratio,
            top + 444.14f * ratio,
            left + 121.29f * ratio,
            top + 438.51f * ratio,
            left + 116.02f * ratio,
            top + 429.39f * ratio
        )
        path.lineTo(left + 5.09f * ratio, top + 237.25f * ratio)
        // The negative control x mirrors the right-hand rounding. This curve's left-most point is
        // about x 1.14, so nothing is drawn left of the box.
        path.cubicTo(
            left + -0.18f * ratio,
            top + 228.12f * ratio,
            left + -0.18f * ratio,
            top + 216.88f * ratio,
            left + 5.09f * ratio,
            top + 207.75f * ratio
        )
        path.close()
        return Outline.Generic(path)
    }
}
