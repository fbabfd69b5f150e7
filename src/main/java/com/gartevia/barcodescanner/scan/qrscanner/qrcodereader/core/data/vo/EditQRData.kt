/*
 * Immutable value grouping a text, a brief, a detail string and a QRType.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.QRType

data class EditQRData(
    val text: String,
    val brief: String,
    val detail: String,
    val qrType: QRType
)
