/*
 * Read-only record of seven contact text fields, with data-class equality over all of them.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter

data class QRContactInfo(
    val name: String,
    val organization: String,
    val title: String,
    val phone: String,
    val email: String,
    val url: String,
    val address: String,
)
