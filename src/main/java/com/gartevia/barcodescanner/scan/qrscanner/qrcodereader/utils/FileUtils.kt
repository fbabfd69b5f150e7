/*
 * Turns epoch milliseconds into a year-to-second stamp, in the device time zone, for naming files.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtils {
    fun formatTimeStamp(time: Long): String = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date(time))
}
