/*
 * Prepares the shared color dialog to edit the gradient's last stop and saves the current template
 * through updateBackup.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

class BeautyGradientEndAction(
    private val viewModel: BeautyViewModel,
    private val selectedColor: MutableState<Color>,
    private val colorType: MutableState<ColorType>,
    private val showColorDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // last() throws NoSuchElementException on a gradient with no stops.
        val lastColor = viewModel.templateVO.designGradientColor.colors.last()
        // second is the stop's packed color value, wrapped here as a Compose Color.
        selectedColor.value = Color(lastColor.second)
        colorType.value = ColorType.GradientEnd
        showColorDialog.value = true
        // Runs as the dialog opens, so the backup is the template before any pick.
        viewModel.updateBackup(viewModel.templateVO)
    }
}
