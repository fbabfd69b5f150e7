/*
 * Starts billing by calling BillingService.init; the use case keeps no state and does nothing
 * more.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.billing.BillingService

import javax.inject.Inject

class InitBillingUseCase @Inject constructor(
    private val billingService: BillingService
) {
    fun init() {
        billingService.init()
    }
}
