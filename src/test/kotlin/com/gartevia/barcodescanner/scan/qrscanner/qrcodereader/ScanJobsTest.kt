/*
 * End-to-end Robolectric tests of the scan flows in MainActivity, driven by stub camera frames,
 * picked image files and the Compose tree. A rule chain first clears the app database and makes
 * every media lookup by the shadow media player count as a beep. Only then does it start the
 * activity, so each test begins with an empty history. Helpers build barcode images with zxing and
 * either feed them to the PreviewView's controller or return them as a gallery pick result, then
 * wait for result text while idling the main looper. The checks read back the saved rows from
 * QRDatabase, the started intents, the clipboard, toasts, the vibration time and the drawn code
 * image.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Vibrator
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Settings
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.QRDatabase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.ScannedQRCode
import com.google.android.gms.maps.MapView
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.MultiFormatWriter
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Calendar
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
class ScanJobsTest {
    /**
     * Counts media info lookups by ShadowMediaPlayer; a positive count is taken as the beep having
     * been loaded.
     */
    private val beeps = AtomicInteger()
    private val compose = createAndroidComposeRule<MainActivity>()

    // A fresh database and a media player that knows the beep, before the activity starts
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            forgetAppDatabase()
            // MediaInfo(100, 0) describes every source as a 100 ms clip that is ready with no
            // preparation delay.
            ShadowMediaPlayer.setMediaInfoProvider { beeps.incrementAndGet(); ShadowMediaPlayer.MediaInfo(100, 0) }
        }
    }).around(compose)

    private val activity get() = compose.activity
    private val config get() = LocalConfig(activity)
    /**
     * Text of the first clip item, or null when the clipboard holds nothing.
     */
    private val clipboard get() = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()
    /**
     * Length of the last vibration the shadow vibrator recorded; the picked-image test expects 0
     * when vibration is turned off.
     */
    private val vibrated get() = shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds

    /**
     * Lays the codes side by side on white: each slot is 340 px wide after a 40 px margin, so two
     * QR texts give a 720 by 380 image with codes at x 40 and 380, and no texts give a blank 40 by
     * 380 image.
     */
    private fun image(vararg texts: String, format: BarcodeFormat = BarcodeFormat.QR_CODE): Bitmap {
        val h = if (format == BarcodeFormat.QR_CODE) 300 else 120
        val bm = Bitmap.createBitmap(340 * texts.size + 40, h + 80, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        texts.forEachIndexed { i, text ->
            val m = MultiFormatWriter().encode(text, format, 300, h)
            // Only dark modules are painted, because the canvas is already white; EAN-13 uses a
            // 300 by 120 matrix.
            for (x in 0 until m.width) for (y in 0 until m.height) if (m[x, y]) bm.setPixel(40 + i * 340 + x, 40 + y, Color.BLACK)
        }
        return bm
    }

    // The code image as the screen draws it, read back with zxing
    private fun codeImage(): String {
        // Crops the node's window bounds out of a full rendering of the decor view; the float
        // bounds are truncated to whole pixels.
        val box = compose.onNodeWithContentDescription("qrcode").fetchSemanticsNode().boundsInWindow
        val view = activity.window.decorView
        val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        return decode(Bitmap.createBitmap(screen, box.left.toInt(), box.top.toInt(), box.width.toInt(), box.height.toInt()))
    }

    private fun decode(bm: Bitmap): String {
        val px = IntArray(bm.width * bm.height).also { bm.getPixels(it, 0, bm.width, 0, 0, bm.width, bm.height) }
        // TRY_HARDER trades speed for a more thorough search; decode throws rather than returning
        // null when no code is found, which fails the test.
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bm.width, bm.height, px))), mapOf(DecodeHintType.TRY_HARDER to true)).text
    }

    /**
     * Idles the main looper on each poll, so work posted to the main thread runs between checks;
     * waitUntil throws after 20 seconds.
     */
    private fun waitFor(what: () -> Boolean) = compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(); what() }
    /**
     * Searches the unmerged tree, so text held inside merged nodes such as buttons still counts.
     */
    private fun waitForText(text: String) = waitFor { compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
    private fun click(text: Int) = compose.onNodeWithText(activity.getString(text)).performClick()
    /**
     * Blocks for the first emission of the DAO's flow, a snapshot of every saved row; the DAO sets
     * the order, and the first test expects the newest scan first.
     */
    private fun rows(): List<ScannedQRCode> = runBlocking { QRDatabase.getInstance(activity).scannedQRCodeDao().getAll().first() }
    /**
     * Drains Robolectric's queue of started intents. Calling it and dropping the result clears
     * older intents, so the next call sees only new ones.
     */
    private fun started(): List<Intent> = generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    private fun camera(): LifecycleCameraController {
        compose.waitForIdle()
        // Looked up fresh on each call, because after going back from a result the scan screen may
        // hold a new controller.
        return findView(activity.window.decorView, PreviewView::class.java)!!.controller!!
    }

    /**
     * nanoTime in the name keeps each pick's file distinct, so two picks in one test never
     * overwrite each other.
     */
    private fun png(bm: Bitmap) = File(activity.cacheDir, "pick${System.nanoTime()}.png").apply { outputStream().use { bm.compress(Bitmap.CompressFormat.PNG, 100, it) } }

    private fun pick(file: File) {
        // Clears old intents first, so last() below is the gallery request.
        started()
        compose.onNodeWithContentDescription("gallery").performClick()
        val request = started().last()
        // Answers that request as if the user had chosen the file, handing its file Uri back to
        // the activity.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /**
     * Selection markers are clickable nodes whose content description is one empty string; sorting
     * by left edge makes first() the leftmost code.
     */
    private fun markers() = compose.onAllNodes(SemanticsMatcher("marker") {
        it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("")
    }).fetchSemanticsNodes().sortedBy { it.boundsInRoot.left }

    /**
     * Waits for the scan tab label, so back() returns only once the home screen shows again.
     */
    private fun back() = compose.onNodeWithContentDescription("back").performClick().also { waitForText(activity.getString(R.string.home_scan)) }

    @Test
    fun cameraFrameWithOneCodeBeepsSavesItAndItsResultShowsPreviewOpensCopiesAndGoesBack() {
        // Port 0 lets the system pick a free loopback port; the handler serves a page whose
        // og:title and og:description the result screen is expected to show.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/page") { ex ->
                val body = """<html><head><meta property="og:title" content="Loopback Page"><meta content="Served here" property="og:description"></head></html>""".toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            // With auto-open off, the result screen does not fire the URL intent by itself, so
            // started() below holds only the intent from the tap.
            config.setAutoOpen(false)
            val url = "http://127.0.0.1:${server.address.port}/page"
            val controller = camera()
            compose.onNodeWithContentDescription("flash").performClick()
            // The stub CameraControl only records the torch flag, so this checks that the flash
            // button reached it.
            assertTrue(controller.cameraControl!!.isTorchOn)
            controller.feedFrame(image(url))
            // The same frame is fed twice, yet the row check below expects a single saved row.
            controller.feedFrame(image(url))
            waitForText(activity.getString(R.string.result_action_url))
            assertEquals(listOf("URL" to url), rows().map { it.type to it.rawValue })
            // 20 ms is the vibration length expected for one scan while vibration is on.
            assertEquals(20L, vibrated)
            assertTrue(beeps.get() > 0)
            // The code image drawn on the result screen must decode back to the same URL.
            assertEquals(url, codeImage())
            waitForText("Loopback Page")
            compose.onNodeWithText("Served here").assertExists()
            started()
            click(R.string.result_action_url)
            // Tapping the URL action starts exactly one ACTION_VIEW intent for the scanned
            // address.
            assertEquals(listOf(Intent.ACTION_VIEW to Uri.parse(url)), started().map { it.action to it.data })
            click(R.string.result_action_copy)
            // The copy action writes the type label before the value, not the bare URL.
            assertEquals("URL: $url", clipboard)
            assertEquals(activity.getString(R.string.result_hint_copy_text), ShadowToast.getTextOfLatestToast())
            back()
            // a new camera after the scan: its torch is off, and the button's next tap turns it on
            compose.onNodeWithContentDescription("flash").performClick()
            // camera() here returns the new controller, whose torch starts off until the tap
            // above.
            assertTrue(camera().cameraControl!!.isTorchOn)
            camera().feedFrame(image("second scan"))
            waitForText(activity.getString(R.string.result_action_text))
            // The new TEXT scan is listed ahead of the earlier URL row.
            assertEquals(listOf("TEXT" to "second scan", "URL" to url), rows().map { it.type to it.rawValue })
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }

    @Test
    fun cameraFrameWithTwoCodesShowsTheSelectionUntilBackAndSavesTheTappedOne() {
        config.setAutoOpen(false)
        // Two codes in one 720 by 380 frame, at x 40 and x 380.
        val frame = image("left-code", "right-code")
        camera().feedFrame(frame)
        waitForText(activity.getString(R.string.scan_multi_hint))
        assertEquals(2, markers().size)
        // Back is dispatched on the UI thread; it must clear the markers while staying on the scan
        // screen, so the same frame can be fed again.
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        waitFor { markers().isEmpty() }
        camera().feedFrame(frame)
        waitFor { markers().size == 2 }
        val left = markers().first().id
        // Clicks the marker by semantics id, because every marker has the same empty description.
        compose.onNode(SemanticsMatcher("left marker") { it.id == left }).performClick()
        waitForText(activity.getString(R.string.result_action_text))
        compose.onNodeWithText("left-code").assertExists()
        // Only the tapped code is saved; right-code never reaches the database.
        assertEquals(listOf("left-code"), rows().map { it.rawValue })
    }

    @Test
    fun pickedImageGivesTheToastTheWifiResultOrTheSelection() {
        // Beep and vibration are turned off, so a later check expects zero of both.
        config.setAutoOpen(false)
        config.setBeepEnable(false)
        config.setVibrateEnable(false)
        // A file that is not an image is picked first; the empty-rows check below shows that it
        // leaves no row.
        pick(File(activity.cacheDir, "notes.txt").apply { writeText("not an image") })
        // image() with no texts is a blank 40 by 380 white bitmap, which must end in the no-code
        // toast.
        pick(png(image()))
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.scan_no_qr_found_hint) }
        assertEquals(emptyList<ScannedQRCode>(), rows())
        pick(png(image("WIFI:T:WPA;S:HomeNet;P:s3cret;;")))
        waitForText(activity.getString(R.string.result_action_wifi))
        assertEquals(listOf("WIFI" to "HomeNet"), rows().map { it.type to it.wifi?.ssid })
        assertEquals(0 to 0L, beeps.get() to vibrated)
        started()
        click(R.string.result_action_wifi)
        // Connecting to Wi-Fi opens the system Wi-Fi settings, copies the password and names the
        // network in a toast.
        assertEquals(listOf(Settings.ACTION_WIFI_SETTINGS), started().map { it.action })
        assertEquals("s3cret", clipboard)
        assertEquals(activity.getString(R.string.result_hint_connect_wifi, "HomeNet"), ShadowToast.getTextOfLatestToast())
        back()
        // A picked image holding two codes leads to the same selection screen as a camera frame.
        pick(png(image("one", "two")))
        waitForText(activity.getString(R.string.scan_multi_hint))
        assertEquals(2, markers().size)
    }

    @Test
    fun ean13ResultShowsTheBarcodeSearchesTheProductAndDownloads() {
        config.setAutoOpen(false)
        // One EAN-13 slot gives a 380 by 200 image.
        camera().feedFrame(image("4006381333931", format = BarcodeFormat.EAN_13))
        waitForText(activity.getString(R.string.result_action_product))
        assertEquals(listOf("PRODUCT" to "4006381333931"), rows().map { it.type to it.rawValue })
        // A product barcode offers no redesign action.
        assertEquals(0, compose.onAllNodesWithText(activity.getString(R.string.result_action_redesign)).fetchSemanticsNodes().size)
        assertEquals("4006381333931", codeImage())
        started()
        click(R.string.result_action_product)
        // The product action searches the digits on the web.
        assertEquals(listOf(Uri.parse("https://www.google.com/search?q=4006381333931")), started().map { it.data })
        val png = ByteArrayOutputStream()
        // The test expects the download's insert to yield this first MediaStore image Uri, so the
        // saved PNG bytes land in png.
        shadowOf(activity.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), png)
        click(R.string.result_action_download)
        val entry = shadowOf(activity.contentResolver).insertStatements.single().contentValues
        assertTrue(entry.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("QRCODE-"))
        assertEquals("DCIM/EZ Scanner", entry.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        val saved = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size())
        // The saved image is 1024 by 635 and must still decode to the same digits.
        assertEquals(listOf(1024, 635, "4006381333931"), listOf(saved.width, saved.height, decode(saved)))
        assertEquals(activity.getString(R.string.edit_result_save_hint), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun autoOpenFiresEachTypesIntentAndRedesignOpensTheEditor() {
        // Each payload is paired with the type title its result screen shows; auto-open is not
        // turned off here, so the app must fire the matching intent without a tap.
        val cases = listOf(
            "tel:+15550100" to R.string.qr_type_phone,
            "MATMSG:TO:ann@mail.example;SUB:Hi;BODY:Yo;;" to R.string.qr_type_email,
            "smsto:+15550100:hello" to R.string.qr_type_sms,
            "geo:48.85,2.35" to R.string.qr_type_geo,
            "MECARD:N:Doe,Jane;TEL:+15550100;;" to R.string.qr_type_contact,
            "BEGIN:VEVENT\nSUMMARY:Standup\nDTSTART:20250115T093000\nDTEND:20250115T100000\nEND:VEVENT" to R.string.qr_type_event,
        )
        val opened = cases.map { (text, title) ->
            started()
            // The previous case's intents were drained just before this frame is fed.
            camera().feedFrame(image(text))
            waitForText(activity.getString(title))
            // The intent may come after the result text appears, so the test waits for one before
            // taking it.
            waitFor { shadowOf(activity).peekNextStartedActivity() != null }
            // For the geo case it also waits until a MapView is in the view tree before leaving
            // the screen.
            if (title == R.string.qr_type_geo) waitFor { findView(activity.window.decorView, MapView::class.java) != null }
            // single() proves there is exactly one intent per case; the event case stays on its
            // result screen so the redesign button can be tapped at the end.
            started().single().also { if (title != R.string.qr_type_event) back() }
        }
        assertEquals(Intent.ACTION_DIAL to Uri.parse("tel:+15550100"), opened[0].action to opened[0].data)
        assertEquals(listOf("ann@mail.example"), opened[1].getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        // The SMS text travels in the sms_body extra, apart from the smsto Uri.
        assertEquals(listOf(Uri.parse("smsto:+15550100"), "hello"), listOf(opened[2].data, opened[2].getStringExtra("sms_body")))
        assertEquals(Uri.parse("geo:48.85,2.35"), opened[3].data)
        assertEquals(Intent.ACTION_INSERT to "Jane Doe", opened[4].action to opened[4].getStringExtra(ContactsContract.Intents.Insert.NAME))
        // DTSTART has no trailing Z, so the event is taken as local time: the begin extra, read in
        // the default zone, must be 15 January 2025 at hour 9.
        val begin = Calendar.getInstance().apply { timeInMillis = opened[5].getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0) }
        assertEquals(listOf("Standup", 2025, Calendar.JANUARY, 15, 9), listOf(opened[5].getStringExtra(CalendarContract.Events.TITLE),
            begin[Calendar.YEAR], begin[Calendar.MONTH], begin[Calendar.DAY_OF_MONTH], begin[Calendar.HOUR_OF_DAY]))
        click(R.string.result_action_redesign)
        // Redesign opens the editor, which shows the beauty_title heading.
        waitForText(activity.getString(R.string.beauty_title))
    }
}
