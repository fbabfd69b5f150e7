/*
 * Header of the edit result screen: the shared header with only a title and a back action.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.editresult

import androidx.compose.runtime.Composable
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.CommonHeader

@Composable
fun EditResultHeader(title: String, onBack: () -> Unit) {
    CommonHeader(title = title, onBack = onBack)
}
