/*
 * Lays out a scan result's key/value pairs as a full-width, top-aligned, left-aligned column of
 * TextItem rows, one per entry, in list order.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.scanresult

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.KeyValueItem
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.TextItem

@Composable
fun ScanResultContentSection(
    modifier: Modifier = Modifier,
    keyValueItemList: List<KeyValueItem>
){
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each row gets its own 12dp bottom padding, the last row included, so the column ends
        // with 12dp of space. An empty list gives an empty column. The caller's modifier is
        // applied only to the column and not to the rows.
        keyValueItemList.forEach {
            TextItem(
                modifier = Modifier.padding(bottom = 12.dp),
                item = it
            )
        }
    }
}
