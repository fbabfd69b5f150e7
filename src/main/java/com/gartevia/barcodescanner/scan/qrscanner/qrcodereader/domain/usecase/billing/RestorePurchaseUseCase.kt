package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.billing.BillingService

import javax.inject.Inject

class RestorePurchaseUseCase @Inject constructor(
    private val billingService: BillingService
) {
    /**
     * True when the store returned purchases; the service has then stored them as the billing
     * status.
     */
    suspend fun restore(): Boolean {
        val status = billingService.queryPurchases()
        return status.succeed && status.purchaseList.isNotEmpty()
    }
}
