package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.QRDatabase

/**
 * Drops the app's database singleton, so the next getInstance opens the current test's file.
 * It is not closed: the app may still be writing (brand colours) on IO.
 */
fun forgetAppDatabase() = QRDatabase::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
