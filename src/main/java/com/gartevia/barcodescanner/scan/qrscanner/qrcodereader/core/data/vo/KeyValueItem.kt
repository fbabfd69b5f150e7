/*
 * Immutable pair of a title string and a value string.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo

data class KeyValueItem(
    val title: String,
    val value: String
)
