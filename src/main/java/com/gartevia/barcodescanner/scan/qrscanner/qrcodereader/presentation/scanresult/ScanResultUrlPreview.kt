/*
 * Renders a fixed-height card previewing a scanned link, with a square cover image on the left and
 * the short URL, Open Graph title and description on the right. The image is the Open Graph image
 * when one is present and a bundled default drawable otherwise. When openGraphVO is null, the text
 * column shows only the URL and a centered progress spinner.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.scanresult

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.OpenGraphVO

@Composable
fun ScanResultUrlPreview(
    modifier: Modifier = Modifier,
    shortUrl: String,
    openGraphVO: OpenGraphVO?,
) {
    Row(
        modifier = modifier.let {
            it
                .fillMaxWidth()
                .height(168.dp)
                .clip(shape = RoundedCornerShape(12.dp))
                .background(color = MaterialTheme.colorScheme.surfaceContainerLow)
                .padding(horizontal = 18.dp, vertical = 15.dp)
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // This is true both when openGraphVO is null and when it has no image. In the else branch
        // openGraphVO is smart-cast to non-null, so its image is read without a safe call.
        if (openGraphVO?.image == null) {
            Image(
                modifier = Modifier
                    .size(138.dp),
                painter = painterResource(R.drawable.img_preview_cover_default),
                contentDescription = "",
            )
        } else {
            AsyncImage(
                modifier = Modifier.size(138.dp),
                model = openGraphVO.image,
                contentDescription = "",
            )
        }
        Column(
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = shortUrl,
                color = MaterialTheme.colorScheme.primary,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Each Text returns Unit, so this let yields a non-null value whenever openGraphVO is
            // non-null. The elvis branch therefore runs only when openGraphVO itself is null, not
            // when its title or description is missing.
            openGraphVO?.let {
                Text(
                    modifier = Modifier.padding(top = 9.dp),
                    text = it.title.orEmpty(),
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium,
                )
                // Null title and description render as empty strings, and the description is cut
                // at four lines with an ellipsis.
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = it.description.orEmpty(),
                    color = MaterialTheme.colorScheme.outline,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    style = MaterialTheme.typography.bodyMedium,
                )
            } ?: Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // The spinner is centered in a box that fills the column's remaining space beside
                // the image.
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(24.dp)
                        .align(Alignment.Center),
                    color = MaterialTheme.colorScheme.primaryContainer,
                    strokeWidth = 3.dp,
                    strokeCap = StrokeCap.Round,
                )
            }
        }
    }
}
