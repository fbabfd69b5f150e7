// Stands in for ML Kit's BarcodeScanning, BarcodeScannerOptions and BarcodeScanner (barcode-scanning 17.x): decodes with zxing
package com.google.mlkit.vision.barcode

import android.graphics.Point
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.CalendarParsedResult
import com.google.zxing.client.result.EmailAddressParsedResult
import com.google.zxing.client.result.GeoParsedResult
import com.google.zxing.client.result.ISBNParsedResult
import com.google.zxing.client.result.ProductParsedResult
import com.google.zxing.client.result.ResultParser
import com.google.zxing.client.result.SMSParsedResult
import com.google.zxing.client.result.TelParsedResult
import com.google.zxing.client.result.URIParsedResult
import com.google.zxing.client.result.WifiParsedResult
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import com.google.zxing.multi.qrcode.QRCodeMultiReader

object BarcodeScanning {
    fun getClient(options: BarcodeScannerOptions = BarcodeScannerOptions.Builder().build()) = BarcodeScanner(options)
}

class BarcodeScannerOptions private constructor(internal val formats: Int) {
    class Builder {
        private var formats = Barcode.FORMAT_ALL_FORMATS
        fun setBarcodeFormats(format: Int, vararg moreFormats: Int) = apply { formats = moreFormats.fold(format, Int::or) }
        fun build() = BarcodeScannerOptions(formats)
    }
}

class BarcodeScanner internal constructor(private val options: BarcodeScannerOptions) {
    /**
     * Scans synchronously on the calling thread and returns an already finished Task, where ML Kit
     * detects in the background and completes the Task later.
     */
    fun process(image: InputImage): Task<List<Barcode>> =
        try { Tasks.forResult(scan(image)) } catch (e: Exception) { Tasks.forException(e) }

    // zxing holds no native detector, so there is nothing to release
    fun close() {}

    internal fun scan(image: InputImage): List<Barcode> {
        // Only the bitmap's pixels are read as they stand, so any rotation given to the InputImage
        // is ignored, unlike ML Kit, which applies it.
        val bm = image.bitmap
        val pixels = IntArray(bm.width * bm.height).also { bm.getPixels(it, 0, bm.width, 0, 0, bm.width, bm.height) }
        val formats = FORMATS.filterValues { options.formats == 0 || it and options.formats != 0 }.keys
        val hints = mapOf(DecodeHintType.TRY_HARDER to true, DecodeHintType.POSSIBLE_FORMATS to formats)
        val source = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bm.width, bm.height, pixels)))
        // QRCodeMultiReader also finds QR codes of different sizes side by side, where the generic reader finds none
        val readers = listOfNotNull(GenericMultipleBarcodeReader(MultiFormatReader()), QRCodeMultiReader().takeIf { BarcodeFormat.QR_CODE in formats })
        // Results with equal text merge into one, so two identical codes in one picture give a
        // single Barcode, where ML Kit reports each one it finds.
        return readers.flatMap { try { it.decodeMultiple(source, hints).toList() } catch (e: NotFoundException) { emptyList() } }.distinctBy { it.text }.map(::toBarcode)
    }

    private fun toBarcode(r: Result): Barcode {
        // These are zxing's result points (finder and alignment centres for QR, the two ends of
        // the scan line for 1D codes), not ML Kit's four corners, so the box is smaller than the
        // code and, for 1D, can be flat.
        val points = r.resultPoints.orEmpty().filterNotNull().map { Point(it.x.toInt(), it.y.toInt()) }
        val box = if (points.isEmpty()) null else Rect(points.minOf { it.x }, points.minOf { it.y }, points.maxOf { it.x }, points.maxOf { it.y })
        val p = ResultParser.parseResult(r)
        val (type, value) = when (p) {
            is URIParsedResult -> Barcode.TYPE_URL to Barcode.UrlBookmark(p.title, p.uri)
            is EmailAddressParsedResult -> Barcode.TYPE_EMAIL to Barcode.Email(p.tos?.firstOrNull(), p.subject, p.body, 0)
            is TelParsedResult -> Barcode.TYPE_PHONE to Barcode.Phone(p.number, 0)
            is SMSParsedResult -> Barcode.TYPE_SMS to Barcode.Sms(p.body, p.numbers?.firstOrNull())
            is WifiParsedResult -> Barcode.TYPE_WIFI to Barcode.WiFi(p.ssid, p.password, p.networkEncryption.orEmpty().uppercase().let {
                if (it.startsWith("WEP")) Barcode.WiFi.TYPE_WEP else if (it.startsWith("WPA") || it.startsWith("SAE")) Barcode.WiFi.TYPE_WPA else Barcode.WiFi.TYPE_OPEN
            })
            is GeoParsedResult -> Barcode.TYPE_GEO to Barcode.GeoPoint(p.latitude, p.longitude)
            is AddressBookParsedResult -> Barcode.TYPE_CONTACT_INFO to Barcode.ContactInfo(
                Barcode.PersonName(p.names?.firstOrNull()), p.org, p.title,
                p.phoneNumbers.orEmpty().map { Barcode.Phone(it, 0) }, p.emails.orEmpty().map { Barcode.Email(it, null, null, 0) },
                p.getURLs().orEmpty().toList(), p.addresses.orEmpty().map { a -> Barcode.Address(a.lines().filter { it.isNotBlank() }.toTypedArray()) })
            is CalendarParsedResult -> Barcode.TYPE_CALENDAR_EVENT to Barcode.CalendarEvent(p.summary, p.description, p.location, p.organizer,
                field(r.text, "STATUS"), dateTime(r.text, "DTSTART"), dateTime(r.text, "DTEND"))
            is ISBNParsedResult -> Barcode.TYPE_ISBN to null
            is ProductParsedResult -> Barcode.TYPE_PRODUCT to null
            else -> Barcode.TYPE_TEXT to null
        }
        val display = if (p is URIParsedResult) p.uri else p.displayResult
        return Barcode(FORMATS[r.barcodeFormat] ?: Barcode.FORMAT_UNKNOWN, type, r.text, display, box, points.toTypedArray(), value)
    }

    private fun field(text: String, key: String) = Regex("(?m)^$key[^:\\r\\n]*:[^\\r\\n]*").find(text)?.value?.substringAfter(':')

    // iCalendar date or date-time as written, e.g. 20240115T093000Z (month 1-based)
    private fun dateTime(text: String, key: String) = field(text, key)?.let { v ->
        Regex("(\\d{4})(\\d\\d)(\\d\\d)(?:T(\\d\\d)(\\d\\d)(\\d\\d)?)?(Z?)").find(v)?.groupValues?.let { g ->
            Barcode.CalendarDateTime(g[1].toInt(), g[2].toInt(), g[3].toInt(), g[4].toIntOrNull() ?: 0, g[5].toIntOrNull() ?: 0,
                g[6].toIntOrNull() ?: 0, g[7] == "Z", v)
        }
    }

    private companion object {
        val FORMATS = mapOf(
            BarcodeFormat.CODE_128 to Barcode.FORMAT_CODE_128, BarcodeFormat.CODE_39 to Barcode.FORMAT_CODE_39,
            BarcodeFormat.CODE_93 to Barcode.FORMAT_CODE_93, BarcodeFormat.CODABAR to Barcode.FORMAT_CODABAR,
            BarcodeFormat.DATA_MATRIX to Barcode.FORMAT_DATA_MATRIX, BarcodeFormat.EAN_13 to Barcode.FORMAT_EAN_13,
            BarcodeFormat.EAN_8 to Barcode.FORMAT_EAN_8, BarcodeFormat.ITF to Barcode.FORMAT_ITF,
            BarcodeFormat.QR_CODE to Barcode.FORMAT_QR_CODE, BarcodeFormat.UPC_A to Barcode.FORMAT_UPC_A,
            BarcodeFormat.UPC_E to Barcode.FORMAT_UPC_E, BarcodeFormat.PDF_417 to Barcode.FORMAT_PDF417,
            BarcodeFormat.AZTEC to Barcode.FORMAT_AZTEC,
        )
    }
}
