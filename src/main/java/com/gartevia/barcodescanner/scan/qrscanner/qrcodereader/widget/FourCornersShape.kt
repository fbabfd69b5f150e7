/*
 * Draws four separate corner brackets on a 56-unit grid scaled from the height: top-left,
 * top-right, bottom-right and bottom-left. Each bracket is its own subpath started by moveTo, made
 * of a short quadratic curve followed by a straight line. There is no close() call, so all four
 * contours stay open.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class FourCornersShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {

        val path = Path()
        val height = 56
        val width = 56
        val image24Height = 48

        // The scale comes from the height: 112 by 112 gives ratio 2, left 0, and top (112 - 96) /
        // 2 = 8, because the vertical offset uses 48 rather than 56 units.
        val ratio = size.height / height
        val left = (size.width - width * ratio) / 2
        val top = (size.height - image24Height * ratio) / 2

        path.moveTo(left + 6.28f * ratio, top + .5f * ratio)
        path.quadraticBezierTo(
            left + 2f * ratio, top + 1f * ratio,
            left + 1f * ratio, top + 2f * ratio
        )
        path.lineTo(left + 1f * ratio, top + 5.78f * ratio)
        path.moveTo(left + 24f * ratio, top + 5.78f * ratio)
        path.quadraticBezierTo(
            left + 22f * ratio, top + 2f * ratio,
            left + 22f * ratio, top + 1f * ratio
        )
        path.lineTo(left + 18.22f * ratio, top + 1f * ratio)
        path.moveTo(left + 18.22f * ratio, top + 24f * ratio)
        // Here and in the next curve the control and end points coincide, so these segments draw
        // as straight lines.
        path.quadraticBezierTo(
            left + 22f * ratio, top + 22f * ratio,
            left + 22f * ratio, top + 22f * ratio
        )
        path.lineTo(left + 24f * ratio, top + 18.22f * ratio)
        path.moveTo(left + 0f * ratio, top + 18.22f * ratio)
        path.quadraticBezierTo(
            left + 2f * ratio, top + 22f * ratio,
            left + 2f * ratio, top + 22f * ratio
        )
        path.lineTo(left + 5.74f * ratio, top + 23f * ratio)

        return Outline.Generic(path)
    }
}
