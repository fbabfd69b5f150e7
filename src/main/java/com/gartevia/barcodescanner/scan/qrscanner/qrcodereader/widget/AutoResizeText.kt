/*
 * Shows one line of text in Compose through a platform TextView whose uniform autosize shrinks the
 * text to fit its bounds. The factory sets the font, centering and size limits once, and update
 * reapplies only the text and color, so later changes to fontResId or maxSize are not applied.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.widget

import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

@Composable
fun AutoResizeText(
    modifier: Modifier,
    text: String,
    fontResId: Int? = null,
    maxSize: Int = 100,
    textColor: Color = Color.Black
) {
    AndroidView(
        factory = {
            TextView(it).apply {
                setTextColor(textColor.toArgb())

                fontResId?.let { font ->
                    typeface = ResourcesCompat.getFont(context, font)
                }
                this.gravity = Gravity.CENTER
                this.maxLines = 1
                // Sizes step by 1 sp from 6 up to maxSize, so a maxSize of 6 or less makes this
                // call throw IllegalArgumentException.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    this, 6, maxSize, 1, TypedValue.COMPLEX_UNIT_SP
                )
            }
        },
        modifier = modifier,
        update = {
            it.text = text
            it.setTextColor(textColor.toArgb())
        }
    )
}
