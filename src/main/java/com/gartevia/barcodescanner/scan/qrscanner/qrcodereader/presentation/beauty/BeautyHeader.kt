/*
 * Top bar of the QR styling screen. It reuses the shared header for the back button and title, and
 * adds a save action in the trailing slot.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget.CommonHeader

/**
 * Back button, title and a save pill at the end.
 */
@Composable
fun BeautyHeader(
    onBack: () -> Unit,
    onSave: () -> Unit,
) {
    CommonHeader(stringResource(R.string.beauty_title), onBack) {
        // Modifier order matters here: clip comes before background so the fill is rounded, and
        // before clickable so the ripple stays inside the pill. clickable comes before padding, so
        // the whole padded pill can be tapped.
        Text(
            text = stringResource(R.string.beauty_save),
            modifier = Modifier
                .clip(RoundedCornerShape(40.dp))
                .background(MaterialTheme.colorScheme.primaryContainer)
                .clickable { onSave() }
                .padding(horizontal = 20.dp, vertical = 12.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
