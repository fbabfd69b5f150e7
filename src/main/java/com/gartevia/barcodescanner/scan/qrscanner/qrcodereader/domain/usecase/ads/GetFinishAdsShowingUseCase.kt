/*
 * Reports whether AdsManager says the finish ad is currently showing, forwarding its Boolean
 * unchanged with no state of its own.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.ads.AdsManager

import javax.inject.Inject

class GetFinishAdsShowingUseCase @Inject constructor(
    private val adsManager: AdsManager
) {
    fun getFinishAdsShowing(): Boolean {
        return adsManager.isFinishAdsShowing()
    }
}
