/*
 * Robolectric tests that drive MainActivity's Create tab end to end: filling each QR type's form,
 * styling the code in the beauty editor, saving, and checking the stored rows and PNG files. Saved
 * images are read back and decoded with ZXing, and pixel colours around the detected finder
 * patterns are compared with the styles chosen. The tall 400 by 1400dp window lays out more of
 * each screen at once. The database singleton is dropped before and after each test, so every test
 * starts with a fresh file. Helpers look up strings, wait for text, type into fields by index and
 * read all rows from the beauty DAO.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasScrollToIndexAction
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.QRType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.db.QRDatabase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.getNameByType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BeautyQRCode
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BrandColor
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.toDate
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.toISO8601
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.sheet.ColorDialogContent
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ui.theme.QRCodeTheme
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.detector.Detector
import java.io.File
import java.util.Calendar
import kotlin.math.hypot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1400dp")
class CreateJobsTest {
    /**
     * This rule launches MainActivity before each test, so tests start on the home screen.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    /**
     * A getter rather than a stored value: after forgetAppDatabase, each access takes whatever
     * instance getInstance returns at that moment.
     */
    private val dao get() = QRDatabase.getInstance(compose.activity).beautyQRCodeDao()

    /**
     * Runs both before and after every test, so neither an earlier test's database nor this test's
     * stays in the singleton.
     */
    @Before @After
    fun resetDb() = forgetAppDatabase()

    private fun s(id: Int) = compose.activity.getString(id)
    private fun shown(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    /**
     * Fails with a timeout after 15 seconds if the text never appears.
     */
    private fun waitFor(text: String) = compose.waitUntil(15_000) { shown(text) }
    /**
     * onNodeWithText requires exactly one match in the merged tree, so the label must be unique on
     * screen. waitForIdle then settles the recomposition the click causes.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performClick().also { compose.waitForIdle() }
    /**
     * i counts editable fields in semantics tree order, so 0 is the first field on the form.
     */
    private fun type(i: Int, text: String) = compose.onAllNodes(hasSetTextAction())[i].performTextInput(text)
    /**
     * runBlocking takes the DAO flow's first emission as a snapshot of all rows.
     */
    private fun rows() = runBlocking { dao.getAll().first() }

    private fun openType(type: Int) = openType(s(type))
    /**
     * Selects the Create tab by its text and Tab role, then taps the grid entry with that name.
     */
    private fun openType(name: String) {
        compose.onNode(hasText(s(R.string.home_create)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).performClick()
        click(name)
    }

    private fun createAndSave(): BeautyQRCode {
        click(s(R.string.edit_create))
        waitFor(s(R.string.beauty_title))
        save()
        // Tests that save several codes rely on the first row being the one that was just saved.
        return rows().first()
    }

    // Robolectric draws no frames by itself; a capture draws the screen, as the display would, before Save reads it
    private fun save() {
        compose.waitForIdle()
        val v = compose.activity.window.decorView
        v.draw(android.graphics.Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)))
        click(s(R.string.beauty_save))
        // The result screen's title marks the save as finished.
        waitFor(s(R.string.edit_result_title))
    }

    /**
     * Reads the saved file and decodes it into a Bitmap; decodeByteArray returns null if the bytes
     * are not an image.
     */
    private fun png(path: String) = File(path).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    // the first brand swatch (Ocean, #03045E) in the colour sheet, then its reset or OK button
    private fun pickOcean(then: String) {
        waitFor("Ocean")
        // The swatch has a click action but no text, description, editable text or toggle state;
        // index 0 is the first such node in the tree.
        compose.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription) and SemanticsMatcher.keyNotDefined(SemanticsProperties.EditableText) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.ToggleableState))[0].performClick()
        compose.onNodeWithContentDescription(then).performClick()
        // Only the reset path presses close afterwards; on the close path, then is already the
        // close button.
        if (then == "reset") compose.onNodeWithContentDescription("close").performClick()
    }

    /**
     * Copies every pixel in row-major order, the layout RGBLuminanceSource expects.
     */
    private fun pixels(b: Bitmap) = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }
    /**
     * HybridBinarizer turns luminance into black and white before QRCodeReader decodes it. A
     * missing or unreadable code throws instead of returning text.
     */
    private fun decode(b: Bitmap) = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(b.width, b.height, pixels(b))))).text
    /**
     * Compares the red, green and blue bytes (shifts 16, 8 and 0) and ignores alpha; each must
     * differ by less than 40. Example: 0xFF10105E against 0xFF03045E differs by 13, 12 and 0, so
     * it is near.
     */
    private fun near(c: Int, e: Int) = listOf(16, 8, 0).all { Math.abs((c shr it and 255) - (e shr it and 255)) < 40 }

    @Test
    fun urlStyledInTheEditorIsSavedSharedAndOpensFromHome() {
        openType(R.string.qr_type_url)
        // The first field of the URL form holds the link.
        type(0, "https://example.com/a")
        click(s(R.string.edit_create))
        waitFor(s(R.string.beauty_title))
        // template: the bottom-arrow "Subscribe" frame (circle eye frames, red eye balls, a logo)
        compose.onNode(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).performScrollToIndex(12)
        compose.onAllNodesWithContentDescription("cover")[0].performClick()
        compose.waitForIdle()
        click(s(R.string.beauty_shape_title))
        compose.onAllNodesWithContentDescription("")[0].performClick() // square eye frame
        click(s(R.string.beauty_color_title))
        click(s(R.string.beauty_color_eye_frame))
        pickOcean("reset") // the frame keeps its colour
        click(s(R.string.beauty_color_eye_ball))
        pickOcean("close")
        click(s(R.string.beauty_logo_title))
        compose.onAllNodesWithContentDescription("")[1].performClick() // dino, #228AC3
        save()
        // The result screen lists the saved content once the save completes.
        waitFor("https://example.com/a")

        // single() also checks that exactly one row was saved.
        val row = rows().single()
        assertEquals("URL" to "https://example.com/a", row.qrType to row.qrContent)
        val png = png(row.savePath)
        assertEquals("https://example.com/a", decode(png))
        assertTrue(png.height > png.width * 1.1) // the arrow label under the code
        // Detector finds the three finder patterns; its points come as bottom-left, top-left, then
        // top-right.
        val found = Detector(HybridBinarizer(RGBLuminanceSource(png.width, png.height, pixels(png))).blackMatrix).detect()
        val (bl, tl, tr) = found.points
        // m is one module in pixels. Finder centres sit 3.5 modules in from each side, so the two
        // top centres are the width minus 7 modules apart. Example: a 25-module code with centres
        // 360px apart gives 360 / 18 = 20px.
        val m = hypot(tr.x - tl.x, tr.y - tl.y) / (found.bits.width - 7)
        // The top-left finder's centre falls on the eye ball, which must show the picked swatch.
        assertTrue(near(png.getPixel(tl.x.toInt(), tl.y.toInt()), 0xFF03045E.toInt()))
        // Three modules left of the centre is the outer ring, the eye frame, whose colour was
        // reset.
        assertTrue(near(png.getPixel((tl.x - 3 * m).toInt(), tl.y.toInt()), 0xFF282828.toInt()))
        // Moving 3.3 modules up and left lands in the frame's corner, which is dark for the square
        // frame chosen earlier.
        assertTrue(Color.luminance(png.getPixel((tl.x - 3.3f * m).toInt(), (tl.y - 3.3f * m).toInt())) < 0.3f)
        // The midpoint between the top-right and bottom-left finders is the code's centre, where
        // the logo is drawn.
        assertTrue(near(png.getPixel(((tr.x + bl.x) / 2).toInt(), ((tr.y + bl.y) / 2).toInt()), 0xFF228AC3.toInt()))

        // Share starts a chooser. Its wrapped send intent carries a content URI from the app's
        // file provider that ends with the saved file's name.
        compose.onNodeWithContentDescription(s(R.string.edit_result_share)).performClick()
        val chooser = shadowOf(compose.activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "image/png", send.action to send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!
        assertEquals("content" to "${compose.activity.packageName}.fileprovider", uri.scheme to uri.authority)
        assertTrue(uri.path!!.endsWith("/" + File(row.savePath).name))

        // Download shows the same save toast the scan result screen uses.
        compose.onNodeWithContentDescription(s(R.string.result_action_download)).performClick()
        assertEquals(s(R.string.edit_result_save_hint), ShadowToast.getTextOfLatestToast())
        compose.onNodeWithContentDescription(s(R.string.result_action_redesign)).performClick()
        waitFor(s(R.string.beauty_title))
        // Back from the editor returns to the result screen; a second back returns home, where the
        // settings tab label shows.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        waitFor(s(R.string.edit_result_title))
        compose.activity.onBackPressedDispatcher.onBackPressed()
        waitFor(s(R.string.home_settings))
    }

    @Test
    fun everyTypeOfTheGridOpensItsEditScreenWithFields() {
        // Each type except ISBN and PRODUCT is opened from the grid by its display name.
        for (type in QRType.values().filter { it != QRType.ISBN && it != QRType.PRODUCT }) {
            openType(type.getNameByType(compose.activity))
            // The type name is the failure message, so a failing type is identified. Each form
            // needs at least one text field and the create button.
            assertTrue(type.name, compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() && shown(s(R.string.edit_create)))
            // Back returns to the grid before the next type is opened.
            compose.activity.onBackPressedDispatcher.onBackPressed()
            compose.waitForIdle()
        }
    }

    @Test
    fun wifiWithTheChosenAuthIsSavedAsItsPayload() {
        openType(R.string.qr_type_wifi)
        // The first field becomes the payload's S value and the second its P value.
        type(0, "home")
        type(1, "secret")
        // The auth picker starts on Open; choosing WPA/WPA2 makes the payload's type WPA.
        click("Open")
        click("WPA/WPA2")
        click(s(R.string.edit_create))
        waitFor(s(R.string.beauty_title))
        click(s(R.string.beauty_color_title))
        compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ToggleableState)).performClick()
        compose.onNodeWithContentDescription("swap").performClick()
        save()
        val png = png(rows().single().savePath)
        // The payload lists auth type, SSID, password and hidden flag, closed by two semicolons.
        assertEquals("WIFI:T:WPA;S:home;P:secret;H:false;;", decode(png))
        // points[1] is the top-left finder's centre.
        val tl = Detector(HybridBinarizer(RGBLuminanceSource(png.width, png.height, pixels(png))).blackMatrix).detect().points[1]
        assertTrue(near(png.getPixel(tl.x.toInt(), tl.y.toInt()), 0xFFCA3DB7.toInt())) // swapped: the end colour on top
        // The result screen lists both the auth name and the SSID.
        assertTrue(shown("WPA/WPA2") && shown("home"))
    }

    @Test
    fun colourSheetListsBrandsThatLoadAfterItOpens() {
        // Snapshot state lets the test change the brand list after composition; reading
        // brands.value inside setContent subscribes the content to it.
        val brands = mutableStateOf(emptyList<BrandColor>())
        compose.runOnUiThread {
            compose.activity.setContent {
                QRCodeTheme { ColorDialogContent(androidx.compose.ui.graphics.Color.Black, null, TemplateVO.default(), brands.value, {}, {}, {}) }
            }
        }
        compose.waitForIdle()
        // Set only after the sheet is idle, so seeing the brand proves the sheet picks up brands
        // that arrive later.
        brands.value = listOf(BrandColor(name = "Late", colorList = listOf("#2D6A4F")))
        waitFor("Late")
    }

    @Test
    fun outOfRangeOrPartialLocationIsRefused() {
        openType(R.string.qr_type_geo)
        // 95 lies outside the -90 to 90 range a latitude allows, and the field does not keep it.
        type(0, "95")
        type(1, "10")
        assertFalse(shown("95"))
        // With the first value refused, the create button stays disabled even though the second
        // value is valid.
        compose.onNode(hasText(s(R.string.edit_create)) and hasClickAction()).assertIsNotEnabled()
    }

    @Test
    fun socialTypeSavesTheSelectedCardAndOpensItsApp() {
        openType(R.string.qr_type_facebook)
        click(s(R.string.edit_open))
        // No app is installed for the package yet, so Open shows the not-found toast.
        assertEquals(s(R.string.edit_app_not_found_hint), ShadowToast.getTextOfLatestToast())
        // Registering a launcher activity for the social app's package makes the second Open start
        // that app.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.facebook.katana")
        shadowOf(compose.activity.packageManager).addResolveInfoForIntent(launch,
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.facebook.katana"; name = "Main" } })
        click(s(R.string.edit_open))
        assertEquals("com.facebook.katana", shadowOf(compose.activity).nextStartedActivity.component?.packageName)

        type(0, "https://fb.com/page")
        // Switching to username and back to link checks that the link text is the one that gets
        // saved.
        click(s(R.string.edit_facebook_username))
        type(0, "bob")
        click(s(R.string.edit_facebook_link))
        val row = createAndSave()
        assertEquals("https://fb.com/page", row.qrContent)
        assertTrue(shown("https://fb.com/page"))

        // every link-or-username type sends its link again when the link row is picked back
        val others = listOf(Triple(R.string.qr_type_instagram, R.string.edit_instagram_link, R.string.edit_instagram_username),
            Triple(R.string.qr_type_messenger, R.string.edit_messenger_link, R.string.edit_messenger_username),
            Triple(R.string.qr_type_tiktok, R.string.edit_tiktok_link, R.string.edit_tiktok_username),
            Triple(R.string.qr_type_linkedin, R.string.edit_linkedin_link, R.string.edit_linkedin_username),
            Triple(R.string.qr_type_x, R.string.edit_x_link, R.string.edit_x_username),
            Triple(R.string.qr_type_telegram, R.string.edit_telegram_link, R.string.edit_telegram_username))
        for ((t, link, username) in others) {
            // Back leaves the current editor before the next type is opened.
            compose.activity.onBackPressedDispatcher.onBackPressed()
            openType(t)
            type(0, "https://example.com/${s(t)}")
            click(s(username))
            type(0, "bob")
            click(s(link))
            // Again relies on the newest save being the first row.
            assertEquals("https://example.com/${s(t)}", createAndSave().qrContent)
        }
    }

    @Test
    fun eventKeepsItsDayOnABareConfirmAndListsAChangedEnd() {
        openType(R.string.qr_type_event)
        type(0, "Standup")
        // toDate formats today as shown on the date buttons; index 1 is the end date's button.
        val today = System.currentTimeMillis().toDate()
        compose.onAllNodesWithText(today)[1].performClick()
        compose.onNodeWithContentDescription("Switch to text input mode").performClick()
        val next = Calendar.getInstance().get(Calendar.YEAR) + 1
        // In text input mode the month, day and year digits are typed, which moves the end to a
        // day in the next year.
        compose.onNode(hasSetTextAction() and hasText("Date")).performTextReplacement("0115$next")
        click("Confirm")
        // Only the start button still shows today; confirming it without a change must keep its
        // day.
        compose.onNodeWithText(today).performClick()
        click("Confirm")
        val row = createAndSave()
        // The first 8 characters of today's ISO 8601 stamp are its date digits, which DTSTART must
        // carry.
        assertTrue(row.qrContent, row.qrContent.contains("DTSTART:" + System.currentTimeMillis().toISO8601().take(8)))
        assertTrue(row.qrContent, row.qrContent.contains("DTEND:${next}0115"))
        // The result screen lists the end date in dashed year-month-day form.
        assertTrue(compose.onAllNodesWithText("$next-01-15", substring = true).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun collectionListsDaysNewestFirstOpensAndDeletesRowsWithFiles() {
        // Milliseconds per day. The rows are dated 1000, 1001 and 1002 days after the epoch, the
        // last plus 5 ms.
        val day = 86_400_000L
        // Each file holds one byte; the test only checks whether the files exist.
        val files = (0..2).map { File(compose.activity.filesDir, "c$it.png").apply { writeBytes(byteArrayOf(1)) } }
        runBlocking {
            dao.insert(BeautyQRCode(qrType = "TEXT", qrContent = "old", savePath = files[0].path, creationDate = 1_000 * day, brief = "old", detailJson = "[]"))
            dao.insert(BeautyQRCode(qrType = "TEXT", qrContent = "mid", savePath = files[1].path, creationDate = 1_001 * day, brief = "mid", detailJson = "[]"))
            // This row has no detailJson, so it keeps the entity's default.
            dao.insert(BeautyQRCode(qrType = "URL", qrContent = "new", savePath = files[2].path, creationDate = 1_002 * day + 5, brief = "new"))
        }
        openType(R.string.create_collection)
        waitFor("new")
        val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { n -> n.config[SemanticsProperties.Text].map { it.text } }
        // Filtering the on-screen texts down to the three briefs shows their order, newest first.
        assertEquals(listOf("new", "mid", "old"), texts.filter { it in listOf("new", "mid", "old") })
        // Each of the three days appears as a yyyy-MM-dd label in the default time zone.
        assertTrue((1_000..1_002).all { java.text.SimpleDateFormat("yyyy-MM-dd").format(it * day) in texts })

        click("new") // no detail JSON: the result still opens
        waitFor(s(R.string.edit_result_title))
        compose.activity.onBackPressedDispatcher.onBackPressed()
        waitFor(s(R.string.create_collection))

        // The edit button starts selection. After mid is picked, the second node described as edit
        // removes the selected row.
        compose.onNodeWithContentDescription("edit").performClick()
        click("mid")
        compose.onAllNodesWithContentDescription("edit")[1].performClick()
        compose.waitUntil(10_000) { rows().size == 2 && !files[1].exists() } // files go after the rows
        // Only mid's file was deleted; the other two files remain.
        assertTrue(files[0].exists() && files[2].exists())

        // The list must drop mid while still showing old.
        compose.waitUntil(5_000) { shown("old") && !shown("mid") }
        compose.onNodeWithContentDescription("edit").performClick()
        click(s(R.string.history_select_all))
        compose.onAllNodesWithContentDescription("edit")[1].performClick()
        waitFor(s(R.string.create_empty_hint))
        // Select all followed by delete empties the table and removes all three files.
        compose.waitUntil(10_000) { rows().isEmpty() && files.none { it.exists() } }
    }
}
