/*
 * Robolectric UI test of the home screen's tab bar: it starts MainActivity, finds each tab by its
 * localized label plus the Tab role, and checks that clicking a tab selects it, with the settings
 * tab also showing the vibrate option.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Matching on the Tab role as well as the text keeps the query off other nodes with the same
     * label, since onNode fails when more than one node matches.
     */
    private fun tab(label: Int) =
        compose.onNode(hasText(compose.activity.getString(label)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))

    @Test
    fun homeShowsTheFourTabsAndSwitchesToEach() {
        tab(R.string.home_scan).assertIsSelected()
        // The list ends on home_scan, so the loop also proves switching back to the tab that
        // starts out selected.
        for (label in listOf(R.string.home_create, R.string.home_history, R.string.home_settings, R.string.home_scan)) {
            tab(label).performClick()
            compose.waitForIdle()
            tab(label).assertIsSelected()
            if (label == R.string.home_settings) {
                val vibrate = compose.activity.getString(R.string.settings_vibrate_title)
                assertTrue(compose.onAllNodesWithText(vibrate, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty())
            }
        }
    }
}
