/*
 * Room type converters that store a string list and the structured QR payload types as JSON text
 * columns, using Gson. QRDatabase registers this class, so Room calls these methods whenever it
 * reads or writes an entity field of one of these types. Each type has a to/from pair, the
 * nullable pairs map null to SQL NULL and back, and every call builds a new Gson instance.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRCalendarEvent
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRContactInfo
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QREmail
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRGeoPoint
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRPhone
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRSms
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRUrlBookmark
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRWifi
import java.lang.reflect.Type

class Converters {
    @TypeConverter
    fun toStringList(value: String): List<String> {
        // The TypeToken keeps the generic List<String> type that erasure would lose, so Gson
        // builds a list of strings. For example, the text ["a","b"] becomes listOf("a", "b").
        val listType: Type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson<List<String>>(value, listType)
    }

    /**
     * The inverse of toStringList. Because this pair is non-null, an empty list is stored as []
     * rather than NULL.
     */
    @TypeConverter
    fun fromStringList(list: List<String>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun toCalendarEvent(value: String?): QRCalendarEvent? {
        // Gson fills each field by matching its JSON key to a field name. If a field in these
        // payload classes is renamed, values stored under the old key no longer fill it.
        val type: Type = object : TypeToken<QRCalendarEvent?>() {}.type
        // A NULL column returns null before Gson is reached.
        return if (value == null) null else Gson().fromJson<QRCalendarEvent>(value, type)
    }

    @TypeConverter
    fun fromCalendarEvent(calendarEvent: QRCalendarEvent?): String? {
        // Returning null here keeps the column NULL instead of storing the JSON literal null.
        if (calendarEvent == null) {
            return null
        }
        return Gson().toJson(calendarEvent)
    }

    /**
     * This follows the same pattern as the calendar pair: QRContactInfo is read from JSON object
     * text, and null passes through unchanged.
     */
    @TypeConverter
    fun toContactInfo(value: String?): QRContactInfo? {
        val type: Type = object : TypeToken<QRContactInfo?>() {}.type
        return if (value == null) null else Gson().fromJson<QRContactInfo>(value, type)
    }

    @TypeConverter
    fun fromContactInfo(contactInfo: QRContactInfo?): String? {
        if (contactInfo == null) {
            return null
        }
        return Gson().toJson(contactInfo)
    }

    @TypeConverter
    fun toEmail(value: String?): QREmail? {
        val type: Type = object : TypeToken<QREmail?>() {}.type
        return if (value == null) null else Gson().fromJson<QREmail>(value, type)
    }

    @TypeConverter
    fun fromEmail(email: QREmail?): String? {
        if (email == null) {
            return null
        }
        return Gson().toJson(email)
    }

    @TypeConverter
    fun toGeoPoint(value: String?): QRGeoPoint? {
        val type: Type = object : TypeToken<QRGeoPoint?>() {}.type
        return if (value == null) null else Gson().fromJson<QRGeoPoint>(value, type)
    }

    @TypeConverter
    fun fromGeoPoint(geoPoint: QRGeoPoint?): String? {
        if (geoPoint == null) {
            return null
        }
        return Gson().toJson(geoPoint)
    }

    @TypeConverter
    fun toPhone(value: String?): QRPhone? {
        val type: Type = object : TypeToken<QRPhone?>() {}.type
        return if (value == null) null else Gson().fromJson<QRPhone>(value, type)
    }

    @TypeConverter
    fun fromPhone(phone: QRPhone?): String? {
        if (phone == null) {
            return null
        }
        return Gson().toJson(phone)
    }

    @TypeConverter
    fun toSms(value: String?): QRSms? {
        val type: Type = object : TypeToken<QRSms?>() {}.type
        return if (value == null) null else Gson().fromJson<QRSms>(value, type)
    }

    @TypeConverter
    fun fromSms(sms: QRSms?): String? {
        if (sms == null) {
            return null
        }
        return Gson().toJson(sms)
    }

    @TypeConverter
    fun toUrl(value: String?): QRUrlBookmark? {
        val type: Type = object : TypeToken<QRUrlBookmark?>() {}.type
        return if (value == null) null else Gson().fromJson<QRUrlBookmark>(value, type)
    }

    @TypeConverter
    fun fromUrl(url: QRUrlBookmark?): String? {
        if (url == null) {
            return null
        }
        return Gson().toJson(url)
    }

    /**
     * The last pair keeps the same null-in, null-out rule. A new payload type stored on an entity
     * needs its own to/from pair here, or Room cannot map that field.
     */
    @TypeConverter
    fun toWifi(value: String?): QRWifi? {
        val type: Type = object : TypeToken<QRWifi?>() {}.type
        return if (value == null) null else Gson().fromJson<QRWifi>(value, type)
    }

    @TypeConverter
    fun fromWifi(wifi: QRWifi?): String? {
        if (wifi == null) {
            return null
        }
        return Gson().toJson(wifi)
    }
}
