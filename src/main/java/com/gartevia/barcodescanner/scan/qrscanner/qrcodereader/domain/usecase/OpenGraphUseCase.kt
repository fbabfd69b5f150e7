/*
 * Fetches a web page over HTTP and reads its Open Graph meta tags into an OpenGraphVO for link
 * previews. The fetch blocks the calling thread for up to the connect and read timeouts, so it has
 * to run off the main thread.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.OpenGraphVO
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.shortUrl
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import timber.log.Timber

/**
 * Reads the Open Graph meta tags of a page; null when the page cannot be read.
 */
class OpenGraphUseCase @Inject constructor() {
    fun parse(url: String): OpenGraphVO? {
        return try {
            // A URL that is not HTTP or HTTPS makes this cast throw, and the catch turns that into
            // null.
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            val html = try {
                connection.inputStream.bufferedReader().use { it.readText() }
            } finally {
                connection.disconnect()
            }
            // Each meta tag becomes a key and a value, with the key taken from property or else
            // name. For example, <meta property="og:title" content="Hi"> gives og:title mapped to
            // Hi. When a key repeats, the last tag wins.
            val tags = META.findAll(html).associate { tag ->
                val attrs = ATTR.findAll(tag.value).associate { it.groupValues[1].lowercase() to it.groupValues[3] }
                (attrs["property"] ?: attrs["name"] ?: "") to (attrs["content"] ?: "")
            }
            OpenGraphVO(
                title = tags["og:title"],
                description = tags["og:description"],
                url = tags["og:url"] ?: url,
                shortUrl = url.shortUrl(),
                image = tags["og:image"],
                siteName = tags["og:site_name"],
                type = tags["og:type"]
            )
        } catch (e: Exception) {
            Timber.d("open graph of $url failed: ${e.message}")
            null
        }
    }

    private companion object {
        val META = Regex("<meta\\s[^>]*>", RegexOption.IGNORE_CASE)
        /**
         * Group 2 captures the opening quote, so the value ends at the matching quote; values are
         * kept raw, so HTML entities are not decoded.
         */
        val ATTR = Regex("([\\w:-]+)\\s*=\\s*([\"'])(.*?)\\2")
    }
}
