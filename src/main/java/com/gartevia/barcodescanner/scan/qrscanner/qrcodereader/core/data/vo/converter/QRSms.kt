/*
 * Read-only message text and phone number, compared and hashed by value.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter

data class QRSms(
    val message: String,
    val phoneNumber: String,
)
