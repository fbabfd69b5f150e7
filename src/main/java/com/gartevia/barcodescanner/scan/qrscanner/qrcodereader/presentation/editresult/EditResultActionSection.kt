/*
 * Draws the edit-result screen's row of three round action buttons: share, download and redesign.
 * The public composable fixes their order, icons, labels and theme colours, and binds each to a
 * callback from the caller. The private item composable draws one button as a tinted icon in a
 * filled circle with a label underneath. Nothing is stored here, and each click goes straight to
 * its callback.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.editresult

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R

@Composable
fun EditResultActionSection(
    modifier: Modifier = Modifier,
    onSave: () -> Unit,
    onShare: () -> Unit,
    onRedesign: () -> Unit
){
    // The row is a fixed 174dp tall, so the 60dp circle plus its label sit centred vertically with
    // room to spare.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(174.dp)
            .padding(horizontal = 56.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        EditResultActionItem(
            icon = R.drawable.ic_edit_result_share,
            text = stringResource(R.string.edit_result_share),
            backgroundColor = MaterialTheme.colorScheme.primaryContainer,
            tint = MaterialTheme.colorScheme.primary,
            onClick = onShare
        )

        // The two weighted spacers share all leftover width equally, which pushes the first and
        // last items against the 56dp padding and centres the middle one.
        Spacer(modifier = Modifier.weight(1f))

        // The save callback is bound to the download icon and label.
        EditResultActionItem(
            icon = R.drawable.ic_scan_result_download,
            text = stringResource(R.string.result_action_download),
            backgroundColor = MaterialTheme.colorScheme.secondaryContainer,
            tint = MaterialTheme.colorScheme.secondary,
            onClick = onSave
        )

        Spacer(modifier = Modifier.weight(1f))

        EditResultActionItem(
            icon = R.drawable.ic_scan_result_redesign,
            text = stringResource(R.string.result_action_redesign),
            backgroundColor = MaterialTheme.colorScheme.tertiaryContainer,
            tint = MaterialTheme.colorScheme.tertiary,
            onClick = onRedesign
        )
    }
}

/**
 * The icon is a drawable resource id, and the text serves both as the visible label and as the
 * icon's content description.
 */
@Composable
private fun EditResultActionItem(
    modifier: Modifier = Modifier,
    icon: Int,
    text: String,
    backgroundColor: Color,
    tint: Color,
    onClick: () -> Unit
){
    Column(modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        // A 30dp corner radius on a 60dp box gives a full circle. Clipping comes before the
        // background and clickable, so the fill and the touch area are both circular, and the
        // label is not clickable.
        Box(modifier = Modifier
            .size(60.dp)
            .clip(RoundedCornerShape(30.dp))
            .background(backgroundColor)
            .clickable{
                onClick()
            }, contentAlignment = Alignment.Center){
            Icon(modifier = Modifier.size(24.dp),
                painter = painterResource(id = icon),
                contentDescription = text, tint = tint)
        }

        Text(modifier = Modifier.padding(top = 12.dp),
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyLarge)
    }
}
