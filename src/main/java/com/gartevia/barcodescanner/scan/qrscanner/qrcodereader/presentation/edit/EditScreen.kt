/*
 * Shows the editor where the user enters content for one QRType and then creates the code. A Hilt
 * view model holds the state: the content section sends each edit to its update methods, and the
 * header and create button read title, validity and colour level back from it. On create, the text
 * is saved under a new random id and the app navigates to the beauty route with that id, leaving
 * home below it.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.QRType
import java.util.UUID

@Composable
fun EditScreen(navController: NavController, qrType: QRType) {
    val viewModel: EditViewModel = hiltViewModel()
    val context = LocalContext.current
    // The inited check skips init once the view model is set up, so returning to this screen with
    // the same view model does not reset what was entered.
    if (!viewModel.inited) {
        LaunchedEffect(Unit) {
            viewModel.init(qrType)
        }
    }


    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = MaterialTheme.colorScheme.background), // 背景
        verticalArrangement = Arrangement.Top, // 顶部对齐
        horizontalAlignment = Alignment.Start
    ) {
        // The title is a string resource id held by the view model, so it is resolved here at
        // composition.
        EditHeader(
            stringResource(viewModel.titleResId), qrType, onBack = {
                navController.popBackStack()
            }, onOpen = {
                viewModel.openApp(context, qrType)
            }
        )
        Box(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxSize()
                    .imePadding()
                    .verticalScroll(rememberScrollState()), // 顶部对齐
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(18.dp))

                EditContentSection(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    qrType = qrType,
                    onChange = viewModel::updateQRText,
                    onBriefChange = viewModel::updateBrief,
                    onDetailChange = viewModel::updateDetail,
                    onValidChange = viewModel::updateValid,
                    onColorLevelChange = viewModel::updateColorLevel,
                )
                // The tall bottom spacer lets the last field scroll clear of the create button,
                // which is overlaid at the bottom of the Box.
                Spacer(modifier = Modifier.height(112.dp))
            }
            EditCreateButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(24.dp),
                colorLevel = viewModel.colorLevel,
                valid = viewModel.valid
            ) {
                // The same id is used as the save key and as the route argument, so both refer to
                // one stored entry.
                val id = UUID.randomUUID().toString()
                viewModel.saveQRText(id, qrType)
                val routeStr = String.format("beauty?id=%s", id)
                // For example, an id of abc gives beauty?id=abc, and popping up to home without
                // inclusive removes this screen, so back from beauty lands on home.
                val navOps = NavOptions.Builder()
                    .setPopUpTo("home", inclusive = false)
                    .build()
                navController.navigate(routeStr, navOps)
            }
        }
    }
}
