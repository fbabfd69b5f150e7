/*
 * Applies a chosen eye-ball shape by copying the view model's current template with that shape and
 * passing the copy, with the stored context, to updateTemplate.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import android.content.Context
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape

class BeautyBallShape(
    private val viewModel: BeautyViewModel,
    private val context: Context,
) : (QrVectorBallShape) -> Unit {
    /**
     * Replaces only designEyeBallShape and keeps the other template fields.
     */
    override fun invoke(ball: QrVectorBallShape) {
        viewModel.updateTemplate(
            context,
            viewModel.templateVO.copy(
                designEyeBallShape = ball
            )
        )
    }
}
