package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor

class BeautyGradientApply(
    private val viewModel: BeautyViewModel,
    private val context: Context,
) : (QrVectorColor) -> Unit {
    /**
     * Only linear gradients are accepted; any other QrVectorColor throws ClassCastException here.
     */
    override fun invoke(color: QrVectorColor) {
        color as QrVectorColor.LinearGradient
        // frameGradientColor mirrors each stop's packed color as a Compose Color, so it stays in step
        // with designGradientColor.
        viewModel.updateTemplate(
            context,
            viewModel.templateVO.copy(
                designGradientColor = color,
                frameGradientColor = color.colors.map { Color(it.second) },
                frameGradientColorDirection = color.orientation,
            )
        )
    }
}
