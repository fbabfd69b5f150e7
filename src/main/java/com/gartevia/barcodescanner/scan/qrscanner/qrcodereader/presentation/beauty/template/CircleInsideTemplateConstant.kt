/*
 * Defines two ready-made QR styling presets for the circle-inside frame type and hands them out
 * through templateList. Both are TemplateVO values with a white background, circle balls and
 * frames, black frames, solid black pixels, and white text in the pacifico_regular font on a black
 * text background. They also share the same default vertical gradients. They differ only in border
 * image, ball colour, pixel shape, border colour, text and icon. Both set useGradient to false and
 * showText to true. A new preset needs its own private val and an entry in templateList, or it is
 * never returned.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.template

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.constant.BallShapeConstant
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.constant.FrameShapeConstant
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.constant.PixelShapeConstant
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO.Companion.DEFAULT_GRADIENT_COLOR_END
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO.Companion.DEFAULT_GRADIENT_COLOR_START
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.TemplateConstant

/**
 * Holds no instance state, since everything lives in the companion, so callers use
 * CircleInsideTemplateConstant.templateList() without creating an object.
 */
class CircleInsideTemplateConstant {
    /**
     * Companion vals are built once, on first access to the companion, so every templateList call
     * hands back the same two TemplateVO instances rather than fresh copies.
     */
    companion object {
        /**
         * Both gradients go from stop 0f to stop 1f. So DEFAULT_GRADIENT_COLOR_START sits at one
         * edge and DEFAULT_GRADIENT_COLOR_END at the opposite edge, blending vertically. A solid
         * pixelColor and a pixelColorGradient are both stored. borderColor 0xFFE60023 starts
         * with FF alpha, so it is fully opaque.
         */
        private val pinterestFrame: TemplateVO = TemplateVO(
            backgroundColor = Color.White,
            borderImage = R.drawable.img_frame_pinterest,
            ballShape = BallShapeConstant.circle(),
            ballColor = QrVectorColor.Solid(Color.Black.toArgb()),
            frameShape = FrameShapeConstant.circle(),
            frameColor = QrVectorColor.Solid(Color.Black.toArgb()),
            pixelShape = PixelShapeConstant.round(),
            pixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
            pixelColorGradient = QrVectorColor.LinearGradient(
                colors = listOf(0f to DEFAULT_GRADIENT_COLOR_START.toArgb(), 1f to DEFAULT_GRADIENT_COLOR_END.toArgb()),
                orientation = QrVectorColor.LinearGradient.Orientation.Vertical
            ),
            useGradient = false,
            borderColor = Color(0xFFE60023),
            borderGradientColors = listOf(DEFAULT_GRADIENT_COLOR_START, DEFAULT_GRADIENT_COLOR_END),
            borderGradientOrientation = QrVectorColor.LinearGradient.Orientation.Vertical,
            frameType = TemplateConstant.frameTypeCircleInside,
            text = "Follow Me",
            textBackgroundColor = Color.Black,
            isBold = false,
            showText = true,
            textColor = Color.White,
            font = R.font.pacifico_regular,
            icon = R.drawable.ico_logo_design_pinterest,
        )

        /**
         * Mirrors pinterestFrame except for rhombus pixels, balls tinted 0xFF0A66C2 (the same
         * colour as the border), and its own border image, text and icon.
         */
        private val linkedinFrame: TemplateVO = TemplateVO(
            backgroundColor = Color.White,
            borderImage = R.drawable.img_frame_linkedein,
            ballShape = BallShapeConstant.circle(),
            ballColor = QrVectorColor.Solid(Color(0xFF0A66C2).toArgb()),
            frameShape = FrameShapeConstant.circle(),
            frameColor = QrVectorColor.Solid(Color.Black.toArgb()),
            pixelShape = PixelShapeConstant.rhombus(),
            pixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
            pixelColorGradient = QrVectorColor.LinearGradient(
                colors = listOf(0f to DEFAULT_GRADIENT_COLOR_START.toArgb(), 1f to DEFAULT_GRADIENT_COLOR_END.toArgb()),
                orientation = QrVectorColor.LinearGradient.Orientation.Vertical
            ),
            useGradient = false,
            borderColor = Color(0xFF0A66C2),
            borderGradientColors = listOf(DEFAULT_GRADIENT_COLOR_START, DEFAULT_GRADIENT_COLOR_END),
            borderGradientOrientation = QrVectorColor.LinearGradient.Orientation.Vertical,
            frameType = TemplateConstant.frameTypeCircleInside,
            text = "Scan to Find Me",
            textBackgroundColor = Color.Black,
            isBold = false,
            showText = true,
            textColor = Color.White,
            font = R.font.pacifico_regular,
            icon = R.drawable.ico_logo_social_linkedin,
        )

        /**
         * Builds a new read-only list on each call in a fixed order, with pinterestFrame at index
         * 0 and linkedinFrame at index 1; any code that picks a preset by position relies on this
         * order.
         */
        fun templateList() = listOf(pinterestFrame, linkedinFrame)
    }
}
