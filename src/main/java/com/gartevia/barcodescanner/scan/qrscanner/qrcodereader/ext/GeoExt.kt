/*
 * Range checks for coordinates in degrees, with both ends included; NaN fails every check.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext

fun Float.isValidLatitude(): Boolean = this in -90f..90f

fun Float.isValidLongitude(): Boolean = this in -180f..180f

fun Double.isValidLatitude(): Boolean = this in -90.0..90.0

fun Double.isValidLongitude(): Boolean = this in -180.0..180.0
