/*
 * Read-only phone number string paired with an Int type, compared by value.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter

data class QRPhone(
    val number: String,
    val type: Int,
)
