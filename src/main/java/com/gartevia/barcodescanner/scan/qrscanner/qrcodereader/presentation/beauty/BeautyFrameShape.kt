/*
 * Applies a chosen eye-frame shape by copying the view model's current template with that shape
 * and passing the copy, with the stored context, to updateTemplate.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import android.content.Context
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape

class BeautyFrameShape(
    private val viewModel: BeautyViewModel,
    private val context: Context,
) : (QrVectorFrameShape) -> Unit {
    /**
     * Replaces only designEyeFrameShape and keeps the other template fields.
     */
    override fun invoke(frame: QrVectorFrameShape) {
        viewModel.updateTemplate(
            context,
            viewModel.templateVO.copy(
                designEyeFrameShape = frame
            )
        )
    }
}
