/*
 * Forwards the caller's time value to AdsManager.updateLastShowTime; its unit and clock are
 * whatever the caller passes, with no checks here.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.ads.AdsManager

import javax.inject.Inject

class UpdateLastSplashShowTimeUseCase @Inject constructor(
    private val adsManager: AdsManager
) {
    fun update(time: Long) {
        adsManager.updateLastShowTime(time)
    }
}
