/*
 * Replaces the pixel shape by copying viewModel.templateVO with the chosen shape and passing the
 * copy to updateTemplate. Unlike the colour handlers, it does not call updateBackup first.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import android.content.Context
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape

internal class PixelShapeSelected(private val viewModel: BeautyViewModel, private val context: Context) : (QrVectorPixelShape) -> Unit {
    override fun invoke(shape: QrVectorPixelShape) {
        val templateVO = viewModel.templateVO
        viewModel.updateTemplate(context, templateVO.copy(designPixelShape = shape))
    }
}
