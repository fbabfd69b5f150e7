package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import android.content.Context

class BeautyLogoSelected(
    private val viewModel: BeautyViewModel,
    private val context: Context,
) : (Int) -> Unit {
    /**
     * Replaces only logo (-1 for none) and keeps the other template fields.
     */
    override fun invoke(logo: Int) {
        viewModel.updateTemplate(
            context,
            viewModel.templateVO.copy(
                logo = logo
            )
        )
    }
}
