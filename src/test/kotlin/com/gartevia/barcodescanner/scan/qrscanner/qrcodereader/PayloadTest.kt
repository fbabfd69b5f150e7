/*
 * Plain JVM unit tests of the payload encoders: VCard, SMS and CalendarEvent must turn their
 * fields into the exact QR text and leave out blank parts, and toISO8601 must write epoch
 * milliseconds as a UTC timestamp.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.extend.CalendarEvent
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.extend.SMS
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.extend.VCard
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.toISO8601
import org.junit.Assert.assertEquals
import org.junit.Test

class PayloadTest {
    @Test
    fun vCardSkipsEmptyFields() {
        // The four blank arguments produce no lines at all, so the expected text holds only FN,
        // TEL and EMAIL between the fixed header and footer.
        assertEquals(
            "BEGIN:VCARD\nVERSION:3.0\nFN:Ada Lovelace\nTEL:+441234\nEMAIL:ada@example.com\nEND:VCARD",
            VCard("Ada Lovelace", "", "", "+441234", "ada@example.com", "", "").encode()
        )
    }

    @Test
    fun smsAddsTheSubjectOnlyWhenGiven() {
        assertEquals("smsto:+15550100:Hello", SMS("+15550100", "Hello").encode())
        assertEquals("smsto:+15550100", SMS("+15550100", "").encode())
    }

    @Test
    fun calendarEventWritesUtcTimesInItsFixedOrder() {
        // 2024-01-15 09:30:00 UTC
        val start = 1705311000000L.toISO8601()
        assertEquals("20240115T093000Z", start)
        // The arguments are named in another order, yet the text reads SUMMARY, DTSTART, LOCATION,
        // so the line order comes from the encoder and not from the call.
        assertEquals(
            "BEGIN:VEVENT\nSUMMARY:Standup\nDTSTART:20240115T093000Z\nLOCATION:Room 1\nEND:VEVENT",
            CalendarEvent(location = "Room 1", start = start, summary = "Standup").encode()
        )
    }
}
