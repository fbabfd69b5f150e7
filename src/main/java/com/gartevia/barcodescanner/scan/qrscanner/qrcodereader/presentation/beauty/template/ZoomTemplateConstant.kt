/*
 * Defines the built-in templates for the zoom frame type as TemplateVO values kept in a companion
 * object and returned by templateList(). There is one template: solid colors for the ball, frame
 * and pixels on a white background, a border image and color, and a text banner with its own font,
 * color and logo. Its gradient fields hold TemplateVO's default start and end colors even though
 * overallStyleUseGradient is false.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.template

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo.TemplateVO
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.TemplateConstant

/**
 * The class has no instance state, so callers reach its members through the companion.
 */
class ZoomTemplateConstant {
    companion object {
        /**
         * Built once when the companion is first initialized. It is private, so templateList() is
         * the only way to read it. The ball uses its own color while the frame and pixels are
         * black, and borderColor is a Color rather than a QrVectorColor.
         */
        private val spotifyTemplate = TemplateVO(
            bg = Color.White,
            borderImage = R.drawable.img_frame_spotify,

            // Ball Shape
            ballStyle = QrVectorBallShape.Default,
            ballColor = QrVectorColor.Solid(Color(0xFF1DB954).toArgb()),

            // Frame Shape
            frameStyle = QrVectorFrameShape.Default,
            frameColor = QrVectorColor.Solid(Color.Black.toArgb()),

            // Pixel Shape
            pixelStyle = QrVectorPixelShape.Default,
            pixelColor = QrVectorColor.Solid(Color.Black.toArgb()),

            // Gradient
            gradientColor = QrVectorColor.LinearGradient(
                colors = listOf(
                    0f to TemplateVO.DEFAULT_GRADIENT_COLOR_START.toArgb(),
                    1f to TemplateVO.DEFAULT_GRADIENT_COLOR_END.toArgb(),
                ),
                orientation = QrVectorColor.LinearGradient.Orientation.Vertical
            ),

            // Overall style
            overallStyleUseGradient = false,

            // Background
            borderColor = Color(0xFF1EB855),
            borderGradientColors = listOf(
                TemplateVO.DEFAULT_GRADIENT_COLOR_START,
                TemplateVO.DEFAULT_GRADIENT_COLOR_END
            ),
            borderGradientOrientation = QrVectorColor.LinearGradient.Orientation.Vertical,
            frameType = TemplateConstant.frameTypeZoom,

            overallBackgroundText = "Listen on Spotify",
            overallBackgroundTextColor = Color.Black,
            overallBackgroundTextSpaceFromQr = false,
            showText = true,
            textBackgroundColor = Color.Black,
            overallBackgroundTextFont = R.font.roboto_medium,
            overallBackgroundTextLogo = R.drawable.ico_logo_social_spotify,
        )

        /**
         * Each call wraps the same spotifyTemplate instance in a new one-element list, so a new
         * template must be declared above and also listed here.
         */
        fun templateList(): List<TemplateVO> = listOf(spotifyTemplate)
    }
}
