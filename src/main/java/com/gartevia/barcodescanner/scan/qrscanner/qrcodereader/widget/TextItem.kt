/*
 * Renders one KeyValueItem as two stacked texts: a small outline-coloured title over a larger
 * onSurface value.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.KeyValueItem

/** A detail row: the title above its value. */
@Composable
fun TextItem(modifier: Modifier = Modifier, item: KeyValueItem) {
    // fillMaxWidth is appended to the caller's modifier, so the item spans its parent whatever
    // else the caller passes.
    Column(modifier = modifier.fillMaxWidth()) {
        Text(text = item.title, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.outline)
        Text(text = item.value, style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurface)
    }
}
