/*
 * Provides a Compose Shape whose outline is a ten-sided polygon with rounded corners. The points
 * come from a fixed 512x489 design and are rebuilt on every createOutline call by scaling them to
 * the given size.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class DecagonShape : Shape {
	override fun createOutline(
		size: Size,
		layoutDirection: LayoutDirection,
		density: Density
	): Outline {
		// Path drawn in a 512x489 viewport, scaled to the width and centered vertically
		val path = Path().apply {
			// Scaling is by width only, so the aspect ratio is kept and the path always spans the
			// full width.
			val s = size.width / 512f
			// Extra height is split evenly above and below. For example, a width of 256 and a
			// height of 300 give s = 0.5, a drawn height of 244.5 and ty = 27.75. When the height
			// is below 489 * s, ty is negative and the shape spills past the top and bottom.
			val ty = (size.height - 489f * s) / 2f
			// Because s is width/512, this always works out to 0. It keeps the two axes written
			// the same way.
			val tx = (size.width - 512f * s) / 2f

			// The path starts on the left edge and runs upward. Each straight edge is followed by
			// a cubic that rounds the next corner.
			moveTo(2.48769f * s + tx, 235.384f * s + ty)
			lineTo(45.4505f * s + tx, 103.158f * s + ty)
			cubicTo(47.3756f * s + tx,97.2332f * s + ty,51.127f * s + tx,92.0699f * s + ty,56.167f * s + tx,88.4081f * s + ty)
			lineTo(168.645f * s + tx,6.68801f * s + ty)
			cubicTo(173.685f * s + tx,3.02621f * s + ty,179.755f * s + tx,1.05401f * s + ty,185.985f * s + tx,1.05401f * s + ty)
			lineTo(325.015f * s + tx,1.054f * s + ty)
			cubicTo(331.245f * s + tx,1.054f * s + ty,337.315f * s + tx,3.02623f * s + ty,342.355f * s + tx,6.688f * s + ty)
			lineTo(454.833f * s + tx,88.4081f * s + ty)
			cubicTo(459.873f * s + tx,92.0699f * s + ty,463.624f * s + tx,97.2332f * s + ty,465.55f * s + tx,103.158f * s + ty)
			lineTo(508.512f * s + tx,235.384f * s + ty)
			cubicTo(510.437f * s + tx,241.309f * s + ty,510.437f * s + tx,247.691f * s + ty,508.512f * s + tx,253.616f * s + ty)
			lineTo(465.55f * s + tx,385.842f * s + ty)
			cubicTo(463.624f * s + tx,391.767f * s + ty,459.873f * s + tx,396.93f * s + ty,454.833f * s + tx,400.592f * s + ty)
			lineTo(342.355f * s + tx,482.312f * s + ty)
			cubicTo(337.315f * s + tx,485.974f * s + ty,331.245f * s + tx,487.946f * s + ty,325.015f * s + tx,487.946f * s + ty)
			lineTo(185.985f * s + tx,487.946f * s + ty)
			cubicTo(179.755f * s + tx,487.946f * s + ty,173.685f * s + tx,485.974f * s + ty,168.645f * s + tx,482.312f * s + ty)
			lineTo(56.167f * s + tx,400.592f * s + ty)
			cubicTo(51.127f * s + tx,396.93f * s + ty,47.3756f * s + tx,391.767f * s + ty,45.4505f * s + tx,385.842f * s + ty)
			lineTo(2.48768f * s + tx,253.616f * s + ty)
			// This last curve rounds the leftmost corner and ends exactly at the start point, so
			// close() adds no extra segment.
			cubicTo(0.562574f * s + tx,247.691f * s + ty,0.562578f * s + tx,241.309f * s + ty,2.48769f * s + tx,235.384f * s + ty)
			close()
		}
		// A Generic outline carries the exact path, so clip and background follow the rounded
		// decagon rather than a bounding box.
		return Outline.Generic(path)
	}
}
