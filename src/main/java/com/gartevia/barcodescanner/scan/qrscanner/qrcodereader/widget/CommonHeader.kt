/*
 * Draws a fixed-height top bar with a circular back button on the left, a title in the middle and
 * an optional caller-supplied slot on the right. All three sit in one Box, so they overlap instead
 * of flowing in a row, and each is placed by its own align call.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R

@Composable
fun CommonHeader(
    title: String,
    onBack: () -> Unit,
    action: @Composable () -> Unit = {},
) {
    // Top padding comes before height, so the bar takes 120dp in total (60 blank plus the 60dp
    // row). The horizontal padding comes after fillMaxWidth, so it insets the children by 24dp
    // without narrowing the bar.
    Box(
        Modifier
            .padding(top = 60.dp)
            .height(60.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        Alignment.TopStart
    ) {
        // Back button – left
        Box(
            Modifier
                .align(Alignment.CenterStart)
                .size(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable(onClick = onBack),
            Alignment.Center
        ) {
            // "back" is the accessibility content description, and the 24dp icon is centered
            // inside the 60dp circle made by the 30dp corner radius.
            Icon(
                painterResource(R.drawable.ic_back),
                "back",
                Modifier.size(24.dp),
                MaterialTheme.colorScheme.onSurface
            )
        }

        // Title – centered
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurface
        )

        // Custom action – right
        Box(
            Modifier
                .align(Alignment.CenterEnd),
            Alignment.Center
        ) {
            // With the default empty lambda nothing shows here. The title is still centered on the
            // full width, not on the space left between the side items.
            action()
        }
    }
}
