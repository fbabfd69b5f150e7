/*
 * Maps each QRType to the icon and the localized label the UI shows for it. Both functions are
 * stateless, exhaustive lookups, so any screen may call them in any order. The name lookup needs a
 * Context to read string resources. The icon lookup returns a resource id that the caller loads
 * itself.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data

import android.content.Context
import androidx.annotation.DrawableRes
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R

@DrawableRes
fun QRType.getDrawableByType(): Int {
    // With no else branch, the when must cover every QRType, so a new constant fails to compile
    // until it is mapped here.
    return when (this) {
        // Only resource ids are returned here; nothing is loaded, so the call is cheap enough to
        // make for every list row.
        QRType.URL -> R.drawable.ic_logo_url
        QRType.TEXT -> R.drawable.ic_logo_text
        QRType.EMAIL -> R.drawable.ic_logo_email
        QRType.PHONE -> R.drawable.ic_logo_phone
        QRType.SMS -> R.drawable.ic_logo_sms
        QRType.CONTACT -> R.drawable.ic_logo_contact
        QRType.EVENT -> R.drawable.ic_logo_event
        QRType.WIFI -> R.drawable.ic_logo_wifi
        QRType.GEO -> R.drawable.ic_logo_geo
        QRType.ISBN -> R.drawable.ic_logo_isbn
        QRType.PRODUCT -> R.drawable.ic_logo_product
        QRType.MESSENGER -> R.drawable.ic_logo_messenger
        QRType.FACEBOOK -> R.drawable.ic_logo_facebook
        QRType.INSTAGRAM -> R.drawable.ic_logo_instagram
        QRType.LINKEDIN -> R.drawable.ic_logo_linkedin
        QRType.TELEGRAM -> R.drawable.ic_logo_telegram
        QRType.TIKTOK -> R.drawable.ic_logo_tiktok
        QRType.WHATSAPP -> R.drawable.ic_logo_whatsapp
        QRType.YOUTUBE -> R.drawable.ic_logo_youtube
        QRType.X -> R.drawable.ic_logo_x
    }
}

/**
 * The string resolves through the given context, so the result follows that context's locale and
 * configuration.
 */
fun QRType.getNameByType(context: Context): String {
    // Also exhaustive, so this list must stay in step with getDrawableByType and the enum.
    return when (this) {
        // getString resolves at call time, so a label read once and kept will not follow a later
        // locale change.
        QRType.URL -> context.getString(R.string.qr_type_url)
        QRType.TEXT -> context.getString(R.string.qr_type_text)
        QRType.EMAIL -> context.getString(R.string.qr_type_email)
        QRType.PHONE -> context.getString(R.string.qr_type_phone)
        QRType.SMS -> context.getString(R.string.qr_type_sms)
        QRType.CONTACT -> context.getString(R.string.qr_type_contact)
        QRType.EVENT -> context.getString(R.string.qr_type_event)
        QRType.WIFI -> context.getString(R.string.qr_type_wifi)
        QRType.GEO -> context.getString(R.string.qr_type_geo)
        QRType.ISBN -> context.getString(R.string.qr_type_isbn)
        QRType.PRODUCT -> context.getString(R.string.qr_type_product)
        QRType.MESSENGER -> context.getString(R.string.qr_type_messenger)
        QRType.FACEBOOK -> context.getString(R.string.qr_type_facebook)
        QRType.INSTAGRAM -> context.getString(R.string.qr_type_instagram)
        QRType.LINKEDIN -> context.getString(R.string.qr_type_linkedin)
        QRType.TELEGRAM -> context.getString(R.string.qr_type_telegram)
        QRType.TIKTOK -> context.getString(R.string.qr_type_tiktok)
        QRType.WHATSAPP -> context.getString(R.string.qr_type_whatsapp)
        QRType.YOUTUBE -> context.getString(R.string.qr_type_youtube)
        QRType.X -> context.getString(R.string.qr_type_x)
    }
}
