/*
 * Turns an ML Kit Barcode into the app's ScannedQRCode record. toScannedQRCode is the entry point:
 * it asks getType for a category name, getBrief for a one-line summary and getDetail for localized
 * title/value rows, which Gson serializes into detailJson. It also copies each typed payload
 * through its to… converter. The converters turn null strings into "" and missing calendar times
 * into 0, so the stored objects carry no null text. All three helpers switch on valueType, so a
 * new type needs a branch in each or it falls back to plain text handling.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext

import android.content.Context
import com.google.gson.Gson
import com.google.mlkit.vision.barcode.common.Barcode
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.KeyValueItem
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.ScannedQRCode
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRCalendarEvent
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRContactInfo
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QREmail
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRGeoPoint
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRPhone
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRSms
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRUrlBookmark
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter.QRWifi

/**
 * Builds the record for one scan. creationDate is the wall-clock time of this call, not of the
 * capture. The category is taken from displayValue, while rawValue keeps rawValue with null mapped
 * to an empty string.
 */
fun Barcode.toScannedQRCode(context: Context): ScannedQRCode {
    // getType receives displayValue.orEmpty(), so a null display value becomes "" and a URL or
    // text barcode then gets the plain URL or TEXT category. The typed fields are converted
    // without regard to valueType: each one is null exactly when the barcode's getter returns
    // null. The detail rows are localized here, at scan time, so the stored JSON keeps the
    // language active when the scan was saved.
    return ScannedQRCode(
        type = getType(valueType, displayValue.orEmpty()),
        rawValue = this.rawValue.orEmpty(),
        creationDate = System.currentTimeMillis(),
        brief = getBrief(this),
        detailJson = Gson().toJson(getDetail(context, this)),
        format = format,
        calendarEvent = calendarEvent?.toQRCalendarEvent(),
        contactInfo = contactInfo?.toQRContactInfo(),
        email = email?.toQREmail(),
        geoPoint = geoPoint?.toQRGeoPoint(),
        phone = phone?.toQRPhone(),
        sms = sms?.toQRSms(),
        url = url?.toQRUrlBookmark(),
        wifi = wifi?.toQRWifi(),
        displayText = this.displayValue
    )
}

/**
 * encryptionType is copied as ML Kit's integer constant; only getDetail turns it into readable
 * text.
 */
fun Barcode.WiFi.toQRWifi(): QRWifi {
    return QRWifi(
        ssid = this.ssid.orEmpty(),
        password = this.password.orEmpty(),
        encryptionType = this.encryptionType
    )
}

fun Barcode.UrlBookmark.toQRUrlBookmark(): QRUrlBookmark {
    return QRUrlBookmark(
        title = this.title.orEmpty(),
        url = this.url.orEmpty()
    )
}

fun Barcode.Sms.toQRSms(): QRSms {
    return QRSms(
        message = this.message.orEmpty(),
        phoneNumber = this.phoneNumber.orEmpty()
    )
}

/**
 * type stays ML Kit's integer phone-type constant, while a null number is stored as "".
 */
fun Barcode.Phone.toQRPhone(): QRPhone {
    return QRPhone(
        number = this.number.orEmpty(),
        type = this.type
    )
}

fun Barcode.GeoPoint.toQRGeoPoint(): QRGeoPoint {
    return QRGeoPoint(
        lat = this.lat,
        lng = this.lng
    )
}

fun Barcode.Email.toQREmail(): QREmail {
    return QREmail(
        address = this.address.orEmpty(),
        body = this.body.orEmpty(),
        subject = this.subject.orEmpty(),
        type = this.type
    )
}

/**
 * A missing start or end is stored as 0 rather than null, so readers of QRCalendarEvent must treat
 * 0 as "no date".
 */
fun Barcode.CalendarEvent.toQRCalendarEvent(): QRCalendarEvent {
    return QRCalendarEvent(
        end = this.end?.toTimestamp() ?: 0,
        location = this.location.orEmpty(),
        organizer = this.organizer.orEmpty(),
        start = this.start?.toTimestamp() ?: 0,
        status = this.status.orEmpty(),
        summary = this.summary.orEmpty(),
        description = this.description.orEmpty()
    )
}

/**
 * Only the first phone, email, URL and the first line of the first address are kept. getDetail
 * instead joins every entry. For example, phones "111" and "222" store phone = "111" here, while
 * the detail row shows "111, 222".
 */
fun Barcode.ContactInfo.toQRContactInfo(): QRContactInfo {
    return QRContactInfo(
        name = this.name?.formattedName.orEmpty(),
        organization = this.organization.orEmpty(),
        title = this.title.orEmpty(),
        phone = this.phones.firstOrNull()?.number.orEmpty(),
        email = this.emails.firstOrNull()?.address.orEmpty(),
        url = this.urls.firstOrNull().orEmpty(),
        address = this.addresses.firstOrNull()?.addressLines?.firstOrNull().orEmpty()
    )
}

/**
 * Builds the detail rows shown for a scan, in a fixed order per type. Single-value branches always
 * emit their rows and put the localized unknown text in place of a missing value. The contact and
 * event branches instead skip empty fields, so they can return an empty list.
 */
private fun getDetail(context: Context, barcode: Barcode): List<KeyValueItem> {
    // Read once so every branch uses the same fallback text.
    val unknown = context.getString(R.string.result_unknown)
    // Types without a branch get a single text row holding displayValue.
    return when (barcode.valueType) {
        Barcode.TYPE_URL -> {
            listOf(
                KeyValueItem(
                    title = context.getString(R.string.result_url_name),
                    value = barcode.url?.url ?: unknown
                )
            )
        }

        Barcode.TYPE_TEXT -> {
            listOf(
                KeyValueItem(
                    title = context.getString(R.string.result_text_name),
                    value = barcode.displayValue ?: unknown
                )
            )
        }

        Barcode.TYPE_EMAIL -> {
            val email = barcode.email
            // Subject and body also fall back to unknown when they are empty strings; the address
            // falls back only when it is null.
            listOf(
                KeyValueItem(
                    title = context.getString(R.string.result_email_address),
                    value = email?.address ?: unknown
                ),
                KeyValueItem(
                    title = context.getString(R.string.result_email_subject),
                    value = email?.subject?.takeIf { it.isNotEmpty() } ?: unknown
                ),
                KeyValueItem(
                    title = context.getString(R.string.result_email_content),
                    value = email?.body?.takeIf { it.isNotEmpty() } ?: unknown
                )
            )
        }

        Barcode.TYPE_WIFI -> {
            val wifi = barcode.wifi
            // A null wifi object or any encryption constant other than WEP, WPA and OPEN is shown
            // as unknown.
            val encryptionType = when (wifi?.encryptionType) {
                Barcode.WiFi.TYPE_WEP -> context.getString(R.string.result_wifi_encryption_type_wep)
                Barcode.WiFi.TYPE_WPA -> context.getString(R.string.result_wifi_encryption_type_wpa)
                Barcode.WiFi.TYPE_OPEN -> context.getString(R.string.result_wifi_encryption_type_open)
                else -> unknown
            }
            listOf(
                KeyValueItem(
                    context.getString(R.string.result_wifi_ssid),
                    wifi?.ssid?.takeIf { it.isNotEmpty() } ?: unknown
                ),
                KeyValueItem(
                    context.getString(R.string.result_wifi_password),
                    wifi?.password?.takeIf { it.isNotEmpty() } ?: unknown
                ),
                KeyValueItem(
                    context.getString(R.string.result_wifi_encryption_type),
                    encryptionType
                )
            )
        }

        Barcode.TYPE_GEO -> {
            // Coordinates use Kotlin's default Double formatting, e.g. 48.8566 stays "48.8566".
            listOf(
                KeyValueItem(
                    context.getString(R.string.result_location_latitude),
                    "${barcode.geoPoint?.lat}"
                ),
                KeyValueItem(
                    context.getString(R.string.result_location_longitude),
                    "${barcode.geoPoint?.lng}"
                )
            )
        }

        Barcode.TYPE_PHONE -> {
            val phone = barcode.phone
            listOf(
                KeyValueItem(
                    context.getString(R.string.result_phone_number),
                    phone?.number ?: unknown
                )
            )
        }

        // A null number shows unknown, while the message is replaced both when it is null and when
        // it is empty.
        Barcode.TYPE_SMS -> {
            val sms = barcode.sms
            listOf(
                KeyValueItem(
                    context.getString(R.string.result_sms_number),
                    sms?.phoneNumber ?: unknown
                ),
                KeyValueItem(
                    context.getString(R.string.result_sms_message),
                    sms?.message?.takeIf { it.isNotEmpty() } ?: unknown
                )
            )
        }

        // Rows are added in this order: name, emails, phones, addresses, organization, title and
        // websites. Each row is added only when its text is non-empty.
        Barcode.TYPE_CONTACT_INFO -> {
            val contactInfo = barcode.contactInfo
            val keyValueItemMutableList = mutableListOf<KeyValueItem>()

            // The name row needs a non-empty formattedName; other name parts are not shown.
            contactInfo?.name?.takeIf { it.formattedName?.isNotEmpty() == true }?.let {
                keyValueItemMutableList.add(
                    KeyValueItem(
                        context.getString(R.string.result_contact_name),
                        it.formattedName ?: return@let
                    )
                )
            }

            contactInfo?.emails?.takeIf { it.isNotEmpty() }?.let {
                // Null addresses are dropped before joining, so ["a@x", null, "b@x"] gives "a@x,
                // b@x". If every address is null, the result is "" and no row is added.
                val data = it.mapNotNull { email -> email.address }.joinToString(", ")
                if (data.isNotEmpty()) {
                    keyValueItemMutableList.add(
                        KeyValueItem(
                            context.getString(R.string.result_contact_email),
                            data
                        )
                    )
                }

            }

            contactInfo?.phones?.takeIf { it.isNotEmpty() }?.let {
                // Same rule as the emails: null numbers are dropped, and an all-null list adds no
                // row.
                val data = it.mapNotNull { phone -> phone.number }.joinToString(", ")
                if (data.isNotEmpty()) {
                    keyValueItemMutableList.add(
                        KeyValueItem(
                            context.getString(R.string.result_contact_phone),
                            data
                        )
                    )

                }
            }

            contactInfo?.addresses?.takeIf { it.isNotEmpty() }?.let {
                // Only the first line of each address is used, joined with the default ", "
                // separator; an address without lines is left out.
                val data = it.mapNotNull { address -> address.addressLines.firstOrNull() }.joinToString()
                if (data.isNotEmpty()) {
                    keyValueItemMutableList.add(
                        KeyValueItem(
                            context.getString(R.string.result_contact_address),
                            data
                        )
                    )
                }
            }

            contactInfo?.organization?.takeIf { it.isNotEmpty() }?.let {
                keyValueItemMutableList.add(
                    KeyValueItem(
                        context.getString(R.string.result_contact_organization),
                        it
                    )
                )
            }

            contactInfo?.title?.takeIf { it.isNotEmpty() }?.let {
                keyValueItemMutableList.add(
                    KeyValueItem(
                        context.getString(R.string.result_contact_title),
                        it
                    )
                )
            }

            // URLs are plain strings here, so they are joined as they are, without per-item null
            // filtering.
            contactInfo?.urls?.takeIf { it.isNotEmpty() }?.let {
                val data = it.joinToString(", ")
                if (data.isNotEmpty()) {
                    keyValueItemMutableList.add(
                        KeyValueItem(
                            context.getString(R.string.result_contact_website),
                            data
                        )
                    )
                }
            }

            // Empty when contactInfo is null or every field is empty.
            keyValueItemMutableList
        }

        // PRODUCT and ISBN show the same barcode label and display value. Only getType tells them
        // apart.
        Barcode.TYPE_PRODUCT -> {
            listOf(
                KeyValueItem(
                    title = context.getString(R.string.result_barcode),
                    value = barcode.displayValue ?: unknown
                )
            )
        }

        Barcode.TYPE_ISBN -> {
            listOf(
                KeyValueItem(
                    title = context.getString(R.string.result_barcode),
                    value = barcode.displayValue ?: unknown
                )
            )
        }

        // Text fields are shown in the order summary, description, location, organizer and status,
        // each only when non-empty. Start and end follow and appear whenever they are non-null,
        // formatted by toReadableDate.
        Barcode.TYPE_CALENDAR_EVENT -> {
            val calendar = barcode.calendarEvent
            val keyValueItemMutableList = mutableListOf<KeyValueItem>()

            calendar?.summary?.takeIf { it.isNotEmpty() }?.let {
                keyValueItemMutableList.add(
                    KeyValueItem(
                        context.getString(R.string.result_event_summary),
                        it
                    )
                )
            }

            calendar?.description?.takeIf { it.isNotEmpty() }?.let {
                keyValueItemMutableList.add(
                    KeyValueItem(
                        context.getString(R.string.result_event_description),
                        it
                    )
                )
            }

            calendar?.location?.takeIf { it.isNotEmpty() }?.let {
                keyValueItemMutableList.add(
                    KeyValueItem(
                        context.getString(R.string.result_event_location),
                        it
                    )
                )
            }

            calendar?.organizer?.takeIf { it.isNotEmpty() }?.let {
                keyValueItemMutableList.add(
                    KeyValueItem(
                        context.getString(R.string.result_event_organizer),
                        it
                    )
                )
            }

            calendar?.status?.takeIf { it.isNotEmpty() }?.let {
                keyValueItemMutableList.add(
                    KeyValueItem(
                        context.getString(R.string.result_event_status),
                        it
                    )
                )
            }

            calendar?.start?.let {
                keyValueItemMutableList.add(
                    KeyValueItem(
                        context.getString(R.string.result_event_start_time),
                        it.toReadableDate()
                    )
                )
            }

            calendar?.end?.let {
                keyValueItemMutableList.add(
                    KeyValueItem(
                        context.getString(R.string.result_event_end_time),
                        it.toReadableDate()
                    )
                )
            }

            // Empty when calendarEvent is null or has no usable field.
            keyValueItemMutableList
        }

        else -> listOf(
            KeyValueItem(
                title = context.getString(R.string.result_text_name),
                value = barcode.displayValue ?: unknown
            )
        )
    }
}

/**
 * Produces the short summary line. Missing values become "" rather than the localized unknown
 * text, because no Context is available here. Product, ISBN and unknown types use displayValue
 * through the else branch.
 */
private fun getBrief(barcode: Barcode): String {
    return when (barcode.valueType) {
        Barcode.TYPE_URL -> {
            barcode.url?.url ?: ""
        }

        Barcode.TYPE_TEXT -> {
            barcode.displayValue ?: ""
        }

        Barcode.TYPE_EMAIL -> {
            barcode.email?.address ?: ""
        }

        Barcode.TYPE_WIFI -> {
            barcode.wifi?.ssid ?: ""
        }

        // Latitude and longitude are joined by one space, e.g. 48.8566 and 2.3522 give "48.8566
        // 2.3522".
        Barcode.TYPE_GEO -> {
            "${barcode.geoPoint?.lat} ${barcode.geoPoint?.lng}"
        }

        Barcode.TYPE_PHONE -> {
            barcode.phone?.number ?: ""
        }

        Barcode.TYPE_CONTACT_INFO -> {
            // Only formattedName is used; a contact without one gets an empty brief.
            barcode.contactInfo?.name?.formattedName ?: ""
        }

        Barcode.TYPE_SMS -> {
            barcode.sms?.phoneNumber ?: ""
        }

        Barcode.TYPE_CALENDAR_EVENT -> {
            barcode.calendarEvent?.summary ?: ""
        }

        else -> {
            barcode.displayValue ?: ""
        }
    }
}

// Maps a barcode value type to a content category; URLs and texts are further split by known apps.
private fun getType(type: Int, displayValue: String): String {
    // The returned names are stored as type, so renaming one changes the category recorded
    // for new scans.
    return when (type) {
        Barcode.TYPE_URL -> {
            if (displayValue.contains("m.me")) {
                "MESSENGER"
            } else if (displayValue.contains("whatsapp")) {
                "WHATSAPP"
            } else if (displayValue.contains("facebook")) {
                "FACEBOOK"
            } else if (displayValue.contains("instagram")) {
                "INSTAGRAM"
            } else if (displayValue.contains("twitter")) {
                "X"
            } else if (displayValue.contains("linkedin")) {
                "LINKEDIN"
            } else if (displayValue.contains("youtube") || displayValue.contains("youtu.be")) {
                "YOUTUBE"
            } else if (displayValue.contains("tiktok")) {
                "TIKTOK"
            } else if (displayValue.contains("t.me")) {
                "TELEGRAM"
            } else {
                "URL"
            }
        }

        Barcode.TYPE_TEXT -> {
            if (displayValue.contains("whatsapp://")) {
                "WHATSAPP"
            } else {
                "TEXT"
            }
        }

        Barcode.TYPE_EMAIL -> {
            "EMAIL"
        }

        Barcode.TYPE_WIFI -> {
            "WIFI"
        }

        Barcode.TYPE_GEO -> {
            "GEO"
        }

        Barcode.TYPE_PHONE -> {
            "PHONE"
        }

        Barcode.TYPE_CONTACT_INFO -> {
            "CONTACT"
        }

        Barcode.TYPE_SMS -> {
            "SMS"
        }

        Barcode.TYPE_CALENDAR_EVENT -> {
            "EVENT"
        }

        // PRODUCT and ISBN get distinct categories even though getDetail renders them identically.
        Barcode.TYPE_PRODUCT -> {
            "PRODUCT"
        }

        // Every value type not listed above, unknown ones included, is categorized as TEXT.
        Barcode.TYPE_ISBN -> "ISBN"
        else -> {
            "TEXT"
        }
    }
}
