/*
 * Holds optional calendar event fields and renders them as a VEVENT text block through the QR
 * generator's QrData interface.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.extend

import com.github.alexzhirkevich.customqrgenerator.QrData

data class CalendarEvent(
    val location: String? = null,
    val organizer: String? = null,
    val start: String? = null,
    val end: String? = null,
    val summary: String? = null,
    val description: String? = null
) : QrData {
    override fun encode(): String {
        // Each non-null field adds one line in a fixed order: summary, organizer, start, end,
        // location, description. With every field null, only the BEGIN and END lines remain.
        return "BEGIN:VEVENT\n" + (if (summary != null) "SUMMARY:$summary\n" else "") + (if (organizer != null) "ORGANIZER:$organizer\n" else "") + ( if (start != null) "DTSTART:$start\n" else "") + (if (end!= null) "DTEND:$end\n" else "") + (if (location != null) "LOCATION:$location\n" else "") + (if (description != null) "DESCRIPTION:$description\n" else "") + "END:VEVENT"
    }
}
