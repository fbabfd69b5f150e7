// Stands in for ML Kit's Barcode (barcode-scanning 17.x): a decoded code, its ML Kit constants and typed fields
package com.google.mlkit.vision.barcode.common

import android.graphics.Point
import android.graphics.Rect

class Barcode(
    val format: Int,
    val valueType: Int,
    val rawValue: String?,
    val displayValue: String?,
    val boundingBox: Rect?,
    val cornerPoints: Array<Point>?,
    private val value: Any? = null,
) {
    /**
     * Typed fields come only from the runtime class of value; this stub has no driverLicense
     * getter, while ML Kit's Barcode offers one alongside these.
     */
    val calendarEvent get() = value as? CalendarEvent
    val contactInfo get() = value as? ContactInfo
    val email get() = value as? Email
    val geoPoint get() = value as? GeoPoint
    val phone get() = value as? Phone
    val sms get() = value as? Sms
    val url get() = value as? UrlBookmark
    val wifi get() = value as? WiFi

    class CalendarDateTime(val year: Int, val month: Int, val day: Int, val hours: Int, val minutes: Int, val seconds: Int, val isUtc: Boolean, val rawValue: String?)
    class CalendarEvent(val summary: String?, val description: String?, val location: String?, val organizer: String?, val status: String?, val start: CalendarDateTime?, val end: CalendarDateTime?)
    class ContactInfo(val name: PersonName?, val organization: String?, val title: String?, val phones: List<Phone>, val emails: List<Email>, val urls: List<String>, val addresses: List<Address>)
    class PersonName(val formattedName: String?)
    class Address(val addressLines: Array<String>)
    class Email(val address: String?, val subject: String?, val body: String?, val type: Int)
    class GeoPoint(val lat: Double, val lng: Double)
    class Phone(val number: String?, val type: Int)
    class Sms(val message: String?, val phoneNumber: String?)
    class UrlBookmark(val title: String?, val url: String?)
    class WiFi(val ssid: String?, val password: String?, val encryptionType: Int) {
        companion object {
            const val TYPE_OPEN = 1
            const val TYPE_WPA = 2
            const val TYPE_WEP = 3
        }
    }

    companion object {
        const val FORMAT_UNKNOWN = -1
        const val FORMAT_ALL_FORMATS = 0
        const val FORMAT_CODE_128 = 1
        const val FORMAT_CODE_39 = 2
        const val FORMAT_CODE_93 = 4
        const val FORMAT_CODABAR = 8
        const val FORMAT_DATA_MATRIX = 16
        const val FORMAT_EAN_13 = 32
        const val FORMAT_EAN_8 = 64
        const val FORMAT_ITF = 128
        const val FORMAT_QR_CODE = 256
        const val FORMAT_UPC_A = 512
        const val FORMAT_UPC_E = 1024
        const val FORMAT_PDF417 = 2048
        const val FORMAT_AZTEC = 4096
        const val TYPE_UNKNOWN = 0
        const val TYPE_CONTACT_INFO = 1
        const val TYPE_EMAIL = 2
        const val TYPE_ISBN = 3
        const val TYPE_PHONE = 4
        const val TYPE_PRODUCT = 5
        const val TYPE_SMS = 6
        const val TYPE_TEXT = 7
        const val TYPE_URL = 8
        const val TYPE_WIFI = 9
        const val TYPE_GEO = 10
        const val TYPE_CALENDAR_EVENT = 11
        const val TYPE_DRIVER_LICENSE = 12
    }
}
