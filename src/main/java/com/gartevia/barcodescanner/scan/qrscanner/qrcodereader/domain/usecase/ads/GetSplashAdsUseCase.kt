/*
 * Hands callers the AppOpenAd that AdsManager holds for the splash slot, passed through as is, so
 * callers must handle null.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads

import com.google.android.gms.ads.appopen.AppOpenAd
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.ads.AdsManager

import javax.inject.Inject

class GetSplashAdsUseCase @Inject constructor(
    private val adsManager: AdsManager
) {
    fun getSplashAds(): AppOpenAd? {
        return adsManager.getSplashAds()
    }
}
