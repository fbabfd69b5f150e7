/*
 * Holds a calendar event's start and end as Long values with five read-only text fields.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter

data class QRCalendarEvent(
    val start: Long,
    val end: Long,
    val location: String,
    val organizer: String,
    val status: String,
    val summary: String,
    val description: String,
)
