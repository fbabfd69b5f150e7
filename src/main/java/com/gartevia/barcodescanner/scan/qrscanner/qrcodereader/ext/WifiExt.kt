/*
 * Turns a Wi-Fi authentication mode into a display label; WPA is shown as covering both WPA and
 * WPA2.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext

import com.github.alexzhirkevich.customqrgenerator.QrData

fun QrData.Wifi.Authentication.toReadableString(): String = when (this) {
    QrData.Wifi.Authentication.OPEN -> "Open"
    QrData.Wifi.Authentication.WEP -> "WEP"
    QrData.Wifi.Authentication.WPA -> "WPA/WPA2"
}
