/*
 * Derives entitlement flags from a list of owned SKU strings by substring match on trial, monthly
 * and yearly. isPro is true if any flag holds, so an empty list grants nothing.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.billing

import timber.log.Timber

class BillingStatus(val skuList: List<String> = emptyList()) {

    fun isTrial(): Boolean {
        return skuList.any {
            it.contains("trial")
        }
    }

    fun isProMonthly(): Boolean {
        return skuList.any {
            it.contains("monthly")
        }
    }

    fun isProYearly(): Boolean {
        return skuList.any {
            it.contains("yearly")
        }
    }

    // Any SKU left after dropping subscriptions and trials counts as a lifelong purchase
    fun isProLifelong(): Boolean {
        // Working on a copy keeps removeAll from changing skuList. For example, [pro_yearly,
        // remove_ads] leaves [remove_ads], which gives true.
        val list = skuList.toMutableList()

        Timber.d("sku list: $list")
        list.removeAll {
            it.contains("monthly") || it.contains("yearly") || it.contains("trial")
        }
        Timber.d("after filter sku list: $list")

        return list.isNotEmpty()
    }


    fun isPro(): Boolean {
        return isTrial() || isProMonthly() || isProYearly() || isProLifelong()
    }
}
