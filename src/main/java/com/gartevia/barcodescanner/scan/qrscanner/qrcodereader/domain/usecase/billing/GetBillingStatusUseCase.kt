/*
 * Gives callers BillingService's billingStatusProducer through an operator invoke, so the use case
 * is called like a function; the producer is typed MutableProducer<BillingStatus> and is returned
 * without any wrapping.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.billing.BillingService
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.billing.BillingStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.producer.MutableProducer

import javax.inject.Inject

class GetBillingStatusUseCase @Inject constructor(
    private val billingService: BillingService
) {
    operator fun invoke(): MutableProducer<BillingStatus> = billingService.billingStatusProducer
}
