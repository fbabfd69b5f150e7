/*
 * Returns the rate-us flag producer itself rather than its current value, so callers can read it
 * now or collect later updates.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.appstatus.AppStatusManager
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.producer.MutableProducer
import javax.inject.Inject

class GetShowRateUsStatusUseCase @Inject constructor(
    private val appStatusManager: AppStatusManager
) {
    operator fun invoke(): MutableProducer<Boolean> = appStatusManager.showRateUsStatus
}
