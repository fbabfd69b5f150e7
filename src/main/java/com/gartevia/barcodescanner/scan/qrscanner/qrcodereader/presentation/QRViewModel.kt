/*
 * Runs the app's start-up work and its Play in-app review prompt, and passes splash-ad and
 * show-time calls on to use cases. The first init call starts app init. It also fills the
 * brand-color store from a bundled JSON asset when the store is empty. It then watches a rate-us
 * status flow, which shows the review flow on the current Activity after a delay and clears the
 * flag. The Activity is held only weakly and is replaced on every init call, while the one-time
 * work runs once per ViewModel instance.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.play.core.review.ReviewManagerFactory
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.analytics.Analytics
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BrandColor
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.GetShowRateUsStatusUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.InitAppUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.UpdateShowRateUsStatusUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads.GetSplashAdsUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads.LoadSplashAdsUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads.UpdateLastSplashShowTimeUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.brandcolor.GetBrandColorUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.brandcolor.UpdateBrandColorUseCase
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.android.lifecycle.HiltViewModel
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltViewModel
class QRViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val getBrandColorUseCase: GetBrandColorUseCase,
    private val updateBrandColorUseCase: UpdateBrandColorUseCase,
    private val initAppUseCase: InitAppUseCase,
    private val loadSplashAdsUseCase: LoadSplashAdsUseCase,
    private val getSplashAdsUseCase: GetSplashAdsUseCase,
    private val updateLastSplashShowTimeUseCase: UpdateLastSplashShowTimeUseCase,
    private val getShowRateUsStatusUseCase: GetShowRateUsStatusUseCase,
    private val updateShowRateUsStatusUseCase: UpdateShowRateUsStatusUseCase,
) : ViewModel() {

    /**
     * Set on the first init call and never reset, so an Activity recreated against the same
     * ViewModel does not repeat the setup.
     */
    private var inited = false
    // The latest Activity; the rate-us collector outlives a recreated one and must not hold it.
    private var activityRef = WeakReference<Activity>(null)

    fun init(context: Activity) {
        // Stored before the guard so a recreated Activity replaces the old reference even when
        // setup is skipped.
        activityRef = WeakReference(context)
        if (inited) return
        inited = true
        initAppUseCase.init()
        // The application context goes to the IO coroutine because that work may outlive this
        // Activity.
        saveBrandColor(context.applicationContext)
        monitorRateUsStatus()
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun saveBrandColor(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val brandColors = getBrandColorUseCase.invoke()

            // Seeding happens only when the store is empty, so later launches do not import the
            // asset again.
            if (brandColors.isEmpty()) {
                val json = context.assets.open("BrandColor.json")
                    .bufferedReader(Charsets.UTF_8)
                    .use { it.readText() }
                val moshi = Moshi.Builder()
                    .addLast(KotlinJsonAdapterFactory())
                    .build()

                val listOfBrandColor =
                    moshi.adapter<List<BrandColor>>().fromJson(json) ?: emptyList()
                updateBrandColorUseCase.invoke(listOfBrandColor)
            }
        }
    }

    private fun monitorRateUsStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            getShowRateUsStatusUseCase()
                .toFlow(inheritSchedulers = true)
                .collectLatest { showRateStatus ->
                    if (showRateStatus) {
                        // Launched in viewModelScope rather than the collector's block, so a new
                        // status value from collectLatest does not cancel a prompt that is already
                        // waiting.
                        viewModelScope.launch(Dispatchers.IO) {
                            // Waits 1500 ms. If no Activity is alive then, no prompt is shown, but
                            // the flag is still cleared below.
                            delay(1500)
                            withContext(Dispatchers.Main) {
                                activityRef.get()?.let { showGoogleRateUs(it) }
                            }
                            // Clearing the flag after each attempt means one true value leads to
                            // one prompt attempt.
                            updateShowRateUsStatusUseCase(false)
                        }
                    }
                }
        }
    }

    fun updateSplashShowTime() {
        // Records the current epoch time in milliseconds as the last splash show time.
        updateLastSplashShowTimeUseCase.update(System.currentTimeMillis())
    }

    fun loadSplashAds() {
        loadSplashAdsUseCase.loadAds()
    }

    fun getSplashAd(): AppOpenAd? {
        return getSplashAdsUseCase.getSplashAds()
    }

    private fun showGoogleRateUs(activity: Activity) {
        Timber.d("showGoogleRateUs")
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        // The listener runs later. The review flow is launched and logged only when the request
        // succeeds.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We got the ReviewInfo object
                val reviewInfo = task.result
                manager.launchReviewFlow(activity, reviewInfo)
                Analytics.logInAppReviewShow()
                Timber.d("task successful")
            } else {
                Timber.d("task failed")
            }
        }

        // These run right after the request is made, before its result, so the rate time and the
        // rating flag are recorded even if the request fails.
        localConfig.setLastRateTime(System.currentTimeMillis())
        localConfig.setHadRating(true)
    }
}
