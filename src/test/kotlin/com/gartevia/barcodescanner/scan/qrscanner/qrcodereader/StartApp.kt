/*
 * Starts MainActivity on a 411 by 891 dp xxhdpi screen, prints every Text semantics value and
 * renders the decor view into a PNG; it asserts nothing, so it passes whenever the activity starts
 * and draws without throwing.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The app's start under Robolectric: prints what the home screen shows and writes its screenshot. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        compose.waitForIdle()
        // Pre-order recursion: a node's own texts come before its children's, so the printed list
        // follows the tree from the top down.
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)
        println("Home screen: " + texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).joinToString(" | "))
        // The relative path resolves against the test run's working directory; the target folder
        // must already exist, because outputStream throws when the parent directory is missing.
        val file = File("target/home-screen.png")
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
