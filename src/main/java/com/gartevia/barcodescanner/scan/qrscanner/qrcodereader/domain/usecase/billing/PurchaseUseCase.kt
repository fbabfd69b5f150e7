/*
 * Starts a purchase of one product by passing the caller's Activity and ProductDetails to
 * BillingService.launchBillingFlow; no result is returned to the caller.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing

import android.app.Activity

import com.android.billingclient.api.ProductDetails
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.billing.BillingService

import javax.inject.Inject

class PurchaseUseCase @Inject constructor(
    private val billingService: BillingService
) {
    fun purchase(activity: Activity, productDetails: ProductDetails) {
        billingService.launchBillingFlow(activity, productDetails)
    }
}
