package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext

import java.net.URL

/**
 * Get short url
 * Example: https://www.site.example/tools/index.php -> site.example
 */
fun String.shortUrl(): String {
    // A string without a recognised protocol fails to parse and is returned unchanged.
    return try {
        URL(this).host.replace("www.", "")
    } catch (e: Exception) {
        this
    }
}
