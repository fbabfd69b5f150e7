/*
 * Read-only network name, password and Int encryption type, compared by value.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter

data class QRWifi(
    val ssid: String,
    val password: String,
    val encryptionType: Int,
)
