/*
 * Static helpers that log fixed-name Firebase Analytics events with no parameters. There is one
 * function per user action: scan and edit results, review and rate-us choices, redesign views, and
 * tile additions and clicks.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.analytics

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * Has only a companion object, so callers use Analytics.logX() without an instance. Each call goes
 * to the default Firebase app's analytics.
 */
class Analytics {
    companion object {
        fun logScanResult() {
            // Passing null sends the event without a parameters bundle.
            Firebase.analytics.logEvent("scan_result", null)
        }

        fun logEditResult() {
            Firebase.analytics.logEvent("edit_result", null)
        }

        fun logInAppReviewShow() {
            Firebase.analytics.logEvent("in_app_review_show", null)
        }

        fun logRateUsRate() {
            Firebase.analytics.logEvent("rate_us_rate", null)
        }

        fun logRateUsLater() {
            Firebase.analytics.logEvent("rate_us_later", null)
        }

        fun logRateUsNever() {
            Firebase.analytics.logEvent("rate_us_never", null)
        }

        fun logScanRedesign() {
            Firebase.analytics.logEvent("scan_redesign", null)
        }

        fun logEditRedesign() {
            Firebase.analytics.logEvent("edit_redesign", null)
        }

        fun logAddTile() {
            Firebase.analytics.logEvent("add_tile", null)
        }

        fun logTileClick() {
            Firebase.analytics.logEvent("tile_click", null)
        }
    }
}
