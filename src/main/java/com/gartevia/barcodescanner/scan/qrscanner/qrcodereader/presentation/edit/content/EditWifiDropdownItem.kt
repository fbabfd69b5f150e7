/*
 * One tappable row of a Wi-Fi authentication dropdown. It shows the given authentication type's
 * readable label and passes that same type back through onSelected when tapped. It keeps no state
 * of its own, so the parent owns the current selection and what happens after a tap.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.toReadableString

@Composable
fun EditWifiDropdownItem(
    modifier: Modifier = Modifier,
    authType: QrData.Wifi.Authentication,
    onSelected: (QrData.Wifi.Authentication) -> Unit = { },
) {
    // Modifier order matters here: clickable comes before padding, so the whole full-width 48dp
    // row, padding included, is the touch target, while the padding only insets the label.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(color = Color.Transparent)
            .clickable(
                onClick = {
                    onSelected(authType)
                }
            )
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = authType.toReadableString(),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
    }
}
