/*
 * Forwards each edited label string unchanged to the view model's updateLabel.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

class BeautyLabelText(
    private val viewModel: BeautyViewModel,
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.updateLabel(text)
    }
}
