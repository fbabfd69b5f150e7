/*
 * Draws the top bar of an edit screen with Jetpack Compose: a round back button, a title that
 * fills the leftover width and, for some QR types, a pill holding that type's logo and an open
 * label. The composable keeps no state of its own. It reads title and qrType on each recomposition
 * and only passes taps back to the caller through onBack and onOpen.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.QRType
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R

@Composable
fun EditHeader(
    title: String,
    qrType: QRType,
    onBack: () -> Unit,
    onOpen: () -> Unit,
) {
    // The top padding comes before height, so it sits outside the 60dp bar and the row takes 120dp
    // of height in all. The horizontal padding comes after fillMaxWidth, so it insets the content
    // without changing the width.
    Row(
        modifier = Modifier
            .padding(top = 60.dp)
            .height(60.dp)
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clip comes before background and clickable, so both the fill and the tap ripple are cut
        // to the rounded shape. A 30dp corner on a 60dp box is half its side, which makes a
        // circle.
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(MaterialTheme.colorScheme.surfaceContainerLow)
                .clickable { onBack() },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "back",
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
        }
        // Weight 1f gives the title all the width left after the back button and the logo box,
        // which pushes the pill to the end of the row.
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleLarge
        )
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center
        ) {
            // Only the nine social types listed here get a logo, and every other QRType maps to
            // null.
            val icon = when (qrType) {
                QRType.WHATSAPP -> R.drawable.ic_logo_whatsapp
                QRType.FACEBOOK -> R.drawable.ic_logo_facebook
                QRType.INSTAGRAM -> R.drawable.ic_logo_instagram
                QRType.LINKEDIN -> R.drawable.ic_logo_linkedin
                QRType.TELEGRAM -> R.drawable.ic_logo_telegram
                QRType.TIKTOK -> R.drawable.ic_logo_tiktok
                QRType.MESSENGER -> R.drawable.ic_logo_messenger
                QRType.X -> R.drawable.ic_logo_x
                QRType.YOUTUBE -> R.drawable.ic_logo_youtube
                else -> null
            }
            // When the icon is null, no pill is drawn and the Box stays empty, so onOpen cannot be
            // reached for those types.
            icon?.let {
                // Padding is applied after clickable, so the whole padded pill, not just the icon
                // and text, takes the tap.
                Row(
                    modifier = Modifier
                        .clip(RoundedCornerShape(40.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .clickable { onOpen() }
                        .padding(
                            start = 15.dp,
                            top = 10.dp,
                            end = 18.dp,
                            bottom = 10.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Here it is the drawable id chosen by the when above.
                    Image(
                        painter = painterResource(id = it),
                        contentDescription = "qr",
                        modifier = Modifier.size(24.dp)
                    )
                    Text(
                        text = stringResource(R.string.edit_open),
                        modifier = Modifier
                            .padding(start = 8.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
    }
}
