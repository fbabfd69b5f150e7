/*
 * Immutable value pairing a drawable resource id and a string resource id with a QRType.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.QRType

data class CreateItem(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    val type: QRType
)
