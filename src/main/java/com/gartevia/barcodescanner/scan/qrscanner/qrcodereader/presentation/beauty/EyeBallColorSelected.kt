/*
 * Opens the colour dialog for the eye balls. It seeds the picker with their current solid colour,
 * sets EyeBall as ColorPicked's target, and passes the template to updateBackup.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor

internal class EyeBallColorSelected(private val viewModel: BeautyViewModel, private val selectedColorState: MutableState<Color>, private val colorTypeState: MutableState<ColorType>, private val showColorDialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Expects a Solid colour here, because any other QrVectorColor subtype makes this cast
        // throw ClassCastException.
        val designEyeBallColor = viewModel.templateVO.designEyeBallColor as QrVectorColor.Solid
        selectedColorState.value = Color(designEyeBallColor.color)
        colorTypeState.value = ColorType.EyeBall
        showColorDialogState.value = true
        viewModel.updateBackup(viewModel.templateVO)
    }
}
