/*
 * Read-only pair of Double coordinates, lat and lng, compared by value.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.converter

data class QRGeoPoint(
    val lat: Double,
    val lng: Double,
)
