/*
 * Drives the whole app through MainActivity's Compose UI under Robolectric: the history list, the
 * settings actions, the quick-settings tile and the purchase screen. Each test finds nodes by
 * string resources or content descriptions and, with the helpers at the end of the class, waits up
 * to WAIT ms for text to appear, because rows, prices and toasts arrive asynchronously. Billing is
 * driven through static hooks on BillingClient that seed purchases and record launched product
 * ids. System services are replaced with reflection proxies made by fake. Shared state (those
 * hooks, the app database and the Firebase remote config defaults) is reset after every test so
 * that one test's changes do not leak into the next.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader

import android.app.PendingIntent
import android.app.StatusBarManager
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.service.quicksettings.IQSService
import android.service.quicksettings.TileService
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.core.view.children
import com.android.billingclient.api.BillingClient
import com.android.internal.statusbar.IAddTileResultCallback
import com.android.internal.statusbar.IStatusBarService
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.QRDatabase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.ScannedQRCode
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.service.QRTileService
import com.google.android.gms.ads.AdView
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.google.firebase.remoteconfig.ktx.remoteConfig
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class HistorySettingsPurchaseTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    private val activity get() = compose.activity

    // A previous test's IO work may have reopened the database in that test's folder
    @Before
    fun forgetStaleDatabase() = forgetAppDatabase()

    @After
    fun tearDown() {
        // These BillingClient lists are static, so without clearing them a purchase seeded or
        // launched here would be seen by the next test.
        BillingClient.clearTestPurchases()
        BillingClient.launchedProductIds.clear()
        forgetAppDatabase()
        // The trial test overrides a default, so the defaults from the app's XML are set again and
        // the test waits for the task to finish.
        await(Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_default))
    }

    @Test
    fun historyGroupsByDayDeletesTheSelectedAndOpensACode() {
        tab(R.string.home_history).performClick()
        waitFor(s(R.string.history_empty_hint))
        val now = System.currentTimeMillis()
        // Day headers are expected in the default locale's yyyy-MM-dd form.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // newest first, so each row lands below the shown ones and the list is not scrolled away from them
        add("https://b.example", "URL", now)
        add("alpha", "TEXT", now - 1_000)
        // 86_400_000 ms is one day, so this row falls under yesterday's header.
        add("old", "TEXT", now - 86_400_000)
        waitFor("old")
        val expected = listOf(day.format(now), "https://b.example", "URL", "alpha", day.format(now - 86_400_000), "old")
        // Sorting by each node's top edge must leave the list unchanged: today's header, the URL
        // row with its type, alpha, then yesterday's header and old.
        assertEquals(expected, expected.sortedBy { compose.onNodeWithText(it, useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.top })

        // The first "edit" node enters selection mode, and the second deletes the selection, after
        // which the select-all control disappears.
        val edit = compose.onAllNodesWithContentDescription("edit")
        val selectAll = s(R.string.history_select_all)
        edit[0].performClick()
        click(selectAll)
        // Pressing select all twice clears the selection again, so only "old" is selected when the
        // delete runs.
        click(selectAll)
        click("old")
        edit[1].performClick()
        compose.waitUntil(WAIT) { !shown("old") && !shown(selectAll) }
        assertTrue(shown("alpha") && shown("https://b.example"))
        edit[0].performClick()
        // This time everything is selected, so the delete empties the history.
        click(selectAll)
        edit[1].performClick()
        waitFor(s(R.string.history_empty_hint))

        add("delta", "TEXT", now)
        waitFor("delta")
        click("delta")
        val clipboard = activity.getSystemService(ClipboardManager::class.java)!!
        // Tapping a row copies its text to the clipboard, and the main looper is idled on every
        // poll so the copy can run.
        compose.waitUntil(WAIT) { ShadowLooper.idleMainLooper(); clipboard.primaryClip?.getItemAt(0)?.text?.toString() == "delta" }
    }

    @Test
    fun settingsKeepTheTogglesAndStartShareRateFeedbackAndPrivacy() {
        tab(R.string.home_settings).performClick()
        // Each toggle starts on, so one click turns it off, and a new LocalConfig reads all three
        // as false.
        for (toggle in listOf(R.string.settings_vibrate_title, R.string.settings_beep_title, R.string.settings_auto_open)) scrollClick(s(toggle))
        val config = LocalConfig(activity)
        assertFalse(config.vibrateEnable() || config.beepEnable() || config.autoOpen())

        scrollClick(s(R.string.settings_share))
        val share = started()!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val link = "https://play.google.com/store/apps/details?id=${activity.packageName}"
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))

        scrollClick(s(R.string.settings_rate_us))
        // With no app to handle the store link, a toast appears. After a default handler is
        // registered below, the same click starts the store intent.
        assertEquals("No play store or browser app", ShadowToast.getTextOfLatestToast())
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${activity.packageName}"))
        shadowOf(activity.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply {
            isDefault = true
            activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store"; applicationInfo = ApplicationInfo().apply { packageName = "store" } }
        })
        scrollClick(s(R.string.settings_rate_us))
        assertEquals(store.data, started()!!.data)

        scrollClick(s(R.string.settings_feedback))
        val mail = started()!!
        // The mailto: URI is on the selector while the recipient and a body with the version, API
        // level and device lines are extras.
        assertEquals(Uri.parse("mailto:"), mail.selector!!.data)
        assertArrayEquals(arrayOf("feedback@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Version-------------1.0.4\nAPI Level-----------${Build.VERSION.SDK_INT}\nDevice------"))

        scrollClick(s(R.string.settings_privacy))
        assertEquals("https://privacy-policy.example/", started()!!.dataString)
    }

    @Test
    fun addTileToastsTheAnswerAndTheTileOpensTheScanner() {
        // The fake status bar answers requestAddTile calls in order, first "added" and then "not
        // added", through the callback at argument index 4.
        val answers = ArrayDeque(listOf(StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_ADDED, StatusBarManager.TILE_ADD_REQUEST_RESULT_TILE_NOT_ADDED))
        ShadowServiceManager.addBinderService(Context.STATUS_BAR_SERVICE, IStatusBarService::class.java, fake<IStatusBarService> { name, args ->
            if (name == "requestAddTile") (args[4] as IAddTileResultCallback).onTileRequest(answers.removeFirst())
        })
        tab(R.string.home_settings).performClick()
        // Two clicks, so the success toast must come first and the failure toast second, matching
        // the queued answers.
        for (hint in listOf(R.string.settings_scan_add_tile_success_hint, R.string.settings_scan_add_tile_failed_hint)) {
            scrollClick(s(R.string.settings_add_tile))
            compose.waitUntil(WAIT) { ShadowToast.getTextOfLatestToast() == s(hint) }
        }

        val tile = Robolectric.setupService(QRTileService::class.java)
        var sent: PendingIntent? = null
        // mService is private in TileService, so it is set by reflection; startActivity calls then
        // reach the fake, which keeps the PendingIntent from argument 1.
        TileService::class.java.getDeclaredField("mService").apply { isAccessible = true }
            .set(tile, fake<IQSService> { name, args -> if (name == "startActivity") sent = args[1] as PendingIntent })
        tile.onClick()
        assertEquals(MainActivity::class.java.name, shadowOf(sent).savedIntent.component!!.className)
    }

    @Test
    fun purchaseShowsPricesAndAnUpgradeEndsUnpaidWithRestoreAndManage() {
        openPurchase(R.string.settings_upgrade)
        // All three plan prices must load before a plan is picked.
        for (price in listOf("$2.99", "$19.99", "$39.99")) waitFor(price)
        click(s(R.string.purchase_yearly))
        click(s(R.string.purchase_upgrade))
        // Launching a purchase only records the product id; nothing is bought, so the app stays
        // non-pro and the upgrade button remains.
        assertEquals(listOf("qr_pro_yearly"), BillingClient.launchedProductIds)
        compose.waitForIdle()
        assertFalse(LocalConfig(activity).billingStatus.isPro())
        assertTrue(shown(s(R.string.purchase_upgrade)))

        menu(R.string.purchase_subscriptions)
        assertEquals("https://play.google.com/store/account/subscriptions?package=${activity.packageName}", started()!!.dataString)
        menu(R.string.purchase_restore_purchase)
        // With no purchases, restore shows its first hint and then the empty hint, and both toasts
        // are checked.
        compose.waitUntil(WAIT) { ShadowToast.getTextOfLatestToast() == s(R.string.purchase_restore_empty_hint) }
        assertTrue(ShadowToast.showedToast(s(R.string.purchase_restore_hint)))

        compose.onNodeWithContentDescription("close").performClick()
        waitFor(s(R.string.settings_remove_ads))
    }

    @Test
    fun trialEnabledOffersContinueForTheTrial() {
        // Waiting for an AdView ensures the app has started up as non-pro before the defaults
        // change.
        compose.waitUntil(WAIT) { adViews() > 0 }
        // Adds free_trial_enabled = true to the XML defaults, so settings offers a free trial and
        // continue launches the trial product.
        await(Firebase.remoteConfig.setDefaultsAsync(DefaultsXmlParser.getDefaultsFromXml(activity, R.xml.remote_config_default) + ("free_trial_enabled" to "true")))
        openPurchase(R.string.settings_try_for_free)
        waitFor("Free trial, then $4.99")
        click(s(R.string.purchase_continue))
        assertEquals(listOf("qr_pro_trial"), BillingClient.launchedProductIds)
    }

    @Test
    fun aRestoredPurchaseMakesTheAppPro() {
        compose.waitUntil(WAIT) { adViews() > 0 }
        // Seeds an owned yearly purchase for restore to find.
        BillingClient.addTestPurchase("qr_pro_yearly")
        openPurchase(R.string.settings_upgrade)
        waitFor("$2.99")
        menu(R.string.purchase_restore_purchase)
        waitFor("Premium version", substring = true)
        compose.waitForIdle()
        assertEquals(s(R.string.purchase_restore_hint), ShadowToast.getTextOfLatestToast())
        // After restore, the monthly label is still shown and the yearly one is not.
        assertTrue(shown(s(R.string.purchase_monthly)) && !shown(s(R.string.purchase_yearly)))

        compose.onNodeWithContentDescription("close").performClick()
        waitFor(s(R.string.settings_vibrate_title))
        // As pro, settings drops the remove-ads card, gains a premium entry, and no tab contains
        // an AdView.
        assertFalse(shown(s(R.string.settings_remove_ads)))
        compose.onNodeWithContentDescription(s(R.string.settings_premium)).performClick()
        waitFor("Premium version", substring = true)
        compose.onNodeWithContentDescription("close").performClick()
        for (home in listOf(R.string.home_scan, R.string.home_create)) {
            tab(home).performClick()
            compose.waitForIdle()
            assertEquals(0, adViews())
        }
    }

    /**
     * Timeout for every waitUntil in this class: 30 s.
     */
    private val WAIT = 30_000L
    private fun s(id: Int) = activity.getString(id)
    private fun started(): Intent? = shadowOf(activity).nextStartedActivity
    private fun tab(label: Int) =
        compose.onNode(hasText(s(label)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))
    private fun shown(text: String, substring: Boolean = false) =
        compose.onAllNodesWithText(text, substring, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    private fun waitFor(text: String, substring: Boolean = false) = compose.waitUntil(WAIT) { shown(text, substring) }
    private fun click(text: String) = compose.onNodeWithText(text).performClick()
    private fun scrollClick(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()
    private fun menu(item: Int) {
        compose.onNodeWithContentDescription("more").performClick()
        click(s(item))
    }

    private fun openPurchase(card: Int) {
        tab(R.string.home_settings).performClick()
        waitFor(s(card))
        click(s(card))
        // The "more" button shows that the purchase screen is open.
        compose.waitUntil(WAIT) { compose.onAllNodesWithContentDescription("more").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun add(brief: String, type: String, date: Long) = runBlocking {
        // Rows go through the app's own database instance so the history screen picks them up.
        QRDatabase.getInstance(activity).scannedQRCodeDao()
            .insert(ScannedQRCode(type = type, rawValue = brief, creationDate = date, brief = brief, detailJson = "[]", displayText = brief))
    }

    private fun adViews(): Int {
        // Counts AdView instances recursively through every view group below the window's decor
        // view.
        fun count(v: View): Int = (if (v is AdView) 1 else 0) + ((v as? ViewGroup)?.children?.sumOf(::count) ?: 0)
        return count(activity.window.decorView)
    }

    private fun await(task: Task<*>) {
        // Task completion is delivered on the main looper, so the loop keeps idling it; there is
        // no timeout.
        while (!task.isComplete) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }

    /** A system service's side (status bar, quick settings host) that only reports the calls the app makes. */
    private inline fun <reified T> fake(crossinline onCall: (String, Array<Any?>) -> Unit): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            when (method.name) {
                "hashCode" -> 0
                "equals" -> false
                "toString" -> "fake"
                else -> onCall(method.name, args ?: arrayOf()).let { null }
            }
        } as T
}
