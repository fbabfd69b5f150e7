/*
 * Hands callers the InterstitialAd that AdsManager holds for the finish slot, passed through as
 * is, so callers must handle null.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.ads.AdsManager

import javax.inject.Inject

class GetFinishAdsUseCase @Inject constructor(
    private val adsManager: AdsManager
) {
    fun getFinishAds(): InterstitialAd? {
        return adsManager.getFinishAds()
    }
}
