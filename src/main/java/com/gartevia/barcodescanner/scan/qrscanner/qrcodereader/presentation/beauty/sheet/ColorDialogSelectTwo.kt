/*
 * Stores a chosen color in the shared MutableState before passing it on to onColorSelected.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.sheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

class ColorDialogSelectTwo(
    private val onColorSelected: (Color) -> Unit,
    private val currentColor: MutableState<Color>
) : (Color) -> Unit {
    override fun invoke(color: Color) {
        currentColor.value = color
        // Because the state is set first, the callback receives the color just written.
        onColorSelected(currentColor.value)
    }
}
