/*
 * Shows the app's home screen: a page area above a bottom navigation bar with four tabs. The tab
 * index lives in one saved integer; tapping a tab writes it, and the `when` block reads it to pick
 * which page to compose. Labels, icons and pages are matched only by list position. Every page
 * gets the same NavController, so any navigation beyond the tabs is left to the pages.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.create.CreatePage
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.history.HistoryPage
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.scan.ScanPage
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.settings.SettingsPage

@Composable
fun HomeScreen(
    navController: NavController,
) {
    // rememberSaveable keeps the chosen tab across activity recreation, such as rotation. It
    // starts at 0, which opens the scan page.
    val selected = rememberSaveable {
        mutableIntStateOf(0)
    }
    // items and icons are parallel lists read by the same index, and their order must match the
    // `when` branches below. For example, index 2 gives the history label, the history icon and
    // HistoryPage.
    val items = listOf(
        stringResource(R.string.home_scan),
        stringResource(R.string.home_create),
        stringResource(R.string.home_history),
        stringResource(R.string.home_settings)
    )
    val icons = listOf(
        R.drawable.ic_home_scan,
        R.drawable.ic_home_create,
        R.drawable.ic_home_history,
        R.drawable.ic_home_settings
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top
    ) {
        // weight(1f) gives this box all the height left after the navigation bar is measured,
        // which keeps the bar pinned to the bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Only the selected page is composed, so switching tabs drops the previous page's
            // remembered state. Any index other than 0 to 2 falls through to SettingsPage.
            when (selected.intValue) {
                0 -> ScanPage(navController = navController)
                1 -> CreatePage(navController = navController)
                2 -> HistoryPage(navController = navController)
                else -> SettingsPage(navController = navController)
            }
        }
        NavigationBar(
            modifier = Modifier
                .fillMaxWidth(),
            tonalElevation = 0.dp
        ) {
            items.forEachIndexed { index, item ->
                val colors = NavigationBarItemColors(
                    selectedIconColor = MaterialTheme.colorScheme.primary,
                    selectedTextColor = MaterialTheme.colorScheme.primary,
                    selectedIndicatorColor = MaterialTheme.colorScheme.surface,
                    unselectedIconColor = MaterialTheme.colorScheme.outline,
                    unselectedTextColor = MaterialTheme.colorScheme.outline,
                    disabledIconColor = MaterialTheme.colorScheme.outline,
                    disabledTextColor = MaterialTheme.colorScheme.outline
                )
                NavigationBarItem(
                    selected = selected.intValue == index,
                    onClick = { selected.intValue = index },
                    icon = { Icon(painterResource(icons[index]), contentDescription = item) },
                    enabled = true,
                    label = { Text(item, style = MaterialTheme.typography.labelMedium) },
                    colors = colors
                )
            }
        }
    }
}
