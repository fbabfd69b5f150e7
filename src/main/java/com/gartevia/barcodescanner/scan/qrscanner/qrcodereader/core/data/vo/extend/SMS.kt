/*
 * Encodes a phone number and optional message as smsto text for QR generation.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.extend

import com.github.alexzhirkevich.customqrgenerator.QrData

data class SMS(val phoneNumber: String, val subject: String) : QrData {
    override fun encode(): String {
        // An empty subject also drops the colon, so "123" with "" gives "smsto:123".
        return "smsto:${phoneNumber + (if (subject.isNotEmpty()) (":$subject") else "")}"
    }
}
