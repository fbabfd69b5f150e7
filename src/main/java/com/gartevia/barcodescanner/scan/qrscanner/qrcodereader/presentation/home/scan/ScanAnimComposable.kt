/*
 * Draws a looping scan-line effect: a 180 dp band with a vertical gradient slides from the top of
 * the available height to the bottom every 3 seconds, then jumps back to the top. One animated
 * pixel offset sets both the band's position and its alpha, which holds at full for most of the
 * travel and fades near the bottom.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.scan

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
fun ScanAnimComposable(modifier: Modifier = Modifier) {
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // The animation runs in pixels, so the height is converted here and the offset is turned
        // back into dp before it is applied.
        val max = with(LocalDensity.current) { maxHeight.toPx() }
        val infiniteTransition = rememberInfiniteTransition(label = "")
        // RepeatMode.Restart snaps the value back to 0 after each pass rather than running it in
        // reverse.
        val offsetTransition = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue =max,
            animationSpec =
                infiniteRepeatable(
                    animation = tween(durationMillis = 3000, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart
                ), label = "",
        )
        // Keyed on max so a new height rebuilds the derived state. With max = 1000 px, an offset
        // below 800 gives alpha 1, 900 gives (1000 - 900) / 200 = 0.5, and 1000 gives 0.
        val alphaState by remember(max) {
            derivedStateOf {
                if (offsetTransition.value < (max / 10) * 8) { // fully visible for the first 8/10 of the height
                    1f
                } else {
                     (max - offsetTransition.value) / ((max / 10) * 2) // fade out over the last 2/10
                }
            }
        }
        // Reading the animated value here recomposes this code on every frame.
        val offsetDpValue = with(LocalDensity.current) { offsetTransition.value.toDp() }
        Box(
            modifier = Modifier
                .offset(y = offsetDpValue)
                .alpha(alphaState)
                .fillMaxWidth()
        ) {
            // The gradient runs from transparent at the top to blue at the bottom, so the band's
            // lower edge is its brightest part.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .height(180.dp)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color(0xFF2EB5FC).copy(alpha =0.8f),
                            )
                        )
                    )
            )
        }
    }
}
