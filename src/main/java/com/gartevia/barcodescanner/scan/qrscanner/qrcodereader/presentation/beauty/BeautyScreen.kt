/*
 * Builds the QR beautify screen. A full-width copy of the card is drawn beneath an opaque column
 * so it can be recorded into a Picture at screen scale. The visible column shows a small preview,
 * a header and a pager of options. Initialization runs only while model.inited is false, and the
 * view model supplies the template and images. The header's confirm action saves the recorded
 * picture, then navigates to the edit result route with the returned id, popping back to home but
 * keeping it.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import android.app.Activity
import android.graphics.Picture
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.draw
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.preview.PreviewSection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@Composable
fun BeautyScreen(
    navController: NavController,
    md5: String,
) {
    val model = hiltViewModel<BeautyViewModel>()
    val context = LocalContext.current
    val activity = LocalContext.current as Activity
    val coroutineScope = rememberCoroutineScope()
    val picture = remember { Picture() }
    // Gating on inited stops an already initialized view model from reloading.
    // LaunchedEffect(Unit) runs the call once while this branch stays in composition.
    if (!model.inited) {
        LaunchedEffect(Unit) {
            model.init(context, md5)
        }
    }
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // Scale factor from the 160dp preview to the full width. For example, on a 400dp-wide
        // screen 400/160 = 2.5, so the recorded card is drawn 2.5 times larger than the on-screen
        // preview.
        val scaleValue = maxWidth / 160.dp
        // Width-to-height ratio of the card. It stays 1 until the preview reports a real size, and
        // it sets the recording box height so the picture matches the card's shape.
        var cardRatio by remember { mutableFloatStateOf(1f) }
        // Records the drawn card into picture, which is later used for saving
        val modifier =
            Modifier
                .fillMaxWidth()
                .aspectRatio(cardRatio)
                .drawWithCache {
                    // The recording size is captured when the cache is built. The cache is rebuilt
                    // on size change, so a new cardRatio yields a picture with the new height.
                    val pictureWidth = size.width.toInt()
                    val pictureHeight = size.height.toInt()
                    Timber.d("drawWithCache width=$pictureWidth height=$pictureHeight")
                    onDrawWithContent {
                        // Each draw pass first records the content into picture, then replays it
                        // onto the real canvas, so picture always holds the last drawn frame.
                        val pictureCanvas = Canvas(picture.beginRecording(pictureWidth, pictureHeight))
                        draw(this, layoutDirection, pictureCanvas, size ) {
                            this@onDrawWithContent.drawContent()
                        }
                        picture.endRecording()
                        drawContext.canvas.nativeCanvas.drawPicture(picture)
                    }
                }
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            // scale does not change layout size, so onSizeChanged sees the unscaled card: for
            // example, 160x200 px gives a ratio of 0.8. Zero sizes are skipped because they would
            // give a zero or infinite ratio for aspectRatio.
            PreviewSection(
                Modifier
                    .width(160.dp)
                    .scale(scaleValue)
                    .onSizeChanged { size ->
                        if (size.width != 0 && size.height != 0) {
                            cardRatio = size.width.toFloat() / size.height
                            Timber.d("onSizeChanged width=${size.width} height=${size.height}")
                        }
                    },
                model.templateVO,
                qrcodeImg = model.qrcodeBitmapLarge,
            )
        }
        // The opaque background covers the full-size recording box underneath. The user sees only
        // the small preview while the large one is still drawn and recorded.
        Column (
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BeautyHeader(
                onBack = {
                    navController.navigateUp()
                }
            ) {
                // Saving uses picture as it was last recorded. The callback's value fills %d in
                // the route, so it must be an integer. Dispatchers.Main keeps navigation on the
                // main thread whichever thread invokes the callback.
                model.saveQRCode(context, picture) {
                    coroutineScope.launch {
                        withContext(Dispatchers.Main) {
                            navController.navigate(
                                String.format(
                                    "editresult?id=%d",
                                    it
                                )
                            ) {
                                popUpTo("home") {
                                    inclusive = false
                                }
                            }
                        }
                    }

                }
                // The finish ad is shown right after saveQRCode returns, without waiting for the
                // navigation callback, and is skipped when getFinishAds returns null.
                model.getFinishAds()?.show(activity)
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(260.dp),
                contentAlignment = Alignment.Center
            ) {
                // This visible preview uses the drawable instead of the large bitmap and is
                // neither scaled nor recorded.
                PreviewSection(
                    Modifier
                        .width(160.dp),
                        model.templateVO,
                        qrcodeImg = null,
                        qrcodeDrawable = model.qrcodeDrawable,
                )
            }
            // Choosing a premium frame shows a short toast and then opens the purchase route.
            BeautyPager(
                modifier = Modifier
                    .fillMaxSize(),
                viewModel = model,
                onGoPurchase = {
                    Toast.makeText(
                        context,
                        R.string.beauty_premium_frame_purchase_hint,
                        Toast.LENGTH_SHORT
                    ).show()
                    navController.navigate("purchase")
                }
            )
        }
    }
}
