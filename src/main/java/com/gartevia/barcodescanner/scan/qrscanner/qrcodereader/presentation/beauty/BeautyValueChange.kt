package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import android.content.Context

class BeautyValueChange(
    private val viewModel: BeautyViewModel,
    private val context: Context,
) : (Int) -> Unit {
    /**
     * Stores the slider value as frameColorAlpha unchanged, with no clamping.
     */
    override fun invoke(value: Int) {
        viewModel.updateTemplate(
            context,
            viewModel.templateVO.copy(
                frameColorAlpha = value
            )
        )
    }
}
