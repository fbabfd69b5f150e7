package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext

import com.google.mlkit.vision.barcode.common.Barcode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Locale.US keeps ASCII digits on any device; the fields are in UTC, as the trailing Z says.
 */
fun Long.toISO8601(): String {
    return SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(this))
}

fun Long.toReadableDate(): String {
    return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(this))
}

fun Long.toDate(): String {
    return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(this))
}

fun Long.toTime(): String {
    return SimpleDateFormat("HH:mm", Locale.US).format(Date(this))
}

/**
 * @param time is date and time that you want to copy time (hours and minute) from
 */
fun Long.copyHourAndMinute(time: Long): Long {
    val thisTime = Date(this)
    val thatTime = Date(time)

    // Seconds and milliseconds stay from this value. Only hour and minute change, and both are
    // read in the default time zone.
    val calendar = Calendar.getInstance()
    calendar.time = thisTime
    calendar.set(Calendar.HOUR_OF_DAY, thatTime.hours)
    calendar.set(Calendar.MINUTE, thatTime.minutes)

    return calendar.timeInMillis
}

fun Long.setHourAndMinute(hour: Int, minute: Int): Long {
    val thisTime = Date(this)
    val calendar = Calendar.getInstance()
    calendar.time = thisTime
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    return calendar.timeInMillis
}

val Long.hour: Int
    get() {
        val time = Date(this)
        val calendar = Calendar.getInstance()
        calendar.time = time
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

val Long.minute: Int
    get() {
        val time = Date(this)
        val calendar = Calendar.getInstance()
        calendar.time = time
        return calendar.get(Calendar.MINUTE)
    }

fun Barcode.CalendarDateTime.toReadableDate(): String {
    // Fields are not zero-padded, so 9 hours and 7 minutes print as 9:7.
    return "${this.year}-${this.month}-${this.day} ${this.hours}:${this.minutes}"
}

fun Barcode.CalendarDateTime.toTimestamp(): Long {
    val calendar = Calendar.getInstance()
    // Seconds and milliseconds are not reset, so they keep the values of the current time.
    // month is 1-based here and 0-based in Calendar.
    calendar.set(this.year, this.month - 1, this.day, this.hours, this.minutes)
    return calendar.timeInMillis
}
