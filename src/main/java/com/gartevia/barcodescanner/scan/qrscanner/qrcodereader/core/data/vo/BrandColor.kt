/*
 * Room entity naming a list of color strings; id 0 lets Room assign the key.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class BrandColor(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val name: String,
    val colorList: List<String>,
)
