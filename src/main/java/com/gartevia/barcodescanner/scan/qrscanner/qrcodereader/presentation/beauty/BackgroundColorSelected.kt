/*
 * Opens the colour dialog for the background. It seeds the picker with the current background
 * colour, sets Background as the target that ColorPicked reads, and then passes the template to
 * updateBackup.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class BackgroundColorSelected(private val viewModel: BeautyViewModel, private val selectedColorState: MutableState<Color>, private val colorTypeState: MutableState<ColorType>, private val showColorDialogState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        selectedColorState.value = viewModel.templateVO.backgroundColor
        colorTypeState.value = ColorType.Background
        showColorDialogState.value = true
        viewModel.updateBackup(viewModel.templateVO)
    }
}
