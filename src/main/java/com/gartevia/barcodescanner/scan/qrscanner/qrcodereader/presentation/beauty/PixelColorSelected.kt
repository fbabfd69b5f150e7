/*
 * Opens the colour dialog for the QR pixels. It seeds the picker with their current solid colour,
 * sets Pixel as ColorPicked's target, and passes the template to updateBackup.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor

internal class PixelColorSelected(private val viewModel: BeautyViewModel, private val selectedColorState: MutableState<Color>, private val colorTypeState: MutableState<ColorType>, private val showColorDialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Expects a Solid colour here, because any other QrVectorColor subtype makes this cast
        // throw ClassCastException.
        val designPixelColor = viewModel.templateVO.designPixelColor as QrVectorColor.Solid
        selectedColorState.value = Color(designPixelColor.color)
        colorTypeState.value = ColorType.Pixel
        showColorDialogState.value = true
        viewModel.updateBackup(viewModel.templateVO)
    }
}
