/*
 * Prepares the shared color dialog state for editing the frame border color and records the
 * current template through updateBackup.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

class BeautyBorderColorAction(
    private val viewModel: BeautyViewModel,
    private val selectedColor: MutableState<Color>,
    private val colorType: MutableState<ColorType>,
    private val showColorDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        selectedColor.value = viewModel.templateVO.frameColor
        colorType.value = ColorType.Border
        showColorDialog.value = true
        // Runs as the dialog opens, so the backup is the template before any pick made there.
        viewModel.updateBackup(viewModel.templateVO)
    }
}
