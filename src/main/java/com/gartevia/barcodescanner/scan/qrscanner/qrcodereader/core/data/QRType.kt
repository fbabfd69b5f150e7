package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data

/**
 * Adding a constant needs a branch in both exhaustive when mappings in QRTypeExt.kt.
 */
enum class QRType {
    URL,
    TEXT,
    EMAIL,
    PHONE,
    SMS,
    CONTACT,
    EVENT,
    WIFI,
    GEO,
    ISBN,
    PRODUCT,    //Barcode
    MESSENGER,
    FACEBOOK,
    INSTAGRAM,
    LINKEDIN,
    TELEGRAM,
    TIKTOK,
    WHATSAPP,
    YOUTUBE,
    X;
}
