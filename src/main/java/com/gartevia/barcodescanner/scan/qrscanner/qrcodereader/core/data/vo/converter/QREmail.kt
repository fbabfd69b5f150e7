/*
 * Read-only address, body and subject strings with an Int type.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter

data class QREmail(
    val address: String,
    val body: String,
    val subject: String,
    val type: Int,
)
