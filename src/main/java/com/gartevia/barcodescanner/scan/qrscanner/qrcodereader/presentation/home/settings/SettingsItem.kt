/*
 * Draws one clickable settings row: an icon, a title with an optional smaller subtitle under it,
 * and a trailing slot at the far end. The title also serves as the icon's content description. The
 * text column takes whatever width the icon and the trailing content leave. The default trailing
 * slot renders nothing, and SettingsPageDefaults holds a shared arrow that can be passed instead.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.settings

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun SettingsItem(
    @DrawableRes icon: Int,
    title: String,
    subtitle: String? = null,
    onClick: () -> Unit,
    trailing: @Composable () -> Unit = SettingsItemDefaults.emptyTrailing
) {
    // 24dp start padding + 24dp icon + 18dp gap = the 66dp inset of the page's dividers.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 24.dp, vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = title,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )
        // Weight 1f gives the column all the leftover width, which pushes the trailing content to
        // the row's end. The 18dp start padding is the gap counted in the divider inset above.
        Column(modifier = Modifier.padding(start = 18.dp).weight(1f)) {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
            // With no subtitle the column holds only the title, so the row shrinks to one line of
            // text plus the 18dp vertical padding.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.outline,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        trailing()
    }
}
