package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import android.content.Context

class BeautyGradientToggle(
    private val viewModel: BeautyViewModel,
    private val context: Context,
) : (Boolean) -> Unit {
    /**
     * Flips designUseGradient based on the current template state.
     */
    override fun invoke(value: Boolean) {
        val temp = viewModel.templateVO
        viewModel.updateTemplate(context, temp.copy(designUseGradient = !temp.designUseGradient))
    }
}
