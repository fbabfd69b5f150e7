/*
 * Renders saved QR codes as a scrolling list grouped by day, each group topped by a header that
 * stays pinned while its items scroll. Per-item click and select events are forwarded to the
 * caller with the affected code attached.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.create

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BeautyQRCode

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CreateCollection(
    codeMap: Map<String, List<BeautyQRCode>>,
    selectedList: List<BeautyQRCode>,
    editMode: Boolean,
    onClick: (qrCode: BeautyQRCode) -> Unit,
    onSelect: (qrCode: BeautyQRCode, select: Boolean) -> Unit,
) {
    LazyColumn(
        contentPadding = PaddingValues(vertical = 0.dp, horizontal = 24.dp),
        modifier = Modifier.fillMaxSize(),
    ) {
        // Groups appear in the map's own entry order, so the caller decides how days are sorted.
        for ((day, list) in codeMap.entries) {
            // stickyHeader is the experimental API that the opt-in above covers.
            stickyHeader {
                CreateHistoryStickyHeader(day)
            }
            items(list) { qrCode ->
                CreateHistoryItem(
                    qrCode,
                    editMode,
                    selectedList.contains(qrCode),
                    onClick = remember(onClick, qrCode) { { onClick(qrCode) } },
                    onSelect = remember(onSelect, qrCode) { { select: Boolean -> onSelect(qrCode, select) } }
                )
            }
        }
    }
}
