package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.sheet

import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Ref

/**
 * The ref is read on each call, so later writes to it change what is sent.
 */
class ColorItemSelect(
    private val onColorSelected: (Color) -> Unit,
    private val composeColor: Ref.LongRef
) : () -> Unit {
    override fun invoke() {
        // The ref holds the packed Color value, not an ARGB int.
        onColorSelected(Color(composeColor.element.toULong()))
    }
}
