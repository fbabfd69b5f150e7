/*
 * Prepares the shared color dialog to edit the label background, starting from
 * labelBackgroundColor, and saves the current template through updateBackup.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

class BeautyLabelBackgroundColorAction(
    private val viewModel: BeautyViewModel,
    private val selectedColor: MutableState<Color>,
    private val colorType: MutableState<ColorType>,
    private val showColorDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectedColor.value = viewModel.templateVO.labelBackgroundColor
        colorType.value = ColorType.LabelBackground
        showColorDialog.value = true
        // Runs as the dialog opens, so the backup is the template before any pick made there.
        viewModel.updateBackup(viewModel.templateVO)
    }
}
