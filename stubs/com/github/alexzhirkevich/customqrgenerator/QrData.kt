// Stand-in replacement for the custom QR generator library (payloads, error-correction levels), written for this app.
package com.github.alexzhirkevich.customqrgenerator

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * Only text, URL, phone, geo position, email and Wi-Fi payloads exist in this stub. The library
 * also offers further payloads, such as SMS and vCard.
 */
fun interface QrData {
    fun encode(): String

    data class Text(val text: String) : QrData {
        override fun encode() = text
    }

    data class Url(val url: String) : QrData {
        override fun encode() = url
    }

    data class Phone(val phoneNumber: String) : QrData {
        override fun encode() = "tel:$phoneNumber"
    }

    data class GeoPos(val lat: Float, val lon: Float) : QrData {
        override fun encode() = "geo:$lat,$lon"
    }

    data class Email(val address: String, val subject: String? = null, val body: String? = null) : QrData {
        override fun encode() = if (subject.isNullOrEmpty() && body.isNullOrEmpty()) "mailto:$address"
        else "MATMSG:TO:${escape(address)};SUB:${escape(subject.orEmpty())};BODY:${escape(body.orEmpty())};;"
    }

    data class Wifi(val authentication: Authentication, val ssid: String, val psk: String) : QrData {
        enum class Authentication { OPEN, WEP, WPA }

        override fun encode() = "WIFI:T:" + (if (authentication == Authentication.OPEN) "nopass" else authentication.name) +
            ";S:${escape(ssid)};" + (if (psk.isEmpty()) "" else "P:${escape(psk)};") + "H:false;;"
    }

    private companion object {
        fun escape(s: String) = s.replace(Regex("""([\\;,":])"""), """\\$1""")
    }
}

enum class QrErrorCorrectionLevel(internal val lvl: ErrorCorrectionLevel) {
    Low(ErrorCorrectionLevel.L), Medium(ErrorCorrectionLevel.M), MediumHigh(ErrorCorrectionLevel.Q), High(ErrorCorrectionLevel.H)
}
