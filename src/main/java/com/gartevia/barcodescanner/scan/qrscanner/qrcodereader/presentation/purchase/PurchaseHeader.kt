/*
 * Draws the header row of the purchase screen: a circular close button on the left, a centered
 * title, and a more icon on the right that opens a menu with subscription management and purchase
 * restore. The menu's open flag is held in PurchaseHeader and passed down to the private Dropdown,
 * which reports every change back through a callback instead of keeping its own state. Each menu
 * action runs its caller-supplied callback and then asks for the menu to close.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.purchase

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.DropdownMenu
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.rippleClickable

@Composable
fun PurchaseHeader(onClose: () -> Unit, onManage: () -> Unit, onRestore: () -> Unit) {

    // The flag is remembered, so it survives recomposition; it starts closed and is set true only
    // by tapping the more icon.
    var menuExpanded by remember { mutableStateOf(false) }

    Box(modifier = Modifier
        .padding(top = 60.dp)
        .fillMaxWidth()
        .height(60.dp),
        contentAlignment = Alignment.TopStart) {
        // The 30.dp corner radius is half of the 60.dp size, so the clipped, tinted background and
        // the click area are a full circle.
        Box(modifier = Modifier
            .padding(start = 24.dp)
            .size(60.dp)
            .clip(RoundedCornerShape(30.dp))
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
            .clickable {
                onClose.invoke()
            }, contentAlignment = Alignment.Center) {
            Icon(
                painterResource(id = R.drawable.ic_close),
                contentDescription = "close",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }

        // Because it is aligned to the center of the full-width Box, the title stays centered on
        // the screen, whatever the width of the buttons on either side.
        Text(
            text = stringResource(id = R.string.purchase_title),
            modifier = Modifier.align(Alignment.Center),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )

        // The icon and the menu sit in the same end-aligned Box, so the DropdownMenu opens next to
        // the icon it belongs to.
        Box(modifier = Modifier
            .padding(end = 24.dp)
            .align(Alignment.CenterEnd), contentAlignment = Alignment.TopStart) {
            Icon(
                painterResource(id = R.drawable.ic_more_vertical),
                contentDescription = "more",
                modifier = Modifier
                    .size(24.dp)
                    .rippleClickable {
                        menuExpanded = true
                    }, tint = MaterialTheme.colorScheme.onSurface
            )
            // Whatever value Dropdown reports is written straight back into menuExpanded, which is
            // how taps outside the menu or on an item close it again.
            Dropdown(expanded = menuExpanded, onManage = onManage, onRestore = onRestore) {
                menuExpanded = it
            }
        }
    }
}

@Composable
private fun Dropdown(
    expanded: Boolean,
    onManage: () -> Unit,
    onRestore: () -> Unit,
    onExpandChanged: (Boolean) -> Unit
) {

    // A tap outside the menu or a back press triggers onDismissRequest, which reports false so the
    // parent closes the menu.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { onExpandChanged.invoke(false) },
        modifier = Modifier
            .widthIn(min = 200.dp)
            .background(color = MaterialTheme.colorScheme.surfaceContainerLowest)
    ) {
        // Each item runs its action first and then reports false, so the menu closes after every
        // choice.
        DropdownMenuItem(
            onClick = {
                onManage()
                onExpandChanged(false)
            },
            contentPadding = PaddingValues(0.dp)
        ) {
            Text(
                text = stringResource(R.string.purchase_subscriptions),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        // The restore item follows the same pattern as the item above: the restore callback runs
        // first, then the menu is closed.
        DropdownMenuItem(
            onClick = {
                onRestore()
                onExpandChanged(false)
            },
            contentPadding = PaddingValues(0.dp)
        ) {
            Text(
                text = stringResource(R.string.purchase_restore_purchase),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}
