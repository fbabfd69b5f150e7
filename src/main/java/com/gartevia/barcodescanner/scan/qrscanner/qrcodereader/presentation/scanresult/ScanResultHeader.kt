/*
 * Draws the top bar of a scan result screen: a circular back button pinned to the start edge, and
 * an optional icon plus a title centred across the full bar width. Both sit as siblings in one
 * Box, so the title centres on the whole bar, not on the space beside the button. Tapping the
 * button only calls onBack.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.scanresult

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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
fun ScanResultHeader(
    title: String,
    drawableResId: Int?,
    onBack: () -> Unit,
) {
    // Modifier order matters: the top padding sits outside the 60dp height, leaving a 60dp gap
    // above a 60dp bar, while the horizontal padding is applied inside the full width.
    Box(
        modifier = Modifier
            .padding(top = 60.dp)
            .height(60.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // A 30dp corner radius on a 60dp square makes a circle, and clip comes before clickable so
        // the touch ripple stays inside it.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .size(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable { onBack() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = "back",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
        Row(
            modifier = Modifier
                .align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // With a null resource id no image is drawn and the title alone is centred.
            if (drawableResId != null) {
                Image(
                    painter = painterResource(drawableResId),
                    contentDescription = "",
                    modifier = Modifier.size(30.dp)
                )
            }
            // The 9dp start padding still applies when no icon precedes the title.
            Text(
                text = title,
                modifier = Modifier.padding(start = 9.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleLarge
            )
        }
    }
}
