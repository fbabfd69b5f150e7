/*
 * Wraps Firebase Remote Config for purchase SKU ids, ad values, the free-trial flag and the
 * rate-us interval, and exposes fetch progress through a MutableProducer. init applies a one-hour
 * minimum fetch interval and in-app defaults from an XML resource, then fetches and activates. It
 * moves status from IDLE to FETCHING and then to SUCCEED or FAILED when the task completes.
 * Getters read the active values synchronously, so until a fetch activates they return earlier
 * activated values or the defaults.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.RemoteConfigFetchStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.producer.MutableProducer

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteConfig @Inject constructor() {

	val status = MutableProducer(RemoteConfigFetchStatus.IDLE)

	private val remoteConfig = Firebase.remoteConfig

	fun init() {
		val configSettings = remoteConfigSettings {
			// Within an hour of the last successful fetch, fetchAndActivate serves cached values
			// instead of contacting the server.
			minimumFetchIntervalInSeconds = 60 * 60L
		}
		remoteConfig.setConfigSettingsAsync(configSettings)
		remoteConfig.setDefaultsAsync(R.xml.remote_config_default)

		// Updated before the fetch starts, so observers see FETCHING before any completion
		// callback.
		status.update(RemoteConfigFetchStatus.FETCHING)
		remoteConfig.fetchAndActivate()
			.addOnCompleteListener {
				// A failed fetch leaves the defaults or earlier activated values in place; only
				// status reports the failure.
				if (it.isSuccessful) {
					status.update(RemoteConfigFetchStatus.SUCCEED)
				} else {
					status.update(RemoteConfigFetchStatus.FAILED)
				}
			}
	}

	fun isFreeTrialEnabled(): Boolean {
		return remoteConfig.getBoolean(FREE_TRIAL_ENABLED)
	}

	/**
	 * String getters return an empty string when a key has neither a fetched nor a default value.
	 */
	fun skuTrial(): String {
		return remoteConfig.getString(SKU_TRIAL)
	}

	fun skuMonthly(): String {
		return remoteConfig.getString(SKU_MONTHLY)
	}

	fun skuYearly(): String {
		return remoteConfig.getString(SKU_YEARLY)
	}

	fun skuLifelong(): String {
		return remoteConfig.getString(SKU_LIFELONG)
	}

	fun adsFinishHigh(): String {
		return remoteConfig.getString(ADS_FINISH_HIGH)
	}

	fun adsFinishMid(): String {
		return remoteConfig.getString(ADS_FINISH_MID)
	}


	fun adsFinishLow(): String {
		return remoteConfig.getString(ADS_FINISH_LOW)
	}

	fun adsSplashHigh(): String {
		return remoteConfig.getString(ADS_SPLASH_HIGH)
	}

	fun adsSplashMid(): String {
		return remoteConfig.getString(ADS_SPLASH_MID)
	}


	fun adsSplashLow(): String {
		return remoteConfig.getString(ADS_SPLASH_LOW)
	}

	fun adsScan(): String {
		return remoteConfig.getString(ADS_SCAN)
	}

	fun adsCreate(): String {
		return remoteConfig.getString(ADS_CREATE)
	}

	fun adsHistory(): String {
		return remoteConfig.getString(ADS_HISTORY)
	}

	fun getRateUsInterval(): Long {
		// The value is in days, and LocalConfig multiplies it by A_DAY; a key with no value reads
		// as 0.
		return remoteConfig.getLong(RATE_US_INTERVAL)
	}

	companion object {
		const val FREE_TRIAL_ENABLED = "free_trial_enabled"
		const val SKU_TRIAL = "sku_trial"
		const val SKU_MONTHLY = "sku_monthly"
		const val SKU_YEARLY = "sku_yearly"
		const val SKU_LIFELONG = "sku_lifelong"
		const val ADS_FINISH_HIGH = "ads_finish_high"
		const val ADS_FINISH_MID = "ads_finish_mid"
		const val ADS_FINISH_LOW = "ads_finish_low"
		const val ADS_SPLASH_HIGH = "ads_splash_high"
		const val ADS_SPLASH_MID = "ads_splash_mid"
		const val ADS_SPLASH_LOW = "ads_splash_low"
		const val ADS_SCAN = "ads_scan"
		const val ADS_CREATE = "ads_create"
		const val ADS_HISTORY = "ads_history"
		const val RATE_US_INTERVAL = "rate_us_interval"
	}

}
