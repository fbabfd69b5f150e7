/*
 * Passes a new show-rate-us flag to AppStatusManager, which holds the state that the matching
 * getter exposes.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.appstatus.AppStatusManager
import javax.inject.Inject

class UpdateShowRateUsStatusUseCase @Inject constructor(
    private val appStatusManager: AppStatusManager
) {
    operator fun invoke(show: Boolean) {
        appStatusManager.updateShowRateUsStatus(show)
    }
}
