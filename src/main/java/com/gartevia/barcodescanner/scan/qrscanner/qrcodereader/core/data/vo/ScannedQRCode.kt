/*
 * Defines one saved scan as a Room table row. The row holds the raw text, a type label, a creation
 * time as a Long, a short summary and a JSON detail string. It also has one nullable field per
 * structured content kind, each null unless the caller sets it. The format defaults to ML Kit's QR
 * code constant, so callers must pass the format for any other barcode.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.mlkit.vision.barcode.common.Barcode
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRCalendarEvent
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRContactInfo
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QREmail
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRGeoPoint
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRPhone
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRSms
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRUrlBookmark
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRWifi

/**
 * The default id of 0 together with autoGenerate lets Room assign a fresh key on insert. Room
 * cannot store the nullable object fields directly, so it needs type converters for them.
 */
@Entity
data class ScannedQRCode (
        @PrimaryKey(autoGenerate = true)
        val id: Int = 0,
        val type: String,
        val rawValue: String,
        val creationDate: Long,
        val brief: String,
        val detailJson: String,
        val format: Int = Barcode.FORMAT_QR_CODE,
        val calendarEvent: QRCalendarEvent? = null,
        val contactInfo: QRContactInfo? = null,
        val email: QREmail? = null,
        val geoPoint: QRGeoPoint? = null,
        val phone: QRPhone? = null,
        val sms: QRSms? = null,
        val url: QRUrlBookmark? = null,
        val wifi: QRWifi? = null,
        val displayText: String? = null
)
