/*
 * Draws a QR code as a square card with rounded corners and 6dp padding, taking the code either as
 * a Bitmap or as a Drawable on the template's background colour. Each non-null source gets its own
 * Image at the top-start corner, so when both are given the drawable is drawn over the bitmap.
 * When both are null, only the empty padded square remains.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.preview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO

@Composable
fun DefaultPreviewCard(
    modifier: Modifier = Modifier,
    qrBitmap: Bitmap?,
    qrDrawable: Drawable?,
    templateVO: TemplateVO,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(RoundedCornerShape(8.dp))
            .padding(6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        qrBitmap?.let {
            // Modifier order matters here: the clip comes before the background so the colour
            // fills a rounded square, and the 10dp padding comes last so the code is inset inside
            // that colour. In a 300dp-wide card the image is 288dp square and the code itself
            // 268dp.
            Image(
                bitmap = it.asImageBitmap(),
                contentDescription = "qrcode",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(templateVO.backgroundColor)
                    .padding(10.dp)

            )
        }

        qrDrawable?.let {
            Image(
                painter = rememberDrawablePainter(it),
                contentDescription = "qrcode",
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(templateVO.backgroundColor)
                    .padding(10.dp)
            )
        }

    }
}
