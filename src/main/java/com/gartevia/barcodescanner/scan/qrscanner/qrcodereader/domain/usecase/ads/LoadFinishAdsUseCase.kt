/*
 * Asks AdsManager to load the finish ad; nothing is returned, and the loaded ad is read back
 * through the getter use case.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.ads.AdsManager

import javax.inject.Inject

class LoadFinishAdsUseCase @Inject constructor(
    private val adsManager: AdsManager
) {
    fun loadAds() {
        adsManager.loadFinishAds()
    }
}
