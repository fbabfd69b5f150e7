/*
 * Holds the privacy policy page address as a compile-time string constant.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.constant

class Constants {
    companion object {
        const val PRIVACY_URL: String = "https://privacy-policy.example/"
    }
}
