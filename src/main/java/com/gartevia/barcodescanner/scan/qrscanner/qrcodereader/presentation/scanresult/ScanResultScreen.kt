/*
 * Shows the result page for one scanned code: a header, a scrolling body, and an action section
 * pinned to the bottom. The body holds the barcode, previews chosen by the code's content, and its
 * detail rows. All data comes from a Hilt ScanResultViewModel that is initialised with the code
 * id. Until it holds scannedQRCode, only the header is drawn. Both back paths run the same
 * handler: it requests the rate-us prompt or the finish ad, then pops the navigation stack.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.scanresult

import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.navigation.NavHostController
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.analytics.Analytics
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.open
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.shortUrl
import java.util.UUID

@Composable
fun ScanResultScreen(
    navController: NavHostController,
    scannedQRCodeId: Int,
) {
    val model: ScanResultViewModel = hiltViewModel()
    val context = LocalContext.current
    // The cast throws if the composition is not hosted directly by an Activity; the finish ad is
    // shown on this activity.
    val activity = context as Activity

    // init also auto-opens the code when that setting is on.
    if (!model.inited) {
        // The effect is only scheduled while inited is false, so a view model that is already
        // initialised, such as one kept across recreation, skips the load.
        LaunchedEffect(Unit) { model.init(scannedQRCodeId, context) }
    }

    // Shared by the system back and the header back: the rate-us prompt, else the finish ad.
    val onBack: () -> Unit = {
        if (model.shouldShowRateUs()) {
            model.showRateUs()
        } else {
            // getFinishAds may return null; then nothing is shown and the screen just pops.
            model.getFinishAds()?.show(activity)
        }
        navController.popBackStack()
    }
    BackHandler { onBack() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        ScanResultHeader(stringResource(model.titleResId), model.drawableResId, onBack)
        // Returns from the outer Column lambda while no code is loaded, so the body and the
        // actions are skipped and only the header renders.
        val code = model.scannedQRCode ?: return@Column
        val open = { code.open(context) }

        // Weight 1f gives the scrolling body the height left after the header and the action
        // section, which keeps the actions at the bottom of the screen.
        Column(
            modifier = Modifier
                .padding(start = 24.dp, top = 24.dp, end = 24.dp)
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // onEdit stores the code text under a fresh random UUID and puts that same id into the
            // beauty route, so the editor and the stored text share one key.
            ScanResultBarcodeSection(
                showRedesign = model.showRedesign,
                drawable = model.qrcodeDrawable,
                onCopy = {
                    model.copyText(context)
                    Toast.makeText(context, R.string.result_hint_copy_text, Toast.LENGTH_SHORT).show()
                },
                onDownload = {
                    model.qrcodeDrawable?.let {
                        // Download and its toast only run when a drawable exists; with none, the
                        // tap does nothing.
                        model.download(context)
                        Toast.makeText(context, R.string.edit_result_save_hint, Toast.LENGTH_SHORT).show()
                    }
                },
                onEdit = {
                    Analytics.logScanRedesign()
                    val id = UUID.randomUUID().toString()
                    model.saveQRText(id)
                    navController.navigate("beauty?id=${id}")
                },
            )
            val previewModifier = Modifier.padding(top = 24.dp)
            // A link preview appears only when the code carries a URL. It gets the shortened link
            // together with whatever Open Graph data the view model holds.
            code.url?.url?.let { ScanResultUrlPreview(previewModifier, it.shortUrl(), model.openGraphVO) }
            model.geoPoint?.let { ScanResultGeoPreview(previewModifier, it) }
            // Only codes whose type string is ISBN or PRODUCT get the product preview. Inside the
            // scrolling column it is given a fixed 400dp height, and it receives the raw value.
            if (code.type == "ISBN" || code.type == "PRODUCT") {
                ScanResultProductPreview(previewModifier.fillMaxWidth().height(400.dp), code.rawValue)
            }
            ScanResultContentSection(previewModifier, model.keyValueItemList)
            // The spacer keeps the last detail row 24dp clear of the end of the scroll area, above
            // the action section.
            Spacer(Modifier.height(24.dp))
        }

        // Every action opens the code as ext.open does for its type.
        ScanResultActionSection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            scannedQRCode = code,
            onOpenLink = { open() },
            onConnectWifi = { _, _, _ -> open() },
            onSendEmail = { _, _, _ -> open() },
            onAddContact = { _, _, _, _, _, _, _ -> open() },
            onCall = { open() },
            onSendSms = { _, _ -> open() },
            onOpenLocation = { _, _ -> open() },
            onAddEvent = { _, _, _, _, _, _, _ -> open() },
            onCopy = { open() },
        )
    }
}
