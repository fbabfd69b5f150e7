/*
 * Builds a rounded twelve-sided outline for Compose from a fixed 512 by 512 design grid. Each
 * coordinate is multiplied by a scale taken from the width alone, then offset so the figure is
 * centered in the given size. The path alternates straight edges with cubic curves that round off
 * every corner, and one corner points straight up, down, left and right. It ends back at its
 * starting point before being closed. The layout direction and density passed in are not used, so
 * the shape is not mirrored for right-to-left layouts.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class DodecagonShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()

        // The scale is width over 512, so the figure always spans the full width; a 200 by 300
        // size gives ratio 0.390625.
        val ratio = size.width / 512f
        // Because 512 * ratio equals the width, left works out to 0 apart from float rounding.
        val left = (size.width - 512 * ratio) / 2
        // Centers the square design box vertically: 200 by 300 gives top (300 - 200) / 2 = 50.
        // When the height is smaller than the width, top is negative and the outline reaches past
        // the top and bottom edges.
        val top = (size.height - 512 * ratio) / 2

        // Starts on the left-most corner just above its tip, then heads up toward the top corner,
        // running clockwise on screen.
        path.moveTo(left + 1.56346f * ratio, top + 247.865f * ratio)
        path.lineTo(left + 31.7669f * ratio, top + 135.144f * ratio)
        // Each cubicTo after a straight edge rounds one corner. Its control points lie along the
        // two edges meeting there, so the curve leaves one edge and joins the next without a kink.
        path.cubicTo(
            left + 33.1072f * ratio,
            top + 130.142f * ratio,
            left + 35.7405f * ratio,
            top + 125.581f * ratio,
            left + 39.4021f * ratio,
            top + 121.919f * ratio
        )
        path.lineTo(left + 121.919f * ratio, top + 39.4021f * ratio)
        path.cubicTo(
            left + 125.581f * ratio,
            top + 35.7405f * ratio,
            left + 130.142f * ratio,
            top + 33.1072f * ratio,
            left + 135.144f * ratio,
            top + 31.767f * ratio
        )
        // The next curve crosses the top corner. With both control points at y 0.223, its highest
        // point is about 0.56 units below the box edge.
        path.lineTo(left + 247.865f * ratio, top + 1.56347f * ratio)
        path.cubicTo(
            left + 252.867f * ratio,
            top + 0.223194f * ratio,
            left + 258.133f * ratio,
            top + 0.223225f * ratio,
            left + 263.135f * ratio,
            top + 1.56347f * ratio
        )
        path.lineTo(left + 375.856f * ratio, top + 31.767f * ratio)
        path.cubicTo(
            left + 380.858f * ratio,
            top + 33.1072f * ratio,
            left + 385.419f * ratio,
            top + 35.7405f * ratio,
            left + 389.08f * ratio,
            top + 39.4021f * ratio
        )
        path.lineTo(left + 471.598f * ratio, top + 121.919f * ratio)
        path.cubicTo(
            left + 475.26f * ratio,
            top + 125.581f * ratio,
            left + 477.893f * ratio,
            top + 130.142f * ratio,
            left + 479.233f * ratio,
            top + 135.144f * ratio
        )
        path.lineTo(left + 509.437f * ratio, top + 247.865f * ratio)
        // Rounds the right-most corner: with controls at x 510.777 the curve reaches about x
        // 510.44, inside the 512-unit box.
        path.cubicTo(
            left + 510.777f * ratio,
            top + 252.867f * ratio,
            left + 510.777f * ratio,
            top + 258.133f * ratio,
            left + 509.437f * ratio,
            top + 263.135f * ratio
        )
        path.lineTo(left + 479.233f * ratio, top + 375.856f * ratio)
        path.cubicTo(
            left + 477.893f * ratio,
            top + 380.858f * ratio,
            left + 475.26f * ratio,
            top + 385.419f * ratio,
            left + 471.598f * ratio,
            top + 389.08f * ratio
        )
        path.lineTo(left + 389.081f * ratio, top + 471.598f * ratio)
        path.cubicTo(
            left + 385.419f * ratio,
            top + 475.26f * ratio,
            left + 380.858f * ratio,
            top + 477.893f * ratio,
            left + 375.856f * ratio,
            top + 479.233f * ratio
        )
        path.lineTo(left + 263.135f * ratio, top + 509.437f * ratio)
        path.cubicTo(
            left + 258.133f * ratio,
            top + 510.777f * ratio,
            left + 252.867f * ratio,
            top + 510.777f * ratio,
            left + 247.865f * ratio,
            top + 509.437f * ratio
        )
        path.lineTo(left + 135.144f * ratio, top + 479.233f * ratio)
        path.cubicTo(
            left + 130.142f * ratio,
            top + 477.893f * ratio,
            left + 125.581f * ratio,
            top + 475.26f * ratio,
            left + 121.919f * ratio,
            top + 471.598f * ratio
        )
        path.lineTo(left + 39.4021f * ratio, top + 389.081f * ratio)
        path.cubicTo(
            left + 35.7405f * ratio,
            top + 385.419f * ratio,
            left + 33.1072f * ratio,
            top + 380.858f * ratio,
            left + 31.7669f * ratio,
            top + 375.856f * ratio
        )
        path.lineTo(left + 1.56346f * ratio, top + 263.135f * ratio)
        // Rounds the left-most corner back onto the start point, so close() adds no visible edge.
        path.cubicTo(
            left + 0.223207f * ratio,
            top + 258.133f * ratio,
            left + 0.223212f * ratio,
            top + 252.867f * ratio,
            left + 1.56346f * ratio,
            top + 247.865f * ratio
        )
        path.close()
        // A generic outline is returned because the figure is an arbitrary path, not a rectangle
        // or rounded rectangle.
        return Outline.Generic(path)
    }
}
