/*
 * Defines six fixed QR styling presets as TemplateVO values and exposes them only through
 * templateList. Each preset combines ball, frame and pixel shapes and colors with a frame
 * drawable, an icon, a font and caption settings. Each preset fills both a Solid pixelColor and a
 * LinearGradient pixelGradient, plus a borderGradientColors list, and isUpdatePixelColorGradient
 * is the only field that tells them apart. The presets are private companion vals, so they are
 * built once on first access to the companion and the same objects are handed to every caller.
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
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.TemplateConstant

/**
 * The class has no instance members, so it is used only through its companion, for example
 * ArrowTextTemplateConstant.templateList().
 */
class ArrowTextTemplateConstant {
    /**
     * Companion property initializers run top to bottom. Each color val must therefore stay above
     * the preset that reads it, and a new preset must be declared before templateList can list it.
     */
    companion object {
        /**
         * Compose Color(Long) reads the literal as ARGB, so the leading FF makes this and
         * instagramColorEnd fully opaque. The start color is stop 0f of instagramFrame's
         * pixelGradient and the first entry of its borderGradientColors, while the end color is
         * stop 1f and the second entry. Swapping them reverses the gradient in both places at
         * once.
         */
        private val instagramColorStart = Color(0xFFF3753B)
        private val instagramColorEnd = Color(0xFF863CB0)
        /**
         * Instagram and WhatsApp are the only frames with isUpdatePixelColorGradient = true. Each
         * builds its pixelGradient and borderGradientColors from the same two color vals, so editing
         * one val changes both the dots and the text.
         */
        private val instagramFrame = TemplateVO(
            background = Color.White,
            ballShape = BallShapeConstant.circle(),
            ballColor = QrVectorColor.Solid(Color.Black.toArgb()),
            frameShape = FrameShapeConstant.round(),
            frameColor = QrVectorColor.Solid(Color.Black.toArgb()),
            pixelShape = PixelShapeConstant.roundHorizontal(),
            pixelColor = QrVectorColor.Solid(Color.Black.toArgb()),

            pixelGradient = QrVectorColor.LinearGradient(
                colors = listOf(
                    0f to instagramColorStart.toArgb(),
                    1f to instagramColorEnd.toArgb()
                ),
                orientation = QrVectorColor.LinearGradient.Orientation.RightDiagonal
            ),
            isUpdatePixelColorGradient = true,
            frameType = TemplateConstant.frameTypeBottomArrowText,
            borderColor = Color.Black,
            textFont = R.font.roboto_medium,
            icon = R.drawable.ico_logo_social_instagram,
            borderGradientColors = listOf(instagramColorStart, instagramColorEnd),
            textBackgroundColor = Color.Black,
            showText = true,
            showIcon = true,
            textColor = Color.White,
            text = "Follow Me",
            borderGradientOrientation = QrVectorColor.LinearGradient.Orientation.RightDiagonal,
            frameRes = R.drawable.img_frame_instagram
        )

        /**
         * youtubePrimaryColor is read only by ballColor. youtubeBaseColor is shared by frameColor,
         * pixelColor, borderColor and textBackgroundColor, so changing the base color restyles
         * everything in youtubeFrame except the balls.
         */
        private val youtubePrimaryColor = Color(0xFFFF0000)
        private val youtubeBaseColor = Color(0xFF282828)
        /**
         * Has isUpdatePixelColorGradient = false, so the flat pixelColor is the intended look.
         * pixelGradient and borderGradientColors carry the TemplateVO default colors only to fill
         * the fields.
         */
        private val youtubeFrame = TemplateVO(
            background = Color.White,
            ballShape = BallShapeConstant.circle(),
            ballColor = QrVectorColor.Solid(youtubePrimaryColor.toArgb()),
            frameShape = FrameShapeConstant.circle(),
            frameColor = QrVectorColor.Solid(youtubeBaseColor.toArgb()),
            pixelShape = PixelShapeConstant.round(),
            pixelColor = QrVectorColor.Solid(youtubeBaseColor.toArgb()),
            pixelGradient = QrVectorColor.LinearGradient(
                listOf(
                    0f to TemplateVO.DEFAULT_GRADIENT_COLOR_START.toArgb(),
                    1f to TemplateVO.DEFAULT_GRADIENT_COLOR_END.toArgb()
                ),
                QrVectorColor.LinearGradient.Orientation.Vertical
            ),
            isUpdatePixelColorGradient = false,
            frameType = TemplateConstant.frameTypeBottomArrowText,
            borderColor = youtubeBaseColor,
            textFont = R.font.roboto_medium,
            icon = R.drawable.ico_logo_stream_youtube,
            borderGradientColors = listOf(
                TemplateVO.DEFAULT_GRADIENT_COLOR_START,
                TemplateVO.DEFAULT_GRADIENT_COLOR_END
            ),
            textBackgroundColor = youtubeBaseColor,
            showText = true,
            showIcon = true,
            textColor = Color.White,
            text = "Subscribe",
            borderGradientOrientation = QrVectorColor.LinearGradient.Orientation.Vertical,
            frameRes = R.drawable.img_frame_youtube
        )


        /**
         * Besides the ball, frame and pixel colors, twitchColor is also the borderColor. White
         * text then sits on the black text background. The roundLeftTopRightBottom shape is used
         * for both balls and frames, and no other preset here uses it.
         */
        private val twitchColor = Color(0xFF9146FF)
        /**
         * Balls, frames and pixels all use twitchColor. Only textBackgroundColor stays black.
         */
        private val twitchFrame = TemplateVO(
            background = Color.White,
            ballShape = BallShapeConstant.roundLeftTopRightBottom(),
            ballColor = QrVectorColor.Solid(twitchColor.toArgb()),
            frameShape = FrameShapeConstant.roundLeftTopRightBottom(),
            frameColor = QrVectorColor.Solid(twitchColor.toArgb()),
            pixelShape = PixelShapeConstant.roundHorizontal(),
            pixelColor = QrVectorColor.Solid(twitchColor.toArgb()),
            pixelGradient = QrVectorColor.LinearGradient(
                listOf(
                    0f to TemplateVO.DEFAULT_GRADIENT_COLOR_START.toArgb(),
                    1f to TemplateVO.DEFAULT_GRADIENT_COLOR_END.toArgb()
                ),
                QrVectorColor.LinearGradient.Orientation.Vertical
            ),
            isUpdatePixelColorGradient = false,
            frameType = TemplateConstant.frameTypeBottomArrowText,
            borderColor = twitchColor,
            textFont = R.font.roboto_medium,
            icon = R.drawable.ico_logo_stream_twitch,
            borderGradientColors = listOf(
                TemplateVO.DEFAULT_GRADIENT_COLOR_START,
                TemplateVO.DEFAULT_GRADIENT_COLOR_END
            ),
            textBackgroundColor = Color.Black,
            showText = true,
            showIcon = true,
            textColor = Color.White,
            text = "Twitch",
            borderGradientOrientation = QrVectorColor.LinearGradient.Orientation.Vertical,
            frameRes = R.drawable.img_frame_twitch
        )


        /**
         * googlePrimaryColor colors the frames, the border and the text background. googleBlack
         * colors the balls and the pixels, so the eye frames stand out from the dots inside them.
         */
        private val googlePrimaryColor = Color(0xFF14D4F4)
        private val googleBlack = Color(0xFF4C4C4C)
        /**
         * googlePlayFrame is the first entry in templateList with frameTypeTopArrowText, and every
         * preset listed after it uses the same type. Like youtubeFrame, it sets
         * isUpdatePixelColorGradient to false and fills pixelGradient and borderGradientColors
         * with the TemplateVO default colors and Vertical orientation. Its pixels are rhombus
         * while its balls and frames are round.
         */
        private val googlePlayFrame = TemplateVO(
            background = Color.White,
            ballShape = BallShapeConstant.round(),
            ballColor = QrVectorColor.Solid(googleBlack.toArgb()),
            frameShape = FrameShapeConstant.round(),
            frameColor = QrVectorColor.Solid(googlePrimaryColor.toArgb()),
            pixelShape = PixelShapeConstant.rhombus(),
            pixelColor = QrVectorColor.Solid(googleBlack.toArgb()),
            pixelGradient = QrVectorColor.LinearGradient(
                listOf(
                    0f to TemplateVO.DEFAULT_GRADIENT_COLOR_START.toArgb(),
                    1f to TemplateVO.DEFAULT_GRADIENT_COLOR_END.toArgb()
                ),
                QrVectorColor.LinearGradient.Orientation.Vertical
            ),
            isUpdatePixelColorGradient = false,
            frameType = TemplateConstant.frameTypeTopArrowText,
            borderColor = googlePrimaryColor,
            textFont = R.font.roboto_medium,
            icon = R.drawable.ico_logo_develop_googleplay,
            borderGradientColors = listOf(
                TemplateVO.DEFAULT_GRADIENT_COLOR_START,
                TemplateVO.DEFAULT_GRADIENT_COLOR_END
            ),
            textBackgroundColor = googlePrimaryColor,
            showText = true,
            showIcon = true,
            textColor = Color.White,
            text = "Download",
            borderGradientOrientation = QrVectorColor.LinearGradient.Orientation.Vertical,
            frameRes = R.drawable.img_frame_google_play
        )



        /**
         * These two colors serve the same roles for whatsappFrame that the instagram pair serves
         * for instagramFrame: stop 0f and stop 1f of pixelGradient, and the two
         * borderGradientColors entries in the same order.
         */
        private val whatsappStartColor = Color(0xFF26D26A)
        private val whatsappEndColor = Color(0xFF34B8EC)
        /**
         * The gradient setup follows instagramFrame, but pixelGradient and
         * borderGradientOrientation both use LeftDiagonal instead of RightDiagonal. pixelGradient
         * passes colors and orientation positionally, so their order must match the LinearGradient
         * constructor. The Solid ball, frame and pixel colors are all Color.Black, as in
         * instagramFrame, while both shape fields are circle and the pixels are rhombus.
         */
        private val whatsappFrame = TemplateVO(
            background = Color.White,
            ballShape = BallShapeConstant.circle(),
            ballColor = QrVectorColor.Solid(Color.Black.toArgb()),
            frameShape = FrameShapeConstant.circle(),
            frameColor = QrVectorColor.Solid(Color.Black.toArgb()),
            pixelShape = PixelShapeConstant.rhombus(),
            pixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
            pixelGradient = QrVectorColor.LinearGradient(
                listOf(
                    0f to whatsappStartColor.toArgb(),
                    1f to whatsappEndColor.toArgb()
                ),
                QrVectorColor.LinearGradient.Orientation.LeftDiagonal
            ),
            isUpdatePixelColorGradient = true,
            frameType = TemplateConstant.frameTypeTopArrowText,
            borderColor = Color.Black,
            textFont = R.font.roboto_medium,
            icon = R.drawable.ico_logo_chat_whatsapp,
            borderGradientColors = listOf(whatsappStartColor, whatsappEndColor),
            textBackgroundColor = Color.Black,
            showText = true,
            showIcon = true,
            textColor = Color.White,
            text = "Contact",
            borderGradientOrientation = QrVectorColor.LinearGradient.Orientation.LeftDiagonal,
            frameRes = R.drawable.img_frame_whatsapp
        )


        /**
         * dribbbleColor is read by ballColor, frameColor, pixelColor, borderColor and
         * textBackgroundColor, so it is the only color in dribbbleFrame apart from the background
         * and the white text.
         */
        private val dribbbleColor = Color(0xFF444444)
        /**
         * dribbbleFrame is the only preset whose background is not Color.White. Its background is
         * an inline Color literal rather than a named val, so it is not shared with anything else.
         * It is the last entry returned by templateList, and the vertically rounded pixel shape
         * appears nowhere else among these presets.
         */
        private val dribbbleFrame = TemplateVO(
            background = Color(0xFFEA4C89),
            ballShape = BallShapeConstant.circle(),
            ballColor = QrVectorColor.Solid(dribbbleColor.toArgb()),
            frameShape = FrameShapeConstant.circle(),
            frameColor = QrVectorColor.Solid(dribbbleColor.toArgb()),
            pixelShape = PixelShapeConstant.roundVertical(),
            pixelColor = QrVectorColor.Solid(dribbbleColor.toArgb()),
            pixelGradient = QrVectorColor.LinearGradient(
                listOf(
                    0f to TemplateVO.DEFAULT_GRADIENT_COLOR_START.toArgb(),
                    1f to TemplateVO.DEFAULT_GRADIENT_COLOR_END.toArgb()
                ),
                QrVectorColor.LinearGradient.Orientation.Vertical
            ),
            isUpdatePixelColorGradient = false,
            frameType = TemplateConstant.frameTypeTopArrowText,
            borderColor = dribbbleColor,
            textFont = R.font.roboto_medium,
            icon = R.drawable.ico_logo_design_dribbble,
            borderGradientColors = listOf(
                TemplateVO.DEFAULT_GRADIENT_COLOR_START,
                TemplateVO.DEFAULT_GRADIENT_COLOR_END
            ),
            textBackgroundColor = dribbbleColor,
            showText = true,
            showIcon = true,
            textColor = Color.White,
            text = "My Page",
            borderGradientOrientation = QrVectorColor.LinearGradient.Orientation.Vertical,
            frameRes = R.drawable.img_frame_dribbble
        )

        /**
         * Returns the six frames in this fixed order. Each call builds a new list but reuses the
         * same TemplateVO instances. frameType repeats across entries (10000 for the first three,
         * 10001 for the last three), so it cannot tell one template here from another.
         */
        fun templateList(): List<TemplateVO> = listOf(
            instagramFrame, youtubeFrame, twitchFrame, googlePlayFrame, whatsappFrame,
            dribbbleFrame
        )
    }
}
