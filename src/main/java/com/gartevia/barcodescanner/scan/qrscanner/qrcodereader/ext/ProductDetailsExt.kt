/*
 * Formats Play Billing product details for display: price text, currency symbol and whether a
 * product counts as a subscription. price() chooses between the subscription reader and the
 * one-time reader by product id. Each reader falls back to "--" when its offer data is missing.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext

import com.android.billingclient.api.ProductDetails
import timber.log.Timber
import java.util.Currency

fun ProductDetails.subsPrice(): String {
    // Reads the first pricing phase of the last subscription offer. A product with no offers or no
    // phases yields "--".
    return subscriptionOfferDetails?.lastOrNull()
        ?.pricingPhases
        ?.pricingPhaseList
        ?.firstOrNull()?.formattedPrice ?: "--"
}

fun ProductDetails.inAppPrice() =
    oneTimePurchaseOfferDetails?.formattedPrice ?: "--"

/**
 * Any product id without "lifelong" counts as a subscription, so a one-time product must contain
 * that word to be priced through inAppPrice.
 */
fun ProductDetails.isSub() = !productId.contains("lifelong")

fun ProductDetails.symbol(): String {
    val code = subscriptionOfferDetails?.lastOrNull()
        ?.pricingPhases
        ?.pricingPhaseList
        ?.firstOrNull()?.priceCurrencyCode

    Timber.d("symbol: $code")

    // Only subscription offers are read, so a one-time product gets "". Currency.getInstance
    // throws IllegalArgumentException for a code it does not know.
    return code?.let {
        Currency.getInstance(it).symbol
    } ?: ""
}

fun ProductDetails.price() = if (isSub()) subsPrice() else inAppPrice()
