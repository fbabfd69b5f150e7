/*
 * Reads barcodes for a scan screen, either from a picked image file through scanBarcode or from
 * the live camera through startCamera, and exposes the results as Compose state that the screen
 * reads. A single code from the camera gives a beep and vibration, is stored, and leads to a
 * navigation to the result route with the stored id. Several codes instead fill barCodeList, keep
 * the image they came from and set showSelection so the screen can let the user pick one. The
 * qrFound flag lets only one camera detection through until hideSelection or a new startCamera
 * clears it. init starts collecting billing status and the ad id, and then sets inited.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.scan

import android.content.Context
import android.graphics.Bitmap
import android.hardware.camera2.CameraAccessException
import android.media.MediaPlayer
import android.net.Uri
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.camera.core.ImageAnalysis.COORDINATE_SYSTEM_VIEW_REFERENCED
import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.ads.AdSizeProvider
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.LocalConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.config.RemoteConfig
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.RemoteConfigFetchStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.billing.BillingStatus
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.ads.GetFinishAdsShowingUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.billing.GetBillingStatusUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.domain.usecase.db.scannedqrcode.InsertScannedQRCodeUseCase
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.toScannedQRCode
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import java.util.concurrent.Executor
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@HiltViewModel
class ScanViewModel @Inject constructor(
    private val localConfig: LocalConfig,
    private val remoteConfig: RemoteConfig,
    private val insertScannedQRCodeUseCase: InsertScannedQRCodeUseCase,
    private val getBillingStatusUseCase: GetBillingStatusUseCase,
    private val getFinishAdsShowingUseCase: GetFinishAdsShowingUseCase,
) : ViewModel(), AdSizeProvider {

    /**
     * Set to true at the end of init, after both collectors are launched.
     */
    var inited: Boolean = false
    /**
     * True from the moment a camera detection is accepted until hideSelection, the next
     * startCamera, or a null preview bitmap clears it; while it is true, analyzer results are
     * dropped.
     */
    private var qrFound: Boolean = false

    /**
     * Default client used by scanBarcode for still images; the camera uses its own all-formats
     * client built in startCamera.
     */
    val scanner = BarcodeScanning.getClient()

    // The camera's client of the last startCamera, closed when a new one replaces it or the model
    // is cleared.
    private var cameraScanner: BarcodeScanner? = null

    /**
     * Each public property below is backed by a mutableStateOf, so Compose recomposes when it
     * changes, and its private setter leaves only this model able to write it.
     */
    private val isFlashOnState = mutableStateOf(false)
    var isFlashOn: Boolean
        get() = isFlashOnState.value
        private set(value) {
            isFlashOnState.value = value
        }

    private val showSelectionState = mutableStateOf(false)
    var showSelection: Boolean
        get() = showSelectionState.value
        private set(value) {
            showSelectionState.value = value
        }

    /**
     * The width of the image kept for the selection view, from scanBarcode's file or the camera
     * preview bitmap; it stays 0 until one is set.
     */
    private val imageWidthState = mutableStateOf(0)
    var imageWidth: Int
        get() = imageWidthState.value
        private set(value) {
            imageWidthState.value = value
        }

    /**
     * Width divided by height of that image, 1 until set; a 1080 by 1920 image gives 0.5625.
     */
    private val imageRatioState = mutableStateOf(1f)
    var imageRatio: Float
        get() = imageRatioState.value
        private set(value) {
            imageRatioState.value = value
        }

    /**
     * Set by scanBarcode, while multiBitmap holds the camera preview; clearImage nulls both.
     */
    private val imageUriState = mutableStateOf<Uri?>(null)
    var imageUri: Uri?
        get() = imageUriState.value
        private set(value) {
            imageUriState.value = value
        }

    private val barCodeListState = mutableStateOf<List<Barcode>>(listOf())
    var barCodeList: List<Barcode>
        get() = barCodeListState.value
        private set(value) {
            barCodeListState.value = value
        }


    private val multiBitmapState = mutableStateOf<Bitmap?>(null)
    var multiBitmap: Bitmap?
        get() = multiBitmapState.value
        private set(value) {
            multiBitmapState.value = value
        }

    private val showAnimationState = mutableStateOf(false)
    var showAnimation: Boolean
        get() = showAnimationState.value
        private set(value) {
            showAnimationState.value = value
        }


    /**
     * Starts from the locally stored status, so the screen has a value before the billing flow
     * emits.
     */
    private val billingStatusState = mutableStateOf(localConfig.billingStatus)
    var billingStatus: BillingStatus
        get() = billingStatusState.value
        private set(value) {
            billingStatusState.value = value
        }

    /**
     * Stays empty until remote config reports a finished fetch.
     */
    private val adsIdState = mutableStateOf("")
    var adsId: String
        get() = adsIdState.value
        private set(value) {
            adsIdState.value = value
        }

    fun init() {
        viewModelScope.launch(Dispatchers.IO) {
            // Keeps billingStatus equal to the latest emitted value for as long as viewModelScope
            // lives.
            getBillingStatusUseCase().toFlow(true).collectLatest {
                billingStatus = it
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            remoteConfig.status.toFlow(true).collectLatest {
                Timber.d("remote config status = $it")
                // A failed fetch also ends the wait, so adsScan is read in either case; any other
                // status leaves adsId unchanged.
                if (it == RemoteConfigFetchStatus.SUCCEED || it == RemoteConfigFetchStatus.FAILED) {
                    adsId = remoteConfig.adsScan()
                    Timber.d("adsId = $adsId")
                }
            }
        }

        inited = true
    }

    override fun onCleared() {
        // Releases the camera client made by the last startCamera.
        cameraScanner?.close()
    }

    /**
     * Hides the animation at once and shows it again after 2000 ms; each call launches its own
     * coroutine, so overlapping calls each end by setting it true.
     */
    fun delayShowAnimation() {
        viewModelScope.launch {
            showAnimation = false
            delay(2000)
            withContext(Dispatchers.Main) {
                showAnimation = true
            }
        }
    }

    /**
     * Clearing qrFound lets the camera analyzer accept the next detection after the user leaves
     * the selection.
     */
    fun hideSelection() {
        qrFound = false
        showSelection = false
        clearImage()
    }

    fun clearImage() {
        imageUri = null
        multiBitmap = null
    }

    /**
     * Does nothing when the controller has no camera control yet; otherwise the state is flipped
     * first and the new value is sent to enableTorch.
     */
    fun toggleFlash(cameraController: LifecycleCameraController) {
        val cameraControl = cameraController.cameraControl

        cameraControl?.let {
            try {
                isFlashOn = !isFlashOn
                Timber.d("Flash is now: $isFlashOn")
                it.enableTorch(isFlashOn)
            } catch (e: CameraAccessException) {
                Timber.e(e)
            }
        }
    }


    /**
     * Decodes a still image with the default client. More than one code opens the selection with
     * feedback, while zero or one code goes to onScan, which can get an empty list. Decode
     * failures and unreadable files both reach onFail.
     */
    fun scanBarcode(
        context: Context,
        uri: Uri,
        onScan: (List<Barcode>) -> Unit,
        onFail: (Exception) -> Unit,
    ) {
        try {
            // Throws IOException when the file cannot be opened, which the catch below turns into
            // onFail.
            val image = InputImage.fromFilePath(context, uri)

            imageUri = uri
            // The size is stored before decoding, so the selection view can lay out the image as
            // soon as results arrive.
            imageRatio = image.width.toFloat() / image.height.toFloat()
            imageWidth = image.width

            scanner.process(image)
                .addOnSuccessListener { barcodes ->
                    if (barcodes.size > 1) {
                        playBeepAndVibrate(context)
                        barCodeList = barcodes
                        showSelection = true
                    } else {
                        onScan.invoke(barcodes)
                    }
                }
                .addOnFailureListener {
                    Timber.e(it)
                    onFail.invoke(it)
                }
        } catch (e: IOException) {
            onFail.invoke(e)
        }
    }

    /**
     * Installs an analyzer on the controller that runs an all-formats client on each frame. The
     * flash state and qrFound are reset because a fresh camera session starts with the torch off
     * and nothing found.
     */
    fun startCamera(
        context: Context,
        cameraController: LifecycleCameraController,
        executor: Executor,
        navController: NavController,
        previewView: PreviewView,
    ) {
        qrFound = false
        isFlashOn = false

        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS)
            .build()

        val scanner = BarcodeScanning.getClient(options)
        // The previous client is closed before it is replaced, so repeated calls keep one camera
        // client open.
        cameraScanner?.close()
        cameraScanner = scanner
        cameraController.setImageAnalysisAnalyzer(
            executor,
            MlKitAnalyzer(
                listOf(scanner),
                COORDINATE_SYSTEM_VIEW_REFERENCED,
                executor
            ) { result ->
                val barcodes = result?.getValue(scanner)
                // Empty frames return here without touching qrFound, so scanning simply goes on.
                if (barcodes == null || barcodes.size == 0 || barcodes.first() == null) {
                    return@MlKitAnalyzer
                }
                Timber.d("Barcode result size = : ${barcodes.size}")
                // Only the first detection is handled, and none while an ad is finishing
                if (qrFound) return@MlKitAnalyzer
                // A frame that arrives while the ad is finishing is dropped before qrFound is set,
                // so a later frame can still be taken.
                if (getFinishAdsShowingUseCase.getFinishAdsShowing()) return@MlKitAnalyzer
                qrFound = true

                // One code is saved and opened at once, and qrFound stays true so no further frame
                // is handled before navigation.
                if (barcodes.size == 1) {
                    playBeepAndVibrate(context)
                    val barcode = barcodes.first()!!
                    saveAndNavigate(context, navController, barcode)
                } else {
                    // Several codes need the preview image for the selection view, so it is
                    // captured in a coroutine on the main thread.
                    playBeepAndVibrate(context)
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            // The preview bitmap is read on the main thread. When it is null, no
                            // selection is shown and qrFound is cleared for the next detection.
                            val bm = previewView.bitmap
                            if (bm != null) {
                                multiBitmap = bm
                                barCodeList = barcodes
                                imageRatio = bm.width.toFloat() / bm.height.toFloat()
                                imageWidth = bm.width
                                showSelection = true
                            } else {
                                qrFound = false
                            }
                        }
                    }
                }
            }
        )
    }


    /**
     * Inserts the code on the IO dispatcher and then navigates on the main thread to result?id=N,
     * with N the returned id converted to Int; an id of 42 gives result?id=42.
     */
    fun saveAndNavigate(context: Context, navController: NavController, barcode: Barcode) {
        viewModelScope.launch(Dispatchers.IO) {
            val id = insertScannedQRCodeUseCase(barcode.toScannedQRCode(context))
            withContext(Dispatchers.Main) {
                navController.navigate("result?id=%d".format(id.toInt()))
            }
        }
    }


    /**
     * Each feedback step is gated by its own local setting and runs on the main thread. The beep
     * player releases itself when playback completes, and the vibration is a one-shot of 20 ms at
     * the default amplitude.
     */
    fun playBeepAndVibrate(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                if (localConfig.beepEnable()) {
                    MediaPlayer.create(context, R.raw.beep).run {
                        start()
                        setOnCompletionListener {
                            release()
                        }
                    }
                }
                if (localConfig.vibrateEnable()) {
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(
                            20,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                }
            }
        }
    }


}
