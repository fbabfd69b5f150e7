/*
 * Room entity for one saved QR code; leaving id at 0 lets Room assign the key on insert.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "beauty_qr_code")
data class BeautyQRCode(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val qrType: String,
    val qrContent: String,
    val savePath: String,
    val creationDate: Long,
    val brief: String = "",
    val detailJson: String = ""
)
