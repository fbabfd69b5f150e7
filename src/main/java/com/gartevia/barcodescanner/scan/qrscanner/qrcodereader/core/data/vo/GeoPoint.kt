/*
 * Holds a latitude and longitude pair as an immutable value with structural equality.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo

data class GeoPoint(val latitude: Double, val longitude: Double)
