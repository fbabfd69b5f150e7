/*
 * Keeps at most one preloaded app-open (splash) ad and one interstitial (finish) ad for users who
 * are not pro. Each load method takes an ad unit id from remote config by level. When that id is
 * empty or the load fails, it retries one level lower, from HIGH to MID to LOW, and stops after
 * LOW. Loaded ads stay in fields that the getters return. Splash ads are gated by a one-minute
 * interval counted from updateLastShowTime, and the finish ad's full-screen callback records
 * whether that ad is on screen.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.RemoteConfig
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class AdsManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,
) {

    /**
     * Ad unit priority levels. Any value other than MID_LEVEL or HIGH_LEVEL selects the low unit
     * id and gets no further fallback.
     */
    companion object {
        const val LOW_LEVEL = 1
        const val MID_LEVEL = 2
        const val HIGH_LEVEL = 3
    }

    private var splashAds: AppOpenAd? = null
    private var finishAds: InterstitialAd? = null
    /**
     * Set true when the finish ad reports it is shown and false when it is dismissed, through the
     * callback installed in getFinishAds.
     */
    private var isFinishAdsShowing = false

    /**
     * Must be in System.currentTimeMillis units, because getSplashAds subtracts it from that
     * clock. The initial 0 lets the first check pass.
     */
    private var lastSplashShowTime = 0L

    fun updateLastShowTime(time: Long) {
        lastSplashShowTime = time
    }

    fun getSplashAds(): AppOpenAd? {
        // Splash ads are offered at most once a minute and never to pro users
        val timeFromLastShow = System.currentTimeMillis() - lastSplashShowTime
        // Example: with the last show at 1_000_000 ms, a call at 1_030_000 ms gives 30_000, which
        // is below 60000, so the method returns null even if an ad is loaded.
        return if (!localConfig.billingStatus.isPro() && timeFromLastShow >= 60000) {
            splashAds
        } else {
            null
        }
    }

    fun loadSplashAds(level: Int = HIGH_LEVEL) {
        if (localConfig.billingStatus.isPro()) {
            return
        }

        val unitId = when (level) {
            MID_LEVEL -> remoteConfig.adsSplashMid()
            HIGH_LEVEL -> remoteConfig.adsSplashHigh()
            else -> remoteConfig.adsSplashLow()
        }

        // An empty id means this level is not configured, so no request is made and the next lower
        // level is tried directly. HIGH with empty high and mid ids falls through to LOW.
        if (unitId.isEmpty()) {
            when (level) {
                MID_LEVEL -> loadSplashAds(LOW_LEVEL)
                HIGH_LEVEL -> loadSplashAds(MID_LEVEL)
            }

            return
        }

        val request: AdRequest = AdRequest.Builder().build()
        AppOpenAd.load(
            context,
            unitId,
            request,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    Timber.d("Splash ad loaded with level: $level")
                    // Replaces any splash ad held before. A failed load leaves the earlier one in
                    // place.
                    splashAds = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // Handle the error.
                    Timber.d("Splash ad load failed with level: $level! code = ${loadAdError.code} msg = ${loadAdError.message}")
                    when (level) {
                        MID_LEVEL -> loadSplashAds(LOW_LEVEL)
                        HIGH_LEVEL -> loadSplashAds(MID_LEVEL)
                    }
                }
            },
        )
    }

    /**
     * Mirrors loadSplashAds: it skips pro users and falls back from HIGH to MID to LOW on an empty
     * id or a failed load, using the finish unit ids.
     */
    fun loadFinishAds(level: Int = HIGH_LEVEL) {
        if (localConfig.billingStatus.isPro()) {
            return
        }

        val unitId = when (level) {
            MID_LEVEL -> remoteConfig.adsFinishMid()
            HIGH_LEVEL -> remoteConfig.adsFinishHigh()
            else -> remoteConfig.adsFinishLow()
        }

        if (unitId.isEmpty()) {
            when (level) {
                MID_LEVEL -> loadFinishAds(LOW_LEVEL)
                HIGH_LEVEL -> loadFinishAds(MID_LEVEL)
            }

            return
        }

        val request: AdRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            unitId,
            request,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Handle the error.
                    Timber.d("load finish ads failed with level:$level! code = ${adError.code} msg = ${adError.message}")
                    when (level) {
                        MID_LEVEL -> loadFinishAds(LOW_LEVEL)
                        HIGH_LEVEL -> loadFinishAds(MID_LEVEL)
                    }
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    finishAds = interstitialAd
                }
            },
        )
    }

    fun getFinishAds(): InterstitialAd? {
        // The callback is replaced on every call, so the showing flag tracks whichever caller last
        // fetched the ad. When nothing has loaded, the safe call skips this and null is returned.
        finishAds?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                isFinishAdsShowing = true
            }

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                isFinishAdsShowing = false
            }
        }
        return finishAds
    }

    fun isFinishAdsShowing(): Boolean {
        return isFinishAdsShowing
    }
}
