/*
 * Robolectric UI tests that launch MainActivity and check when banner, app-open and interstitial
 * ads load and show, and when the rate-us flow appears, for regular and pro users. The ad classes
 * keep static lists of loaded unit ids and show counts, which the tests read and the constructor
 * resets. Helpers launch with the beep off, wait while idling the main looper, find text by string
 * id, stop and restart the activity, press back, and scan a generated QR image through the camera
 * preview. After each test the scenario is closed, test purchases are dropped and the database
 * singleton is forgotten.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.camera.view.PreviewView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.runtime.key
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.RemoteConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.billing.BillingStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ui.theme.QRCodeTheme
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.RateUsDialog
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import timber.log.Timber

/**
 * Native graphics mode gives real bitmap pixel work, which the generated scan frames and the
 * window draw depend on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdsRateUsTest {
    /**
     * The empty rule starts no activity, so each test can set up preferences, purchases or remote
     * config before launch creates the scenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app: Context = ApplicationProvider.getApplicationContext()
    /**
     * The same preferences file the app reads through LocalConfig, so values written here are what
     * the app sees.
     */
    private val prefs = app.getSharedPreferences(LocalConfig.NAME, Context.MODE_PRIVATE)
    private lateinit var scenario: ActivityScenario<MainActivity>
    private lateinit var activity: MainActivity

    /**
     * JUnit builds a new instance for each test, so this runs before every test. The ad lists and
     * counters are static and would otherwise carry over from earlier tests.
     */
    init {
        AppOpenAd.loadedUnitIds.clear(); AppOpenAd.shownCount = 0
        InterstitialAd.loadedUnitIds.clear(); InterstitialAd.shownCount = 0
        AdView.loadedUnitIds.clear()
    }

    @After
    fun tearDown() {
        scenario.close()
        BillingClient.clearTestPurchases()
        forgetAppDatabase()
    }

    private fun launch() {
        // commit writes synchronously, so the setting is stored before the activity starts and
        // reads it.
        prefs.edit().putBoolean(LocalConfig.BEEP, false).commit()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        scenario.onActivity { activity = it }
        compose.waitForIdle()
    }

    /**
     * Each poll first runs the pending main-looper tasks, which Robolectric's paused looper does
     * not run while the test thread waits. The wait fails with a timeout after 15 seconds.
     */
    private fun waitFor(what: () -> Boolean) = compose.waitUntil(15_000) { ShadowLooper.idleMainLooper(); what() }
    /**
     * With useUnmergedTree, text inside merged nodes such as buttons is found. The result is true
     * for one or more matches, unlike onNodeWithText, which fails on none or on several.
     */
    private fun shows(id: Int) = compose.onAllNodesWithText(activity.getString(id), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    private fun click(id: Int) = compose.onNodeWithText(activity.getString(id), useUnmergedTree = true).performClick()
    /**
     * Requiring the Tab role picks the tab itself rather than any other node that shows the same
     * label.
     */
    private fun tab(id: Int) = compose.onNode(hasText(activity.getString(id)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
    /**
     * Scans Robolectric's captured log entries for one whose message equals msg exactly.
     */
    private fun logged(msg: String) = ShadowLog.getLogs().any { it.msg == msg }
    /**
     * Moving down to CREATED stops the activity and moving back to RESUMED starts it again, like a
     * user leaving and returning, which is the return the splash ad tests depend on.
     */
    private fun stopAndStart() {
        scenario.moveToState(Lifecycle.State.CREATED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        compose.waitForIdle()
    }

    private fun back() {
        // Dispatching back on the UI thread runs the registered callbacks, including the result
        // screen's BackHandler, just as the system back does.
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    /**
     * Searches the window's view tree for the camera preview; the result is null until the Scan
     * tab has created it.
     */
    private fun preview(): PreviewView? = findView(activity.window.decorView, PreviewView::class.java)

    /** Shows a QR code of [text] to the Scan tab's camera and waits for the result screen. */
    private fun scan(text: String) {
        // The preview can exist before its controller is set, so the wait needs both before a
        // frame is fed.
        waitFor { preview()?.controller != null }
        // Encodes the text into a 300 by 300 bit matrix and paints it black on white, pixel for
        // pixel, into a bitmap of the same size.
        val m = MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) frame.setPixel(x, y, if (m[x, y]) Color.BLACK else Color.WHITE)
        compose.runOnUiThread { preview()!!.controller!!.feedFrame(frame) }
        // The redesign action only appears on the result screen, so seeing it marks the scan as
        // handled.
        waitFor { shows(R.string.result_action_redesign) }
    }

    @Test
    fun nonProUserGetsTheBannersAndASplashAdOnReturnAtMostOnceAMinute() {
        launch()
        // At first only the Scan tab's banner unit is loaded; Create and History each add their
        // own unit the first time they are opened.
        waitFor { AdView.loadedUnitIds == listOf("test-scan") }
        tab(R.string.home_create)
        waitFor { AdView.loadedUnitIds.size == 2 }
        tab(R.string.home_history)
        waitFor { AdView.loadedUnitIds == listOf("test-scan", "test-create", "test-history") }
        // Nothing app-open is shown during the first launch, only on a return.
        assertEquals(0, AppOpenAd.shownCount)
        stopAndStart()
        // The first return loads the high splash unit and shows it once.
        assertEquals(listOf("test-splash-high"), AppOpenAd.loadedUnitIds)
        assertEquals(1, AppOpenAd.shownCount)
        stopAndStart()
        // A second return soon after loads again, giving two entries, but the show count stays at
        // 1.
        assertEquals(2, AppOpenAd.loadedUnitIds.size)
        assertEquals(1, AppOpenAd.shownCount)
    }

    @Test
    fun proUserGetsNoBannerAndNoSplashAd() {
        // Pro status is set in both places the test can reach: the billing client's test purchases
        // and the cached billing status in preferences.
        BillingClient.addTestPurchase("qr_pro_lifelong")
        prefs.edit().putString(LocalConfig.BILLING_STATUS, Gson().toJson(BillingStatus(listOf("qr_pro_lifelong")))).commit()
        launch()
        // This log line shows the scan screen reached its ads step, so the empty lists below mean
        // no ads were loaded rather than a screen that has not started yet.
        waitFor { logged("adsId = test-scan") }
        stopAndStart()
        assertEquals(emptyList<String>(), AdView.loadedUnitIds)
        assertEquals(emptyList<String>(), AppOpenAd.loadedUnitIds)
    }

    @Test
    fun splashAdFallsBackToTheNextLevelWhoseUnitIsSet() {
        launch()
        waitFor { AdView.loadedUnitIds.isNotEmpty() }
        val rc = Firebase.remoteConfig
        try {
            // Two rounds, both with the high unit empty: an empty mid falls through to the low
            // unit, and a set mid is used.
            for ((mid, expected) in listOf("" to "unit-low", "unit-mid" to "unit-mid")) {
                val task = rc.setDefaultsAsync(mapOf(RemoteConfig.ADS_SPLASH_HIGH to "", RemoteConfig.ADS_SPLASH_MID to mid, RemoteConfig.ADS_SPLASH_LOW to "unit-low"))
                // setDefaultsAsync finishes in the background, so the round waits before
                // triggering a return.
                waitFor { task.isComplete }
                // Cleared so only the load caused by this return is compared.
                AppOpenAd.loadedUnitIds.clear()
                stopAndStart()
                assertEquals(listOf(expected), AppOpenAd.loadedUnitIds)
            }
        } finally {
            // Restores the bundled defaults so later tests read the usual units.
            rc.setDefaultsAsync(R.xml.remote_config_default)
        }
    }

    @Test
    fun saveShowsTheFinishAdAndLeavingAResultAsksForAReviewWhenDue() {
        launch()
        scenario.recreate() // as on rotation: the kept view model must not ask twice
        // Recreation creates a new activity instance, so the stored reference is refreshed.
        scenario.onActivity { activity = it }
        scan("ads and rate-us")
        // Only one high finish unit load is recorded even though the activity was recreated.
        assertEquals(listOf("test-finish-high"), InterstitialAd.loadedUnitIds)
        click(R.string.result_action_redesign)
        waitFor { shows(R.string.beauty_save) }
        compose.runOnUiThread { // a draw records the card's picture, which Save writes
            activity.window.decorView.let { it.draw(android.graphics.Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
        }
        click(R.string.beauty_save)
        waitFor { shows(R.string.edit_result_title) }
        // After Save, two finish loads and one show are recorded.
        assertEquals(2, InterstitialAd.loadedUnitIds.size)
        assertEquals(1, InterstitialAd.shownCount)
        // first leave: never rated, so the in-app review is asked for (it fails without the Play Store)
        back()
        // The HAD_RATING flag together with the failed-task log shows that the review request
        // actually ran.
        waitFor { prefs.getBoolean(LocalConfig.HAD_RATING, false) && logged("task failed") }
        val firstRate = prefs.getLong(LocalConfig.LAST_RATE_TIME, 0)
        // The last rate time was written within the last 10 seconds, so it came from this leave.
        assertTrue(System.currentTimeMillis() - firstRate < 10_000)
        // rated within the interval: leaving a result shows the finish ad instead
        scan("second code")
        // This leave falls within the interval, so the finish ad shows and the count rises to 2.
        back()
        assertEquals(2, InterstitialAd.shownCount)
        // the interval (3 days) has passed: asked again, so the status was reset after the first
        prefs.edit().putLong(LocalConfig.LAST_RATE_TIME, firstRate - 4 * LocalConfig.A_DAY.toLong()).commit()
        // The last rate time was moved back 4 days, past the 3-day interval, so this leave should
        // ask for a review again instead of showing the ad.
        scan("third code")
        back()
        // The prompt rewrites the last rate time to now. That is at least firstRate, while the
        // stored value was 4 days earlier.
        waitFor { prefs.getLong(LocalConfig.LAST_RATE_TIME, 0) >= firstRate }
        // The count is unchanged, so no finish ad was shown on this leave.
        assertEquals(2, InterstitialAd.shownCount)
        // two prompts; each test's application plants one more tree, and each tree logs once
        assertEquals(2 * Timber.treeCount, ShadowLog.getLogs().count { it.msg == "showGoogleRateUs" })
    }

    @Test
    fun rateUsDialogThanksAGoodRatingClosesOnAPoorOneAndTakesFeedbackBySwiping() {
        launch()
        var closed = 0
        // The dialog should start this store intent on Rate now. The resolve info makes the shadow
        // package manager report an app that can handle it.
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${app.packageName}"))
        shadowOf(app.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        for (good in listOf(true, false)) {
            // key(good) gives each round its own dialog identity, so state left from the previous
            // round's dialog is not reused.
            compose.runOnUiThread { activity.setContent { QRCodeTheme { key(good) { RateUsDialog { closed++ } } } } }
            waitFor { shows(R.string.rate_us_title) }
            // In the poor round, okay is picked, and the dialog should close without the thank-you
            // step.
            click(if (good) R.string.smile_rating_good else R.string.smile_rating_okay)
            if (good) {
                waitFor { shows(R.string.rate_us_thank_you) }
                click(R.string.rate_us_rate_now)
                assertEquals(store.data, shadowOf(activity).nextStartedActivity.data)
            }
            // closed counts across rounds: 1 after the good round and 2 after the poor one.
            waitFor { closed == if (good) 1 else 2 }
        }
        compose.runOnUiThread { activity.setContent { QRCodeTheme { RateUsDialog { closed++ } } } }
        waitFor { shows(R.string.rate_us_title) }
        // The only node with a scroll action is swiped left to reach the feedback page.
        compose.onNode(hasScrollAction()).performTouchInput { swipeLeft() }
        waitFor { shows(R.string.rate_us_feedback_title) }
        click(R.string.rate_us_feedback_option_ads)
        click(R.string.rate_us_submit)
        // Submitting feedback is the third close.
        waitFor { closed == 3 }
    }
}
