/*
 * Draws a header row with a gallery button at the start and a flash button at the end, each a
 * round 60dp icon. The composable keeps no state of its own: the caller passes isFlashOn, which
 * only sets the flash button's colors, and each tap is passed straight to onPick or onFlashClick.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.scan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R

@Composable
fun ScanHeader(
    modifier: Modifier = Modifier,
    isFlashOn: Boolean,
    onPick: () -> Unit,
    onFlashClick: () -> Unit,
) {
    // The 24dp horizontal padding is appended to the caller's modifier, so it applies after
    // anything the caller set.
    Row(
        modifier = modifier.padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Clip comes before background so the fill is round, and clickable comes before padding so
        // the whole 60dp circle takes taps while the icon shrinks to 60 − 2×18 = 24dp.
        Icon(
            painter = painterResource(id = R.drawable.ic_home_gallery),
            contentDescription = "gallery",
            modifier = Modifier.size(60.dp)
                .clip(RoundedCornerShape(60.dp))
                .background(MaterialTheme.colorScheme.surface)
                .clickable(onClick = onPick).padding(18.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )

        // Weight 1f takes all the width left in the Row, which pushes the flash button to the far
        // end.
        Spacer(Modifier.weight(1f))

        // When the flash is off, the button uses the same surface and onSurface colors as the
        // gallery button, so only the on state stands out.
        val bg = if(isFlashOn) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface
        val tint = if(isFlashOn)  {
            MaterialTheme.colorScheme.onPrimary
        } else {
            MaterialTheme.colorScheme.onSurface
        }

        Icon(
            painter = painterResource(id = R.drawable.ic_home_flash),
            contentDescription = "flash",
            modifier = Modifier.size(60.dp)
                .clip(RoundedCornerShape(60.dp))
                .background(bg)
                .clickable(onClick = onFlashClick)
                .padding(18.dp),
            tint = tint
        )

    }
}
