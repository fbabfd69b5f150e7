// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no ad network here; a banner is a labelled placeholder box.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

class LoadAdError(val code: Int, val message: String)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

open class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
}

internal fun emptyUnitIdError() = LoadAdError(1, "Empty ad unit id")

class AdView(context: Context) : FrameLayout(context) {
    var adSize: AdSize? = null
    var adUnitId: String = ""
    var adListener: AdListener = object : AdListener() {}

    init {
        setBackgroundColor(Color.LTGRAY)
        addView(TextView(context).apply { text = "Ad"; gravity = Gravity.CENTER }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Calls the listener on the main looper, as the listener may be set after this call. */
    fun loadAd(request: AdRequest) {
        minimumHeight = ((adSize?.height ?: 50) * resources.displayMetrics.density).toInt()
        Handler(Looper.getMainLooper()).post {
            if (adUnitId.isEmpty()) adListener.onAdFailedToLoad(emptyUnitIdError())
            else { loadedUnitIds += adUnitId; adListener.onAdLoaded() }
        }
    }

    companion object {
        /** Unit ids of the banners loaded, for tests. */
        val loadedUnitIds = mutableListOf<String>()
    }
}
