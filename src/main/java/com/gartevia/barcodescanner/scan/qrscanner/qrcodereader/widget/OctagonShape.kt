/*
 * Produces a rounded octagon for Compose inside a square 512-unit design box, scaled by width so
 * it spans the full width and is centered vertically. Eight straight edges alternate with eight
 * cubic curves that round the corners, which point up, down, left, right and along the diagonals.
 * The control points lie along the neighbouring edges, so edges and curves meet without kinks. The
 * final curve returns to the start before close().
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class OctagonShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()

        // Width 256 with height 300 gives ratio 0.5, left 0 and top (300 - 256) / 2 = 22. A height
        // below the width makes top negative.
        val ratio = size.width / 512F
        val left = (size.width - 512F * ratio) / 2
        val top = (size.height - 512F * ratio) / 2

        // Starts on the left corner just above its tip and heads up toward the upper-left diagonal
        // edge.
        path.moveTo(left + 4.22f * ratio, top + 244.21f * ratio)
        path.lineTo(left + 69.83f * ratio, top + 85.8f * ratio)
        path.cubicTo(
            left + 72.83f * ratio,
            top + 78.57f * ratio,
            left + 78.57f * ratio,
            top + 72.83f * ratio,
            left + 85.8f * ratio,
            top + 69.83f * ratio
        )
        path.lineTo(left + 244.21f * ratio, top + 4.22f * ratio)
        path.cubicTo(
            left + 251.44f * ratio,
            top + 1.22f * ratio,
            left + 259.56f * ratio,
            top + 1.22f * ratio,
            left + 266.79f * ratio,
            top + 4.22f * ratio
        )
        path.lineTo(left + 425.2f * ratio, top + 69.83f * ratio)
        path.cubicTo(
            left + 432.43f * ratio,
            top + 72.83f * ratio,
            left + 438.17f * ratio,
            top + 78.57f * ratio,
            left + 441.17f * ratio,
            top + 85.8f * ratio
        )
        path.lineTo(left + 506.78f * ratio, top + 244.21f * ratio)
        // Rounds the right corner: with endpoints at x 506.78 and controls at x 509.78, the curve
        // reaches about x 509.03. The matching left curve bottoms out near x 1.97, so a few units
        // of the box stay empty on each side.
        path.cubicTo(
            left + 509.78f * ratio,
            top + 251.44f * ratio,
            left + 509.78f * ratio,
            top + 259.56f * ratio,
            left + 506.78f * ratio,
            top + 266.79f * ratio
        )
        path.lineTo(left + 441.17f * ratio, top + 425.2f * ratio)
        path.cubicTo(
            left + 438.17f * ratio,
            top + 432.43f * ratio,
            left + 432.43f * ratio,
            top + 438.17f * ratio,
            left + 425.2f * ratio,
            top + 441.17f * ratio
        )
        path.lineTo(left + 266.79f * ratio, top + 506.78f * ratio)
        path.cubicTo(
            left + 259.56f * ratio,
            top + 509.78f * ratio,
            left + 251.44f * ratio,
            top + 509.78f * ratio,
            left + 244.21f * ratio,
            top + 506.78f * ratio
        )
        path.lineTo(left + 85.8f * ratio, top + 441.17f * ratio)
        path.cubicTo(
            left + 78.57f * ratio,
            top + 438.17f * ratio,
            left + 72.83f * ratio,
            top + 432.43f * ratio,
            left + 69.83f * ratio,
            top + 425.2f * ratio
        )
        path.lineTo(left + 4.22f * ratio, top + 266.79f * ratio)
        path.cubicTo(
            left + 1.22f * ratio,
            top + 259.56f * ratio,
            left + 1.22f * ratio,
            top + 251.44f * ratio,
            left + 4.22f * ratio,
            top + 244.21f * ratio
        )
        path.close()
        // Returned as a generic outline, so clipping and drawing follow the path exactly rather
        // than a bounding rectangle.
        return Outline.Generic(path)
    }
}
