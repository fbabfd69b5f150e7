/*
 * Parcelable value whose url and shortUrl are required and other fields nullable; @Parcelize
 * generates the parcel code.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OpenGraphVO(
    val title: String?,
    val description: String?,
    val url: String,
    val shortUrl: String,
    val image: String?,
    val siteName: String?,
    val type: String?
) : Parcelable
