/*
 * Persists user settings and purchase state in a private SharedPreferences file: the rating flag
 * and time, scanner toggles, and a JSON-encoded BillingStatus. Each getter reads prefs on demand
 * and each setter writes through apply(), so the disk write is asynchronous but later reads see
 * the new value. updateBillingStatus merges new SKUs into the stored list, and shouldShowRateUs
 * combines local rating state with a day interval from RemoteConfig.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.billing.BillingStatus

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class LocalConfig @Inject constructor(
	@ApplicationContext private val context: Context
) {

	private val prefs: SharedPreferences by lazy {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
	}

	private val hadRating: Boolean
		get() = prefs.getBoolean(HAD_RATING, false)

	private val lastRateTime: Long
		get() = prefs.getLong(LAST_RATE_TIME, 0)

	fun setHadRating(hadRating: Boolean) {
		prefs.edit().putBoolean(HAD_RATING, hadRating).apply()
	}

	fun setLastRateTime(time: Long) {
		prefs.edit().putLong(LAST_RATE_TIME, time).apply()
	}

	fun shouldShowRateUs(remoteConfig: RemoteConfig): Boolean {
		val currentTime = System.currentTimeMillis()
		// A user who never rated always qualifies; otherwise, with an interval of 3, more than
		// 259,200,000 ms must have passed since lastRateTime.
		return !hadRating || (currentTime - lastRateTime) > (remoteConfig.getRateUsInterval() * A_DAY)
	}

	val billingStatus: BillingStatus
		get() {
			val json = prefs.getString(BILLING_STATUS, null)
			// When the key is absent, json is null and Gson returns null, so a default
			// BillingStatus is returned instead.
			val billingStatus = Gson().fromJson(json, BillingStatus::class.java)
			return billingStatus ?: BillingStatus()
		}

	fun setBillingStatus(billingStatus: BillingStatus) {
		Timber.d("billingStatus = ${billingStatus.skuList}")
		prefs.edit().putString(BILLING_STATUS, Gson().toJson(billingStatus)).apply()
	}

	fun updateBillingStatus(skuList: List<String>) {
		// Keeps the stored order and appends only unseen SKUs; for example, stored [a] with input
		// [b, a, b] becomes [a, b].
		val localList = billingStatus.skuList.toMutableList()
		for (sku in skuList) {
			Timber.d("sku = $sku")
			if (!localList.contains(sku)) {
				localList.add(sku)
			}
		}
		setBillingStatus(BillingStatus(localList))
	}


	fun vibrateEnable(): Boolean =
		prefs.getBoolean(VIBRATE, true)

	fun beepEnable(): Boolean =
		prefs.getBoolean(BEEP, true)

	fun setVibrateEnable(enable: Boolean) =
		prefs.edit().putBoolean(VIBRATE, enable).apply()

	fun setBeepEnable(enable: Boolean) =
		prefs.edit().putBoolean(BEEP, enable).apply()

	fun autoOpen(): Boolean =
		prefs.getBoolean(AUTO_OPEN, true)

	fun setAutoOpen(enable: Boolean) =
		prefs.edit().putBoolean(AUTO_OPEN, enable).apply()

	companion object {
		const val NAME = "qr_local_config"
		const val HAD_RATING = "hadRating"
		// Milliseconds per day, 86,400,000, which fits in an Int.
		const val A_DAY = 24 * 60 * 60 * 1000
		const val LAST_RATE_TIME = "lastRateTime"
		const val BILLING_STATUS = "billingStatus"
		const val BEEP = "beep"
		const val VIBRATE = "vibrate"
		const val AUTO_OPEN = "autoOpen"
	}

}
