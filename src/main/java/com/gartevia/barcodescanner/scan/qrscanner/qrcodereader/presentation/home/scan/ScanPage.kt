/*
 * Shows the scan screen: a live back-camera preview with an animated overlay, a header whose
 * buttons toggle the torch or open the system photo picker, and a banner ad for users who are not
 * pro. Frames from the camera and images picked from the gallery both go to ScanViewModel, which
 * decodes barcodes, saves the chosen one and navigates onward. While the view model's
 * showSelection flag is set, a ScanSelection screen replaces the preview until the user picks a
 * code or goes back. The preview view, camera controller and single-thread executor are remembered
 * so recompositions reuse them.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.scan

import android.Manifest
import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.BannerAds
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@Composable
fun ScanPage(navController: NavController) {
    val viewModel = hiltViewModel<ScanViewModel>()
    val context = LocalContext.current
    val activity = LocalContext.current as Activity
    val coroutineScope = rememberCoroutineScope()
    // The picker returns a null uri when the user closes it without choosing, which is only
    // logged.
    val pickMedia = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            Timber.d("Selected URI: $uri")
            viewModel.scanBarcode(context, uri, onScan = { barcodeList ->
                if (barcodeList.isEmpty()) {
                    // Switches to the main dispatcher before showing the toast, so the toast works
                    // on whichever thread onScan is called.
                    coroutineScope.launch {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(context, R.string.scan_no_qr_found_hint, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    // Only the first decoded code is used here; if an image holds three codes, the
                    // other two are dropped on this path.
                    val barcode = barcodeList.first()
                    viewModel.playBeepAndVibrate(context)
                    viewModel.saveAndNavigate(context, navController, barcode)
                    // The image is cleared both after a successful scan and in onFail, so the view
                    // model does not keep a picked image once it has been handled.
                    viewModel.clearImage()
                }
            }, onFail = {
                Timber.e(it)
                viewModel.clearImage()
            })
        } else {
            Timber.d("No media selected")
        }
    }
    val previewView = remember { PreviewView(context) }
    val controller = remember { LifecycleCameraController(context) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Runs on every recomposition, not inside remember; the binding opens and closes the camera as
    // the lifecycle owner starts and stops.
    controller.bindToLifecycle(lifecycleOwner)
    controller.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    previewView.controller = controller
    val cameraExecutor = remember { Executors.newSingleThreadExecutor() }
    // Its thread ends when the page leaves composition; a new composition remembers a new one.
    DisposableEffect(cameraExecutor) {
        onDispose { cameraExecutor.shutdown() }
    }
    var cameraPermissionGranted by remember { mutableStateOf(false) }
    val cameraPermissionResultLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
            {
                cameraPermissionGranted = it
            },
        )
    // Runs once each time the page enters composition. launch only shows the permission dialog and
    // returns, so startCamera is called before the user answers it.
    LaunchedEffect(Unit) {
        cameraPermissionResultLauncher.launch(Manifest.permission.CAMERA)
        viewModel.startCamera(context, controller, cameraExecutor, navController, previewView)
        viewModel.delayShowAnimation()
    }
    // The view model can outlive this composable, so init runs only while inited is still false,
    // and returning to the page does not repeat it.
    if (!viewModel.inited) {
        LaunchedEffect(Unit) {
            viewModel.init()
        }
    }
    // Back is intercepted only while the selection screen is shown; otherwise the default back
    // navigation applies.
    BackHandler(viewModel.showSelection) {
        if (viewModel.showSelection) {
            viewModel.hideSelection()
        }
    }
    Box(
        modifier =
            Modifier.fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
    ) {
        if (viewModel.showSelection) {
            ScanSelection(
                modifier =
                    Modifier.fillMaxSize()
                        .background(MaterialTheme.colorScheme.background),
                uri = viewModel.imageUri,
                bitmap = viewModel.multiBitmap,
                imageWidth = viewModel.imageWidth,
                imageRatio = viewModel.imageRatio,
                barcodeList = viewModel.barCodeList,
                onSelect = { barcode ->
                    viewModel.saveAndNavigate(context, navController, barcode)
                    viewModel.hideSelection()
                }, onBack = {
                    viewModel.hideSelection()
                },
            )
        } else {
            // The factory hands back the remembered previewView, so the same view, already wired
            // to the controller, is shown again after the selection screen closes.
            AndroidView(
                factory = { previewView },
                modifier = Modifier.fillMaxSize(),
            )
            if (viewModel.showAnimation) {
                // The animation sits at zIndex 10, below the header and the banner at 12, so it
                // never covers their buttons.
                ScanAnimComposable(modifier = Modifier.padding(bottom = 180.dp).fillMaxSize().zIndex(10f))
            }
            ScanHeader(
                modifier =
                    Modifier.fillMaxWidth()
                        .padding(top = 60.dp)
                        .zIndex(12f),
                isFlashOn = viewModel.isFlashOn,
                onPick = {
                    pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                },
            ) {
                viewModel.toggleFlash(controller)
            }
            // The banner needs both a non-pro billing status and a non-empty ad unit id.
            if (!viewModel.billingStatus.isPro() && viewModel.adsId.isNotEmpty()) {
                BannerAds(
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().zIndex(12f),
                    adsId = viewModel.adsId,
                    adSize = viewModel.getBannerAdSize(activity),
                )
            }
        }
    }
}
