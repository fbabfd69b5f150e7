/*
 * Flips designUseGradient on the current template via updateTemplate.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import android.content.Context

class BeautyGradientToggle(
    private val viewModel: BeautyViewModel,
    private val context: Context,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val templateVO = viewModel.templateVO
        // The result does not use value: a stored true always becomes false, and false becomes
        // true.
        viewModel.updateTemplate(context, templateVO.copy(designUseGradient = !templateVO.designUseGradient))
    }
}
