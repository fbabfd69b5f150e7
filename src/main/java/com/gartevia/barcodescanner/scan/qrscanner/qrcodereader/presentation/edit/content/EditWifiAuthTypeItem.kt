/*
 * Renders an editable Wi-Fi encryption field: a rounded, titled card whose lower row opens a
 * Material 3 exposed dropdown with three Authentication choices. The component keeps no selected
 * value of its own. It shows the authType passed in and reports a pick through onValueChange, so
 * the caller must store the new value and recompose before the label changes. Only the menu's open
 * or closed state lives here.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.github.alexzhirkevich.customqrgenerator.QrData.Wifi.Authentication
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.toReadableString

/**
 * The opt-in is required because ExposedDropdownMenuBox and menuAnchor are experimental Material 3
 * API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditWifiAuthTypeItem(
    modifier: Modifier = Modifier,
    authType: Authentication,
    onValueChange: (Authentication) -> Unit
) {
    // Holds whether the menu is open and starts closed; remember keeps it across recompositions
    // but not across configuration changes, since it is not rememberSaveable.
    var expanded by remember { mutableStateOf(false) }
    // Clip comes before background so the half-transparent fill takes the 12dp rounded shape; the
    // top padding comes after background, so it sits inside the tinted card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(color = MaterialTheme.colorScheme.surfaceContainer.copy(alpha = 0.5f))
            .padding(top = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title sits outside the dropdown box, so tapping it does not open the menu.
            Text(
                text = stringResource(R.string.result_wifi_encryption_type),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium
            )
        }
        // The lambda ignores the boolean it is given and flips the state instead, so a tap on the
        // anchor closes an open menu and opens a closed one.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { expanded = !expanded },
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth()
        ) {
            // menuAnchor is applied before the padding, so the anchor bounds, and with them the
            // tap target and menu position, include the 24dp side and bottom padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .menuAnchor()
                    .padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the label all leftover width, which pushes the arrow to the
                // right edge.
                Text(
                    text = authType.toReadableString(),
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium
                )
                // The arrow rotates 180 degrees while the menu is open and returns to 0 when it
                // closes.
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_dropdown),
                    contentDescription = "dropdown",
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(if (expanded) 180f else 0f),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
            // A tap outside the menu only closes it through onDismissRequest; the value stays
            // unchanged.
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = {
                    expanded = false
                },
                modifier = Modifier.background(MaterialTheme.colorScheme.surfaceContainerLowest)
            ) {
                // Each item closes the menu and then reports its value, so choosing the current
                // value again still calls onValueChange.
                EditWifiDropdownItem(
                    authType = Authentication.OPEN,
                    onSelected = {
                        expanded = false
                        onValueChange(Authentication.OPEN)
                    }
                )
                EditWifiDropdownItem(
                    authType = Authentication.WEP,
                    onSelected = {
                        expanded = false
                        onValueChange(Authentication.WEP)
                    }
                )
                // The menu offers only OPEN, WEP and WPA, listed in that order.
                EditWifiDropdownItem(
                    authType = Authentication.WPA,
                    onSelected = {
                        expanded = false
                        onValueChange(Authentication.WPA)
                    }
                )
            }
        }
    }
}
