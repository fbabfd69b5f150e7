// Stand-in for Google Mobile Ads' AppOpenAd: no ad network here; a load with a unit id succeeds at once, show() only counts.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.emptyUnitIdError

class AppOpenAd private constructor() {
    fun show(activity: Activity) {
        shownCount++
    }

    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(ad: AppOpenAd) {}
        open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    }

    companion object {
        /** Unit ids loaded and the number of ads shown, for tests. */
        val loadedUnitIds = mutableListOf<String>()
        var shownCount = 0

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) {
            if (adUnitId.isEmpty()) return callback.onAdFailedToLoad(emptyUnitIdError())
            loadedUnitIds += adUnitId
            callback.onAdLoaded(AppOpenAd())
        }
    }
}
