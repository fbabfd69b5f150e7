/*
 * Acts on a scanned code by dispatching on its stored type name. Links open in a viewer, and Wi-Fi
 * and text go to the clipboard. Contacts, email, phone, SMS, locations, events and product codes
 * each build a system intent prefilled from the matching payload. Outside the link branch, missing
 * payload fields become empty strings or 0.0, so the intent is still sent. Only the link branch
 * catches ActivityNotFoundException, and types not listed do nothing.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.provider.Settings
import android.widget.Toast
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.QRType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.ScannedQRCode

fun ScannedQRCode.open(context: Context) {
    // valueOf throws IllegalArgumentException when type is not the exact name of a QRType
    // constant, for example "url" instead of "URL".
    when (QRType.valueOf(type)) {
        QRType.URL,
        QRType.MESSENGER,
        QRType.FACEBOOK,
        QRType.INSTAGRAM,
        QRType.LINKEDIN,
        QRType.TELEGRAM,
        QRType.TIKTOK,
        QRType.WHATSAPP,
        QRType.YOUTUBE,
        QRType.X -> {
            // This local url shadows the url payload. A missing or empty link returns before any
            // intent is built.
            val url = url?.url
            if (url.isNullOrEmpty()) return
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            // If no app can view the URI, the exception is swallowed and nothing visible happens.
            try {
                context.startActivity(intent)
            } catch (_: ActivityNotFoundException) {
            }
        }

        QRType.WIFI -> {
            val ssid = wifi?.ssid ?: ""
            // The password goes on the clipboard before settings open, so it can be pasted when
            // joining the network. The toast names the SSID, which is empty if absent.
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText("wifi password", wifi?.password ?: "")
            )
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            context.startActivity(intent)
            val message = context.getString(R.string.result_hint_connect_wifi, ssid)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        QRType.TEXT -> {
            // Copies the display text, or "" when there is none, and confirms with a toast.
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(
                ClipData.newPlainText("text", displayText ?: "")
            )
            Toast.makeText(context, R.string.result_hint_copy_text, Toast.LENGTH_SHORT).show()
        }

        QRType.CONTACT -> {
            val contact = contactInfo
            val name = contact?.name ?: ""
            val number = contact?.phone ?: ""
            val email = contact?.email ?: ""

            val organization = contact?.organization ?: ""
            val title = contact?.title ?: ""
            val website = contact?.url ?: ""
            val address = contact?.address ?: ""

            // An insert intent with the person directory type opens the contact editor, prefilled
            // with the extras below.
            val contactIntent =
                Intent(
                    Intent.ACTION_INSERT
                )
            contactIntent.type = "vnd.android.cursor.dir/person"
            contactIntent.putExtra(ContactsContract.Intents.Insert.NAME, name)
            contactIntent.putExtra(ContactsContract.Intents.Insert.PHONE, number)
            contactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, email)

            contactIntent.putExtra(ContactsContract.Intents.Insert.COMPANY, organization)
            contactIntent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, title)
            contactIntent.putExtra(ContactsContract.Intents.Insert.POSTAL, address)

            // The website goes in through a Data row because Insert has no website extra. The row
            // is typed TYPE_CUSTOM and is added even when website is "".
            val data = ArrayList<ContentValues>()
            val websiteRow = ContentValues()
            websiteRow.put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE
            )
            websiteRow.put(
                ContactsContract.CommonDataKinds.Website.TYPE,
                ContactsContract.CommonDataKinds.BaseTypes.TYPE_CUSTOM
            )
            websiteRow.put(ContactsContract.CommonDataKinds.Website.URL, website)
            data.add(websiteRow)
            contactIntent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data)
            context.startActivity(contactIntent)
        }

        QRType.EMAIL -> {
            val address = email?.address ?: ""
            val subject = email?.subject ?: ""
            val body = email?.body ?: ""
            // SENDTO with a bare mailto: URI limits handlers to email apps. EXTRA_EMAIL must be an
            // array, here holding one recipient.
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            emailIntent.putExtra(Intent.EXTRA_TEXT, body)
            context.startActivity(emailIntent)
        }

        QRType.PHONE -> {
            val number = phone?.number ?: ""
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call. An absent number gives "tel:".
            val phoneIntent = Intent(Intent.ACTION_DIAL)
            phoneIntent.data = Uri.parse("tel:$number")
            context.startActivity(phoneIntent)
        }

        QRType.SMS -> {
            val number = sms?.phoneNumber ?: ""
            val message = sms?.message ?: ""
            val smsIntent = Intent(Intent.ACTION_SENDTO)
            // The smsto: URI targets messaging apps and sms_body prefills the text; number 12345
            // gives smsto:12345.
            smsIntent.data = Uri.parse("smsto:$number")
            smsIntent.putExtra("sms_body", message)
            context.startActivity(smsIntent)
        }

        QRType.GEO -> {
            // A missing point falls back to 0.0, so the intent opens at geo:0.0,0.0; lat 48.1 and
            // lng 11.5 give geo:48.1,11.5.
            val latitude = geoPoint?.lat ?: 0.0
            val longitude = geoPoint?.lng ?: 0.0
            val geoIntent = Intent(Intent.ACTION_VIEW)
            geoIntent.data = Uri.parse("geo:$latitude,$longitude")
            context.startActivity(geoIntent)
        }

        QRType.EVENT -> {
            val startTime = calendarEvent?.start
            val endTime = calendarEvent?.end
            val summary = calendarEvent?.summary ?: ""
            val description = calendarEvent?.description ?: ""
            val organizer = calendarEvent?.organizer ?: ""
            val location = calendarEvent?.location ?: ""
            val status = calendarEvent?.status ?: ""
            // The item/event type opens a prefilled new-event screen. Begin and end times are
            // added only when present.
            val calendarIntent = Intent(Intent.ACTION_INSERT).apply {
                type = "vnd.android.cursor.item/event"
                putExtra(CalendarContract.Events.TITLE, summary)
                putExtra(CalendarContract.Events.DESCRIPTION, description)
                putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                putExtra(CalendarContract.Events.STATUS, status)
                putExtra(CalendarContract.Events.ORGANIZER, organizer)
                startTime?.let {
                    putExtra(
                        CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                        it
                    )
                }
                endTime?.let { putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it) }
            }
            context.startActivity(calendarIntent)
        }


        QRType.PRODUCT, QRType.ISBN,
        -> {
            // displayText is URL-encoded into a web search query, so "978 1" becomes q=978%201.
            val googleSearchUrl = "https://www.google.com/search?q=${Uri.encode(displayText)}"
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(googleSearchUrl)
            )
            context.startActivity(browserIntent)
        }


        else -> {}
    }
}
