/*
 * Read-only title and url strings, with value equality from the data class.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter

data class QRUrlBookmark(
    val title: String,
    val url: String,
)
