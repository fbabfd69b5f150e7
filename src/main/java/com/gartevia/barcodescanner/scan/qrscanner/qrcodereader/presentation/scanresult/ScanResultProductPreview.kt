/*
 * Shows a web search results page for the scanned barcode inside a WebViewWrapper with 12dp
 * rounded corners.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.scanresult

import android.net.Uri
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.WebViewWrapper

@Composable
fun ScanResultProductPreview(
    modifier: Modifier = Modifier,
    barcode: String
) {
    WebViewWrapper(
        modifier = modifier.clip(RoundedCornerShape(12.dp)),
        url = "https://www.google.com/search?q=" + Uri.encode(barcode),
    ) { }
}
