/*
 * Shows a saved styled QR code image with its detail rows and offers save, share and redesign
 * actions. The Hilt-provided EditResultViewModel is asked to load the code by id, and the screen
 * then reads beautyQRCode and detailKeyValueItemList from it to render. Both the system back
 * gesture and the header back button leave through the same rule: if shouldShowRateUs holds,
 * showRateUs runs before the back stack is popped. The middle column scrolls while the action
 * section stays fixed below it.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.editresult

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.analytics.Analytics
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.shareImage
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.scanresult.ScanResultContentSection
import java.io.File
import java.util.UUID

@Composable
fun EditResultScreen(
    navController: NavController,
    beautyQRCodeId: Int,
) {
    // The view model is scoped to this navigation entry, so its loaded state survives
    // recompositions of this screen.
    val model: EditResultViewModel = hiltViewModel()

    // The context is captured here during composition because the action callbacks, the toast and
    // shareImage need it later, outside composition.
    val context = LocalContext.current

    // The load is requested only while inited is false, so coming back to this screen after the
    // model is set up does not start a second load.
    if (!model.inited) {
        // Keyed on Unit, the effect runs once each time it enters composition and not again on
        // ordinary recompositions.
        LaunchedEffect(Unit) { model.init(beautyQRCodeId) }
    }

    // Both branches pop the back stack; the rate-us prompt is only added in front of the pop.
    BackHandler {
        if (model.shouldShowRateUs()) {
            model.showRateUs()
            navController.popBackStack()
        } else {
            navController.popBackStack()
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        ) {
            // This repeats the BackHandler logic, so any change to how the screen exits has to be
            // made in both places.
            EditResultHeader(stringResource(R.string.edit_result_title)) {
                if (model.shouldShowRateUs()) {
                    model.showRateUs()
                    navController.popBackStack()
                } else {
                    navController.popBackStack()
                }
            }

            // weight(1f) gives this column the height left over after the header and actions, so
            // only the content scrolls.
            Column(
                modifier = Modifier
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // savePath is null until beautyQRCode is loaded, so no image is requested before
                // then.
                AsyncImage(
                    model = model.beautyQRCode?.savePath,
                    contentDescription = "QRCode",
                    modifier = Modifier.size(200.dp),
                )

                ScanResultContentSection(
                    modifier = Modifier.padding(top = 42.dp),
                    keyValueItemList = model.detailKeyValueItemList,
                )

                Spacer(Modifier.height(24.dp))
            }

            // The hint toast is shown right after saveToGallery returns. Nothing happens, not even
            // the hint, while there is no savePath. Each redesign makes a fresh UUID, saves
            // the text under that id, and passes the same id in the beauty route.
            EditResultActionSection(
                Modifier.fillMaxWidth(),
                onSave = {
                    model.beautyQRCode?.savePath?.let { savePath ->
                        model.saveToGallery(context, File(savePath))
                        Toast.makeText(
                            context,
                            R.string.edit_result_save_hint,
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                },
                onShare = {
                    context.shareImage(model.beautyQRCode?.savePath ?: "")
                },
                onRedesign = {
                    Analytics.logEditRedesign()
                    val id = UUID.randomUUID().toString()
                    model.saveQRText(id)
                    val route = "beauty?id=${id}"
                    navController.navigate(route)
                },
            )
        }
    }
}
