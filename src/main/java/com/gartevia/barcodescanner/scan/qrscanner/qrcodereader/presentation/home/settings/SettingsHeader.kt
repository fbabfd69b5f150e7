/*
 * Draws the settings page header: a large title row, plus a round tappable badge with a crown icon
 * that calls onGoPurchase when tapped, shown only when showManager is true.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R

@Composable
fun SettingsHeader(
    showManager: Boolean,
    onGoPurchase: () -> Unit
) {
    // Top padding comes before fillMaxWidth and side padding after it, so the 60 dp gap sits above
    // the row while the 24 dp insets shrink the content inside the full width.
    Row(
        modifier = Modifier
            .padding(top = 60.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title take whatever width the badge leaves, which pushes the badge
        // to the trailing edge.
        Text(
            text = stringResource(R.string.home_settings),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )
        if (showManager) {
            // A 30 dp corner radius on a 60 dp box makes a circle, and clipping first keeps the
            // fill and press ripple inside it.
            Box(
                modifier = Modifier.size(60.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(MaterialTheme.colorScheme.secondaryContainer)
                    .clickable(onClick = onGoPurchase),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_settings_crown),
                    contentDescription = stringResource(R.string.settings_premium),
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onSecondaryContainer
                )
            }
        }
    }
}
