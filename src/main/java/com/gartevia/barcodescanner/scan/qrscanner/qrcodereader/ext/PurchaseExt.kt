/*
 * Turns purchases into a BillingStatus that holds the first product id of each purchase.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext

import com.android.billingclient.api.Purchase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.billing.BillingStatus

fun List<Purchase>.toBillingStatus(): BillingStatus {
    // first() throws NoSuchElementException if a purchase lists no products. An empty list gives a
    // status with no ids.
    return BillingStatus(map { it.products.first() })
}
