/*
 * Renders one entry in a list of created QR codes: a rounded card with the code's saved image, its
 * brief text, a type label and the creation time, plus a check icon when edit mode is on. Taps go
 * through two handlers. Outside edit mode the card calls onClick. In edit mode both the card and
 * the surrounding row call onSelect with the negation of selected, so the caller must store the
 * new value and pass it back in. The composable keeps no state of its own.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.home.create

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.QRType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.getNameByType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.BeautyQRCode
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext.noRippleClickable
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun CreateHistoryItem(
    beautyQRCode: BeautyQRCode,
    editMode: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
    onSelect: (Boolean) -> Unit
) {
    val context = LocalContext.current
    // Kotlin's enum valueOf throws IllegalArgumentException when qrType does not exactly match a
    // constant name, so a stored type string that no longer matches the enum crashes composition
    // here.
    val type = QRType.valueOf(beautyQRCode.qrType)
    val nameByType = type.getNameByType(context)
    // The HH:mm pattern keeps only the 24-hour time of day, so a code created at 2:05 PM on any
    // date shows "14:05". The formatter is rebuilt on every recomposition.
    val timeInDay =
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(beautyQRCode.creationDate)
    // Padding comes before height, so the content area is 90dp and the row takes 96dp in total.
    // The row's own handler only receives taps outside the card, such as on the check icon and its
    // 20dp gap.
    Row(
        modifier = Modifier
            .padding(bottom = 6.dp)
            .height(90.dp)
            .fillMaxWidth()
            .noRippleClickable {
                // Outside edit mode, taps that miss the card do nothing.
                if (editMode) {
                    onSelect(!selected)
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives the card all width left after the icon. Clipping before background and
        // clickable makes both the fill and the ripple follow the 12dp corners.
        Row(
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable {
                    if (!editMode) {
                        onClick()
                    } else {
                        onSelect(!selected)
                    }
                }
                .padding(horizontal = 18.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Coil loads savePath as the model, and Fit scales the image into the 60dp square
            // without cropping.
            AsyncImage(
                model = beautyQRCode.savePath,
                contentDescription = null,
                modifier = Modifier.size(60.dp),
                contentScale = ContentScale.Fit
            )
            Column(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start,
            ) {
                // Because softWrap is false, only explicit line breaks in brief start a new line,
                // and maxLines caps that at two. Anything past the width or the second line is
                // ellipsized.
                Text(
                    text = beautyQRCode.brief,
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyMedium
                )
                Row(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight lets the type label shrink and ellipsize, so the time text keeps
                    // its full width.
                    Text(
                        text = nameByType,
                        modifier = Modifier.weight(1f),
                        color = MaterialTheme.colorScheme.outline,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        text = timeInDay,
                        color = MaterialTheme.colorScheme.outline,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
        if (editMode) {
            // When selected, the icon uses ic_check_s with the error tint; otherwise it uses
            // ic_check_n with outlineVariant.
            Icon(
                painter = painterResource(id = if (selected) R.drawable.ic_check_s else R.drawable.ic_check_n),
                contentDescription = "check",
                modifier = Modifier
                    .padding(start = 20.dp)
                    .size(24.dp),
                tint = if (selected) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.outlineVariant
            )
        }
    }
}
