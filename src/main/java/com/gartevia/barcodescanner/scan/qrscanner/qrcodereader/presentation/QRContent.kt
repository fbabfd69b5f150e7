/*
 * Builds the app's root Compose screen. It shows a transparent status bar, starts the view model
 * once with the current activity, and ties splash-ad loading and showing to lifecycle stop and
 * start events. A NavHost starting at "home" maps string routes to screens. Routes with query
 * arguments go through small private helpers that read typed values from the back-stack entry's
 * arguments and convert them: Long ids become Int, and the type string becomes a QRType value.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.compable.ComposableLifecycle
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.QRType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.BeautyScreen
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit.EditScreen
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.editresult.EditResultScreen
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.HomeScreen
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.purchase.PurchaseScreen
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.scanresult.ScanResultScreen

@Composable
fun QRContent() {
    val nav = rememberNavController()
    val vm = hiltViewModel<QRViewModel>()
    // The cast needs the composition's context to be an Activity, because both init and ad showing
    // take one.
    val activity = LocalContext.current as Activity
    rememberSystemUiController().isStatusBarVisible = true
    rememberSystemUiController().setStatusBarColor(Color.Transparent, true)
    // Keying on Unit runs init once, when QRContent enters composition, rather than on every
    // recomposition.
    LaunchedEffect(Unit) {
        vm.init(activity)
    }
    // Reload the splash ad when leaving the app and show it on return
    ComposableLifecycle(onEvent = { _, e ->
        if (e == Lifecycle.Event.ON_STOP) {
            vm.loadSplashAds()
        } else if (e == Lifecycle.Event.ON_START) {
            // The ad is shown, and its show time recorded, only when a splash ad is available; a
            // null result shows nothing on this start.
            vm.getSplashAd()?.let {
                it.show(activity)
                vm.updateSplashShowTime()
            }
        }
    })
    Box(modifier = Modifier.fillMaxSize()) {

        // This inner box adds navigation-bar padding so every screen sits above the system
        // navigation bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                .navigationBarsPadding(),
        ) {
            NavHost(
                navController = nav,
                startDestination = "home",
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                    .background(MaterialTheme.colorScheme.surfaceDim.copy(0.2f))
            ) {
                composable("home") {
                    HomeScreen(nav)
                }

                composable(
                    "result?id={id}",
                    arguments = listOf(navArgument(name = "id") {
                        // Declared as Long so that resultContent can read it with getLong;
                        // "result?id=42" arrives as 42L.
                        type = NavType.LongType
                    })
                ) {
                    resultContent(nav, it)
                }

                composable(
                    "generate?type={type}",
                    arguments = listOf(navArgument(name = "type") {
                        type = NavType.StringType
                        // Navigating to a bare "generate" route yields URL for type.
                        defaultValue = QRType.URL.name
                    })
                ) {
                    generateContent(nav, it)
                }

                composable(
                    "beauty?id={id}",
                    arguments = listOf(navArgument(name = "id") {
                        // Unlike the result and editresult ids, the beauty id stays a string.
                        type = NavType.StringType
                    })
                ) {
                    beautyContent(nav, it)
                }

                composable(
                    "editresult?id={id}",
                    arguments = listOf(navArgument(name = "id") {
                        type = NavType.LongType
                    })
                ) {
                    editResultContent(nav, it)
                }

                composable(
                    "purchase"
                ) {
                    PurchaseScreen(nav)
                }
            }

        }

    }

}

/**
 * Narrows the Long id to Int for ScanResultScreen, so 42L becomes 42; the non-null assertion
 * relies on the route having declared arguments.
 */
@Composable
private fun resultContent(nav: NavHostController, entry: NavBackStackEntry) =
    ScanResultScreen(nav, entry.arguments!!.getLong("id").toInt())

/**
 * valueOf needs an exact constant name, so "generate?type=URL" gives QRType.URL, and any other
 * string makes valueOf throw IllegalArgumentException.
 */
@Composable
private fun generateContent(nav: NavHostController, entry: NavBackStackEntry) =
    EditScreen(nav, QRType.valueOf(entry.arguments!!.getString("type")!!))

/**
 * Passes the id string to BeautyScreen unchanged; the assertions require the route to carry an id.
 */
@Composable
private fun beautyContent(nav: NavHostController, entry: NavBackStackEntry) =
    BeautyScreen(nav, entry.arguments!!.getString("id")!!)

/**
 * Does the same Long-to-Int narrowing as resultContent, here for EditResultScreen.
 */
@Composable
private fun editResultContent(nav: NavHostController, entry: NavBackStackEntry) =
    EditResultScreen(nav, entry.arguments!!.getLong("id").toInt())
