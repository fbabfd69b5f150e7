/*
 * Compose modifier helpers: a blurred shadow drawn on the canvas, mirroring for right-to-left
 * layouts, and click handlers with or without a ripple. The composed helpers read composition
 * locals or remember an interaction source at each call site, which a plain modifier chain cannot
 * do.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Draws a blurred shadow of the rounded bounds behind the content, shifted by the offsets.
 */
fun Modifier.advancedShadow(
    color: Color = Color.Black,
    alpha: Float = 1f,
    cornersRadius: Dp = 0.dp,
    shadowBlurRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp
): Modifier = drawBehind {
    val shadowColor = color.copy(alpha = alpha).toArgb()
    // The shape itself is painted fully transparent, so only its shadow layer shows.
    val transparent = color.copy(alpha = 0f).toArgb()
    drawIntoCanvas {
        val paint = Paint()
        paint.asFrameworkPaint().apply {
            this.color = transparent
            // setShadowLayer takes the blur radius and offsets in pixels, so the Dp values are
            // converted with the draw scope's density.
            setShadowLayer(shadowBlurRadius.toPx(), offsetX.toPx(), offsetY.toPx(), shadowColor)
        }
        // The rect covers the whole layout size, and the shadow spreads beyond it by the blur and
        // offset amounts.
        it.drawRoundRect(0f, 0f, size.width, size.height, cornersRadius.toPx(), cornersRadius.toPx(), paint)
    }
}

/** Mirrors the content horizontally in right-to-left layouts. */
fun Modifier.autoMirror(): Modifier = composed {
    // Composed because it reads LocalLayoutDirection; in left-to-right layouts it returns the
    // modifier unchanged.
    if (LocalLayoutDirection.current == LayoutDirection.Rtl) scale(scaleX = -1f, scaleY = 1f) else this
}

fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // indication = null means a press shows no visual feedback at all.
    clickable(indication = null, interactionSource = remember { MutableInteractionSource() }, onClick = onClick)
}

fun Modifier.rippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(indication = ripple(), interactionSource = remember { MutableInteractionSource() }, onClick = onClick)
}
