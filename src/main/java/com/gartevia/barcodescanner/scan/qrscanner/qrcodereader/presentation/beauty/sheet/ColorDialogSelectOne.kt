/*
 * Records a picked color in the shared MutableState, then reports it to onColorSelected.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.sheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

class ColorDialogSelectOne(
    private val onColorSelected: (Color) -> Unit,
    private val currentColor: MutableState<Color>
) : (Color) -> Unit {
    override fun invoke(color: Color) {
        currentColor.value = color
        // The write above comes first, so the callback and any reader of the state see the new
        // color.
        onColorSelected(currentColor.value)
    }
}
