/*
 * Embeds a Google Mobile Ads banner in Compose, stretched to the full available width. The factory
 * runs once when the view is created, so the ad is requested a single time. With no update block,
 * later changes to adsId or adSize are ignored, and load failures are only logged through Timber.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import timber.log.Timber

@Composable
fun BannerAds(modifier: Modifier = Modifier, adsId: String, adSize: AdSize) {
    AndroidView(
        factory = { context ->
            AdView(context.applicationContext).apply {
                this.adSize = adSize
                this.adUnitId = adsId
                val adRequest = AdRequest.Builder().build()
                loadAd(adRequest)
                adListener = object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        super.onAdFailedToLoad(adError)
                        Timber.d("onAdFailedToLoad: ${adError.message}")
                    }
                }
            }
        },
        modifier = modifier.fillMaxWidth(),
    )
}
