/*
 * Shows a scanned barcode image next to a column of tappable actions. ScanResultBarcodeSection
 * draws the image and hands its three callbacks to BarcodeActionSection, which builds one row per
 * action with BarcodeActionItem. The single showRedesign flag sets the section height and corner
 * rounding, and decides whether a third action appears. No state is held here: each tap goes
 * straight to the caller's lambda.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.scanresult

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.advancedShadow
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.noRippleClickable

@Composable
fun ScanResultBarcodeSection(
    modifier: Modifier = Modifier,
    showRedesign: Boolean,
    drawable: Drawable?,
    onCopy: () -> Unit,
    onDownload: () -> Unit,
    onEdit: () -> Unit
) {
    // The row height matches the image height (174dp when showRedesign is true, otherwise 108dp),
    // so the action column can fill exactly the image's height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(if (showRedesign) 174.dp else 108.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // rememberDrawablePainter takes a nullable Drawable, so the image can be composed before a
        // bitmap exists. The shadow corner radius and the clip radius use the same expression.
        // takeIf returns null when showRedesign is false, so the elvis operator falls back to
        // square 0dp corners.
        Image(
            painter = rememberDrawablePainter(drawable),
            contentDescription = "qrcode",
            modifier = Modifier
                .width(174.dp)
                .height(if (showRedesign) 174.dp else 108.dp)
                .advancedShadow(
                    alpha = 0.05f,
                    cornersRadius = 8.dp.takeIf { showRedesign } ?: 0.dp,
                    shadowBlurRadius = 12.dp,
                    offsetY = 2.dp,
                    offsetX = 2.dp
                )
                .clip(RoundedCornerShape(8.dp.takeIf { showRedesign } ?: 0.dp))
                .align(Alignment.CenterVertically),
            contentScale = ContentScale.Fit
        )

        // fillMaxHeight gives the column the row's full height. Without it the weighted spacers
        // below would have no spare height to spread across. The 30dp start padding is the gap
        // between the image and the actions.
        BarcodeActionSection(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 30.dp),
            showRedesign = showRedesign,
            onCopy = onCopy,
            onDownload = onDownload,
            onEdit = onEdit
        )
    }
}

@Composable
private fun BarcodeActionSection(
    modifier: Modifier = Modifier,
    showRedesign: Boolean,
    onCopy: () -> Unit,
    onDownload: () -> Unit,
    onEdit: () -> Unit
) {
    Column(
        modifier = modifier
            .padding(vertical = 4.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BarcodeActionItem(
            iconResId = R.drawable.ic_scan_result_copy,
            textResId = R.string.result_action_copy,
            backgroundColor = MaterialTheme.colorScheme.primaryContainer,
            tint = MaterialTheme.colorScheme.primary,
            onClick = onCopy
        )
        // Weighted spacers share whatever height the items leave over. With two items, this single
        // spacer pins Download to the bottom. With three items, two equal spacers put Download in
        // the middle and the third action at the bottom.
        Spacer(modifier = Modifier.weight(1f))
        BarcodeActionItem(
            iconResId = R.drawable.ic_scan_result_download,
            textResId = R.string.result_action_download,
            backgroundColor = MaterialTheme.colorScheme.secondaryContainer,
            tint = MaterialTheme.colorScheme.secondary,
            onClick = onDownload
        )
        // Only in the redesign layout is the third action shown. Otherwise onEdit is never
        // reachable from this section.
        if (showRedesign) {
            Spacer(modifier = Modifier.weight(1f))
            BarcodeActionItem(
                iconResId = R.drawable.ic_scan_result_redesign,
                textResId = R.string.result_action_redesign,
                backgroundColor = MaterialTheme.colorScheme.tertiaryContainer,
                tint = MaterialTheme.colorScheme.tertiary,
                onClick = onEdit
            )
        }
    }
}

@Composable
private fun BarcodeActionItem(
    @DrawableRes iconResId: Int,
    @StringRes textResId: Int,
    backgroundColor: Color,
    tint: Color,
    onClick: () -> Unit
) {
    // The click handler sits on the whole row, so both the icon and the label are a single tap
    // target.
    Row(
        modifier = Modifier.noRippleClickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 21dp corner radius is half of the 42dp size, which makes a circle. Because clip and
        // background come before padding, the colour fills the whole circle while the glyph is
        // inset to 42 − 2×9 = 24dp.
        Icon(
            painter = painterResource(iconResId),
            contentDescription = "icon",
            modifier = Modifier
                .size(42.dp)
                .clip(RoundedCornerShape(21.dp))
                .background(backgroundColor)
                .padding(9.dp),
            tint = tint
        )
        Spacer(modifier = Modifier.width(6.dp))
        // The label always uses the outline colour and ignores the per-action tint, which only
        // colours the icon.
        Text(
            text = stringResource(textResId),
            color = MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
