/*
 * Draws a premium-upgrade card for the settings screen: a heading with two description lines
 * beside an image, then a pill-shaped button. The caller owns all state: `freeTrail` picks the
 * button label and `onUpgrade` runs when the button is tapped. The card keeps no state of its own
 * and has no other actions.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ui.theme.premiumTypography

/**
 * Stateless, so its label changes only when the caller recomposes it with a different `freeTrail`.
 * The caller's `modifier` is applied before this card's own modifiers.
 */
@Composable
fun SettingsPremiumCard(
    modifier: Modifier = Modifier,freeTrail:Boolean,
    onUpgrade:()->Unit
) {
    // Modifier order matters here. `clip` comes before `background`, so the half-transparent fill
    // follows the 12dp corners. `padding` comes after `background`, so the 24dp inset sits inside
    // the tinted area rather than outside it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.secondaryContainer.copy(.5f))
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .padding(start = 12.dp, top = 6.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // `weight(1f)` gives the text column all width the fixed 68dp image leaves, which
            // keeps the image at the right edge.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                Text(
                    text = stringResource(R.string.settings_premium),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = premiumTypography.titleLarge
                )
                Text(
                    text = stringResource(R.string.settings_remove_ads),
                    modifier = Modifier.padding(top = 6.dp),
                    color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.8f),
                    style = MaterialTheme.typography.bodyLarge
                )
                Text(
                    text = stringResource(R.string.settings_unlock_features),
                    modifier = Modifier.padding(top = 3.dp),
                    color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.8f),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            Image(
                painter = painterResource(R.drawable.img_premium_blue),
                contentDescription = "cover",
                modifier = Modifier.size(height = 97.dp, width = 68.dp)
            )
        }
        // The 30dp top padding comes first, so that gap is outside the click target. A height of
        // 64dp with a 32dp corner radius gives fully round ends. `clip` comes before `clickable`,
        // which keeps the touch ripple inside the pill shape.
        Box(
            modifier = Modifier
                .padding(top = 30.dp)
                .fillMaxWidth()
                .height(64.dp)
                .clip(RoundedCornerShape(32.dp))
                .background(MaterialTheme.colorScheme.secondaryContainer)
                .clickable { onUpgrade() },
            contentAlignment = Alignment.Center
        ) {
            // For example, `freeTrail = true` shows the try-for-free string, and `false` shows the
            // upgrade string. Both call the same `onUpgrade`.
            Text(
                text = if (freeTrail) stringResource(R.string.settings_try_for_free) else stringResource(R.string.settings_upgrade),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 20.sp)
            )
        }
    }
}
