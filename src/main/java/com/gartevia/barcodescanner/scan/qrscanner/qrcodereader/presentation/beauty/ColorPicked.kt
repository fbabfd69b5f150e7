/*
 * Applies a colour chosen in the dialog to the template field named by colorTypeState, which the
 * *ColorSelected handlers set before opening the dialog. Each branch copies viewModel.templateVO
 * with one field replaced and hands the copy to updateTemplate along with the context. Background,
 * border and label fields take the Compose Color directly. The pixel and eye parts wrap its ARGB
 * int in QrVectorColor.Solid. The two gradient cases rebuild the design gradient and keep
 * frameGradientColor in step with it.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor

internal class ColorPicked(private val viewModel: BeautyViewModel, private val context: Context, private val colorTypeState: MutableState<ColorType>) : (Color) -> Unit {
    override fun invoke(color: Color) {
        when (colorTypeState.value) {
            // None names no field, so a pick made while it is set changes nothing.
            ColorType.None -> {

            }
            ColorType.Background -> viewModel.updateTemplate(context, viewModel.templateVO.copy(backgroundColor = color))
            ColorType.Pixel -> viewModel.updateTemplate(context, viewModel.templateVO.copy(designPixelColor = QrVectorColor.Solid(color.toArgb())))
            ColorType.EyeFrame -> viewModel.updateTemplate(context, viewModel.templateVO.copy(designEyeFrameColor = QrVectorColor.Solid(color.toArgb())))
            ColorType.EyeBall -> viewModel.updateTemplate(context, viewModel.templateVO.copy(designEyeBallColor = QrVectorColor.Solid(color.toArgb())))
            ColorType.Border -> viewModel.updateTemplate(context, viewModel.templateVO.copy(frameColor = color))
            // Keeps the old end colour from the last stop and rebuilds the list as exactly two
            // stops at 0f and 1f. For example, stops [0f to A, 0.5f to B, 1f to C] with X picked
            // become [0f to X, 1f to C]. At least one stop is needed, since last() throws on an
            // empty list.
            ColorType.GradientStart -> {
                val designGradientColor = viewModel.templateVO.designGradientColor
                val newDesignGradientColor = designGradientColor.copy(
                        colors = listOf(
                                // start
                                0f to color.toArgb(),

                                // end
                                1f to designGradientColor.colors.last().second
                        )
                )
                // Converts the stop colours back to Compose Colors so the frame gradient matches
                // the design gradient.
                val gradientStops = newDesignGradientColor.colors.map { Color(it.second) }

                viewModel.updateTemplate(context, viewModel.templateVO.copy(designGradientColor = newDesignGradientColor, frameGradientColor = gradientStops))
            }
            ColorType.GradientEnd -> {
                // Mirrors GradientStart: the first stop's colour is kept and the picked colour
                // becomes the end stop at 1f.
                val designGradientColor = viewModel.templateVO.designGradientColor
                val newDesignGradientColor = designGradientColor.copy(
                        colors = listOf(
                                // start
                                0f to designGradientColor.colors.first().second,

                                // end
                                1f to color.toArgb()
                        )
                )
                val gradientStops = newDesignGradientColor.colors.map { Color(it.second) }

                viewModel.updateTemplate(context, viewModel.templateVO.copy(designGradientColor = newDesignGradientColor, frameGradientColor = gradientStops))
            }
            ColorType.LabelBackground -> viewModel.updateTemplate(context, viewModel.templateVO.copy(labelBackgroundColor = color))
            ColorType.Label -> viewModel.updateTemplate(context, viewModel.templateVO.copy(labelColor = color))
        }
    }
}
