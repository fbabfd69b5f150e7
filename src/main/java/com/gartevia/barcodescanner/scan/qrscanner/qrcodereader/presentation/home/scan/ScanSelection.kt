/*
 * Shows a still image of scanned barcodes, scaled to fit the screen, with a dimmed overlay that
 * puts a tappable marker over each detected barcode. ScanSelection works out the displayed image
 * size from the container's constraints and the given width-to-height ratio. It derives a scale
 * from source pixels to displayed pixels and passes it to ScanSelectionSection, which maps each
 * barcode's bounding box into the displayed area. Tapping a marker calls onSelect with that
 * barcode, and the back button calls onBack.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.scan

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.google.mlkit.vision.barcode.common.Barcode
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.advancedShadow

@Composable
fun ScanSelection(modifier: Modifier = Modifier, uri: Uri?, bitmap: Bitmap?, imageWidth: Int, imageRatio: Float, barcodeList: List<Barcode>, onSelect: (Barcode) -> Unit, onBack: () -> Unit) {
    BoxWithConstraints(modifier = modifier
        .fillMaxWidth()
        .background(Color.Black), contentAlignment = Alignment.Center) {
        // Dividing one Dp by another gives a plain Float. Comparing it with imageRatio decides
        // whether the container's height or its width limits the image.
        val parentRatio = maxWidth / maxHeight
        // Example: a 400x800 dp container gives parentRatio 0.5. With imageRatio 0.75 the width
        // limits, so the image is 400 wide and about 533.3 tall. With imageRatio 0.4 the height
        // limits, so the image is 320 wide and 800 tall.
        val targetWidth = if (parentRatio > imageRatio) {
            maxHeight * imageRatio
        } else {
            maxWidth
        }
        // This must use the same condition as targetWidth, so that both sides come from one branch
        // and keep imageRatio.
        val targetHeight = if (parentRatio > imageRatio) {
            maxHeight
        } else {
            maxWidth / imageRatio
        }
        // In pixels, because scale must compare source pixels with displayed pixels.
        val targetWidthPx = LocalDensity.current.run { targetWidth.toPx() }
        // ratio of source image pixels to displayed pixels
        val scale = imageWidth / targetWidthPx

        // A non-null uri wins over bitmap. If both are null, no image is drawn, but the overlay
        // and controls still appear.
        if (uri != null) {
            // The slot already has the image's ratio, so Fit fills it only when imageRatio matches
            // the real image.
            AsyncImage(
                modifier = Modifier
                    .width(targetWidth)
                    .height(targetHeight),
                model = uri,
                contentDescription = "",
                contentScale = ContentScale.Fit
            )
        } else if (bitmap != null) {
            Image(
                modifier = Modifier
                    .width(targetWidth)
                    .height(targetHeight),
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "",
                contentScale = ContentScale.Fit
            )
        }
        // The overlay has the same size as the image and is centred the same way, so their
        // top-left corners line up. The barcode offsets are measured from that corner.
        ScanSelectionSection(
            modifier = Modifier
                .width(targetWidth)
                .height(targetHeight)
                .background(Color.Black.copy(alpha = 0.5f)),
            scale = scale,
            barcodeList = barcodeList,
            onSelect = onSelect
        )
        // This is declared after the image and overlay, so it draws above them, pinned to the
        // top-left of the whole container.
        Box(
            modifier = Modifier
                .padding(start = 24.dp, top = 60.dp)
                .size(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.surface)
                .align(Alignment.TopStart)
                .clickable {
                    onBack()
                },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "back",
                modifier = Modifier.size(24.dp)
            )
        }
        // The hint is pinned to the bottom centre, above the image and overlay.
        Box(
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp, bottom = 18.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.8f))
                .padding(12.dp, 9.dp)
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(id = R.string.scan_multi_hint),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

@Composable
private fun ScanSelectionSection(modifier: Modifier = Modifier, scale: Float, barcodeList: List<Barcode>, onSelect: (Barcode) -> Unit) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        barcodeList.forEach { barcode ->
            val left = LocalDensity.current.run { (barcode.boundingBox?.left?.toFloat() ?: 0f).toDp() } / scale
            val top = LocalDensity.current.run { (barcode.boundingBox?.top?.toFloat() ?: 0f).toDp() } / scale
            val width = LocalDensity.current.run { (barcode.boundingBox?.width()?.toFloat() ?: 0f).toDp() } / scale
            val height = LocalDensity.current.run { (barcode.boundingBox?.height()?.toFloat() ?: 0f).toDp() } / scale
            // Each box is placed by padding from the section's top-left. Negative offsets are
            // clamped to 0, but width and height are not reduced to make up for it.
            Box(modifier = Modifier
                .padding(start = left.coerceAtLeast(0.dp), top = top.coerceAtLeast(0.dp))
                .width(width)
                .height(height)
                .clip(RoundedCornerShape(4.dp))
                .clickable {
                    // Passes the barcode captured for this box, not the last one in the loop.
                    onSelect(barcode)
                }, contentAlignment = Alignment.Center) {
                // The 48 dp marker is centred in the barcode's box whatever size that box has.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .advancedShadow(
                            alpha = 0.2f,
                            cornersRadius = 24.dp,
                            shadowBlurRadius = 4.dp,
                            offsetY = 2.dp,
                            offsetX = 2.dp
                        )
                        .clip(RoundedCornerShape(100.dp))
                        .background(MaterialTheme.colorScheme.primary)
                        .padding(4.dp),
                    contentAlignment = Alignment.Center) {
                    Icon(
                        painter = painterResource(R.drawable.ic_home_scan_arrow),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        tint = MaterialTheme.colorScheme.secondaryContainer
                    )
                }
            }
        }
    }
}
