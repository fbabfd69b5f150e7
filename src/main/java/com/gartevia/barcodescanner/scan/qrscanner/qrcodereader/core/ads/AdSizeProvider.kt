/*
 * Default interface method that sizes an anchored adaptive banner to the full window width in the
 * current orientation, so implementers get it without overriding.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.ads

import android.app.Activity
import android.os.Build
import com.google.android.gms.ads.AdSize

interface AdSizeProvider {
    fun getBannerAdSize(activity: Activity): AdSize {
        val width = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            windowMetrics.bounds.width()
        } else {
            @Suppress("DEPRECATION")
            (activity.windowManager.defaultDisplay.width)
        }
        val density = activity.application.resources.displayMetrics.density
        // Converts pixels to dp and truncates: a window 1080 px wide at density 2.625 gives 411.
        val adWidth = (width / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity.application, adWidth)
    }
}
