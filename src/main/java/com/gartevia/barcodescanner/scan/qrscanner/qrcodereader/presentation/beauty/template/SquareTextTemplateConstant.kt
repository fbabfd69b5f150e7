/*
 * Builds six preset QR styling templates as TemplateVO values and hands them out through
 * templateList(). Each preset combines a frame drawable, ball, frame and pixel shapes from the
 * shape factories, and solid or gradient QR colors. It also carries a caption block with its own
 * text, colors, social icon and font. The Facebook, Snapchat and X presets use
 * TemplateConstant.frameTypeBottomSquareText, while Discord, Messenger and PayPal use
 * frameTypeTopSquareText. The Discord preset also sets a ball color that differs from its frame
 * color.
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
 * Turns off the PropertyName naming inspection for every property declared in this class, the
 * companion's vals included.
 */
@Suppress("PropertyName")
class SquareTextTemplateConstant {
    /**
     * Callers reach the presets as SquareTextTemplateConstant.templateList() without creating an
     * instance. The vals below are initialized in declaration order, so a shared color val must
     * stay above the template that reads it.
     */
    companion object {
        // 1. Share
        private val facebookColor = Color(0xFF1877F2)
        /**
         * facebookColor feeds three fields. frameColor gets it as an ARGB Int through toArgb(),
         * because QrVectorColor.Solid takes an Int. socialFrameColor and frameTextBackgroundColor
         * take the Compose Color itself. The border and the caption band therefore change together
         * when facebookColor is edited. useGradientColor is false, so the flag selects the solid
         * black qrPixelColor, and qrColorBrush only carries the default start and end gradient
         * stops.
         */
        private val facebookFrame = TemplateVO(
            backBgColor = Color.White,
            frameImg = R.drawable.img_frame_facebook,
            ballShapePattern = BallShapeConstant.roundLeftTopReverse(),
            ballColor = QrVectorColor.Solid(Color.Black.toArgb()),
            frameShapePattern = FrameShapeConstant.roundLeftTopReverse(),
            frameColor = QrVectorColor.Solid(facebookColor.toArgb()),
            qrPixelShapePattern = PixelShapeConstant.square(),
            qrPixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
            qrColorBrush = QrVectorColor.LinearGradient(
                colors = listOf(
                    0f to TemplateVO.DEFAULT_GRADIENT_COLOR_START.toArgb(),
                    1f to TemplateVO.DEFAULT_GRADIENT_COLOR_END.toArgb(),
                ),
                orientation = QrVectorColor.LinearGradient.Orientation.Vertical
            ),
            useGradientColor = false,
            socialFrameColor = facebookColor,
            frameText = "Find Me on Facebook",
            frameTextBackgroundColor = facebookColor,
            frameTextGradient = false,
            showFrameText = true,
            frameTextColor = Color.White,
            frameSocialIcon = R.drawable.ico_logo_social_facebook,
            frameFont = R.font.roboto_medium,
            previewGradientColors = listOf(
                TemplateVO.DEFAULT_GRADIENT_COLOR_START,
                TemplateVO.DEFAULT_GRADIENT_COLOR_END
            ),
            previewGradientOrientation = QrVectorColor.LinearGradient.Orientation.Vertical,
            frameType = TemplateConstant.frameTypeBottomSquareText
        )

        /**
         * Unlike the other presets, this one sets backBgColor to its own literal instead of white.
         * It pairs roundLeftTop balls with an ovalRightBottom frame and roundVertical pixels. The
         * caption is white text on a black band, and socialFrameColor and frameTextBackgroundColor
         * repeat Color.Black as literals, so changing one does not change the other.
         */
        private val snapchatFrame = TemplateVO(
            backBgColor = Color(0xFFFEFB3C),
            frameImg = R.drawable.img_frame_snapchat,
            ballShapePattern = BallShapeConstant.roundLeftTop(),
            ballColor = QrVectorColor.Solid(Color.Black.toArgb()),
            frameShapePattern = FrameShapeConstant.ovalRightBottom(),
            frameColor = QrVectorColor.Solid(Color.Black.toArgb()),
            qrPixelShapePattern = PixelShapeConstant.roundVertical(),
            qrPixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
            qrColorBrush = QrVectorColor.LinearGradient(
                colors = listOf(
                    0f to TemplateVO.DEFAULT_GRADIENT_COLOR_START.toArgb(),
                    1f to TemplateVO.DEFAULT_GRADIENT_COLOR_END.toArgb(),
                ),
                orientation = QrVectorColor.LinearGradient.Orientation.Vertical
            ),
            useGradientColor = false,
            socialFrameColor = Color.Black,
            frameText = "Snapchat",
            frameTextBackgroundColor = Color.Black,
            frameTextGradient = false,
            showFrameText = true,
            frameTextColor = Color.White,
            frameSocialIcon = R.drawable.ico_logo_social_snapchat,
            frameFont = R.font.roboto_medium,
            previewGradientColors = listOf(
                TemplateVO.DEFAULT_GRADIENT_COLOR_START,
                TemplateVO.DEFAULT_GRADIENT_COLOR_END
            ),
            previewGradientOrientation = QrVectorColor.LinearGradient.Orientation.Vertical,
            frameType = TemplateConstant.frameTypeBottomSquareText
        )

        /**
         * Uses rhombus balls inside a circle frame with round pixels, all black. Its caption,
         * socialFrameColor and backBgColor follow the same white-on-black pattern as the Snapchat
         * preset. Like the other two presets that take the bottom caption type, it keeps
         * useGradientColor false and the default vertical gradient.
         */
        private val xFrame = TemplateVO(
            backBgColor = Color.White,
            frameImg = R.drawable.img_frame_x,
            ballShapePattern = BallShapeConstant.rhombus(),
            ballColor = QrVectorColor.Solid(Color.Black.toArgb()),
            frameShapePattern = FrameShapeConstant.circle(),
            frameColor = QrVectorColor.Solid(Color.Black.toArgb()),
            qrPixelShapePattern = PixelShapeConstant.round(),
            qrPixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
            qrColorBrush = QrVectorColor.LinearGradient(
                colors = listOf(
                    0f to TemplateVO.DEFAULT_GRADIENT_COLOR_START.toArgb(),
                    1f to TemplateVO.DEFAULT_GRADIENT_COLOR_END.toArgb(),
                ),
                orientation = QrVectorColor.LinearGradient.Orientation.Vertical
            ),
            useGradientColor = false,
            socialFrameColor = Color.Black,
            frameText = "Follow Me on X",
            frameTextBackgroundColor = Color.Black,
            frameTextGradient = false,
            showFrameText = true,
            frameTextColor = Color.White,
            frameSocialIcon = R.drawable.ico_logo_social_x,
            frameFont = R.font.roboto_medium,
            previewGradientColors = listOf(
                TemplateVO.DEFAULT_GRADIENT_COLOR_START,
                TemplateVO.DEFAULT_GRADIENT_COLOR_END
            ),
            previewGradientOrientation = QrVectorColor.LinearGradient.Orientation.Vertical,
            frameType = TemplateConstant.frameTypeBottomSquareText
        )

        // 2. Chat
        private val discordFrame = TemplateVO(
            backBgColor = Color.White,
            frameImg = R.drawable.img_frame_discord,
            ballShapePattern = BallShapeConstant.roundRightBottom(),
            ballColor = QrVectorColor.Solid(Color(0xFFEB459E).toArgb()),
            frameShapePattern = FrameShapeConstant.roundRightBottom(),
            frameColor = QrVectorColor.Solid(Color.Black.toArgb()),
            qrPixelShapePattern = PixelShapeConstant.square(),
            qrPixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
            qrColorBrush = QrVectorColor.LinearGradient(
                colors = listOf(
                    0f to TemplateVO.DEFAULT_GRADIENT_COLOR_START.toArgb(),
                    1f to TemplateVO.DEFAULT_GRADIENT_COLOR_END.toArgb(),
                ),
                orientation = QrVectorColor.LinearGradient.Orientation.Vertical
            ),
            useGradientColor = false,
            socialFrameColor = Color(0xff5865f2),
            frameText = "Find Me",
            frameTextBackgroundColor = Color(0xff5865f2),
            frameTextGradient = false,
            showFrameText = true,
            frameTextColor = Color.White,
            frameSocialIcon = R.drawable.ico_logo_chat_discord,
            frameFont = R.font.roboto_medium,
            previewGradientColors = listOf(
                TemplateVO.DEFAULT_GRADIENT_COLOR_START,
                TemplateVO.DEFAULT_GRADIENT_COLOR_END
            ),
            previewGradientOrientation = QrVectorColor.LinearGradient.Orientation.Vertical,
            frameType = TemplateConstant.frameTypeTopSquareText
        )

        /**
         * messengerColorStart and messengerColorEnd are each read twice. As ARGB Ints they become
         * the gradient stops at offsets 0f and 1f. As Compose Colors they go into
         * previewGradientColors. Keeping them in one place stops the preview gradient and the
         * rendered QR gradient from drifting apart.
         */
        private val messengerColorStart = Color(0xFF2F85FC)
        /**
         * The end stop sits at offset 1f, so along the RightDiagonal orientation the color blends
         * from messengerColorStart at 0f to this value.
         */
        private val messengerColorEnd = Color(0xFFF904B1)
        /**
         * useGradientColor is true, so the flag selects qrColorBrush over the solid black
         * qrPixelColor, which is still filled in. previewGradientOrientation repeats RightDiagonal
         * so the preview matches the brush orientation. Both values must be edited together. The
         * caption stays a plain black band, because frameTextGradient is false even though the QR
         * itself uses a gradient.
         */
        private val messengerFrame = TemplateVO(
            backBgColor = Color.White,
            frameImg = R.drawable.img_frame_messenger,
            ballShapePattern = BallShapeConstant.square(),
            ballColor = QrVectorColor.Solid(Color.Black.toArgb()),
            frameShapePattern = FrameShapeConstant.roundLeftTop(),
            frameColor = QrVectorColor.Solid(Color.Black.toArgb()),
            qrPixelShapePattern = PixelShapeConstant.square(),
            qrPixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
            qrColorBrush = QrVectorColor.LinearGradient(
                colors = listOf(
                    0f to messengerColorStart.toArgb(),
                    1f to messengerColorEnd.toArgb(),
                ),
                orientation = QrVectorColor.LinearGradient.Orientation.RightDiagonal
            ),
            useGradientColor = true,
            socialFrameColor = Color.Black,
            frameText = "Contact Me",
            frameTextBackgroundColor = Color.Black,
            frameTextGradient = false,
            showFrameText = true,
            frameTextColor = Color.White,
            frameSocialIcon = R.drawable.ico_logo_chat_messenger,
            frameFont = R.font.roboto_medium,
            previewGradientColors = listOf(
                messengerColorStart,
                messengerColorEnd
            ),
            previewGradientOrientation = QrVectorColor.LinearGradient.Orientation.RightDiagonal,
            frameType = TemplateConstant.frameTypeTopSquareText
        )

        // 3. Finance
        private val paypalColorStart = Color(0xFF00348A)
        /**
         * paypalColorStart and paypalColorEnd follow the same rule as the Messenger pair. Each is
         * read once as an ARGB gradient stop and once as a preview Color, so a change here updates
         * both the brush and the preview.
         */
        private val paypalColorEnd = Color(0xFF0099DB)
        /**
         * Mirrors the Messenger preset's gradient setup but runs along LeftDiagonal instead of
         * RightDiagonal, which is again repeated in previewGradientOrientation. It also pairs
         * rhombus balls and a roundLeftTop frame with circle pixels. It is one of two presets,
         * with Messenger, where useGradientColor is true.
         */
        private val paypalFrame = TemplateVO(
            backBgColor = Color.White,
            frameImg = R.drawable.img_frame_paypal,
            ballShapePattern = BallShapeConstant.rhombus(),
            ballColor = QrVectorColor.Solid(Color.Black.toArgb()),
            frameShapePattern = FrameShapeConstant.roundLeftTop(),
            frameColor = QrVectorColor.Solid(Color.Black.toArgb()),
            qrPixelShapePattern = PixelShapeConstant.circle(),
            qrPixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
            qrColorBrush = QrVectorColor.LinearGradient(
                colors = listOf(
                    0f to paypalColorStart.toArgb(),
                    1f to paypalColorEnd.toArgb(),
                ),
                orientation = QrVectorColor.LinearGradient.Orientation.LeftDiagonal
            ),
            useGradientColor = true,
            socialFrameColor = Color.Black,
            frameText = "Paypal",
            frameTextBackgroundColor = Color.Black,
            frameTextGradient = false,
            showFrameText = true,
            frameTextColor = Color.White,
            frameSocialIcon = R.drawable.ico_logo_finance_paypal,
            frameFont = R.font.roboto_medium,
            previewGradientColors = listOf(
                paypalColorStart,
                paypalColorEnd
            ),
            previewGradientOrientation = QrVectorColor.LinearGradient.Orientation.LeftDiagonal,
            frameType = TemplateConstant.frameTypeTopSquareText
        )

        /**
         * Each call builds a new List, but the elements are the same six companion instances every
         * time, so callers share them. The result always has six entries and is never empty. The
         * order is fixed: the three bottom-caption presets first, then the three top-caption ones.
         * Adding a preset means declaring it above this function and listing it here.
         */
        fun templateList() = listOf(
            facebookFrame,
            snapchatFrame,
            xFrame,
            discordFrame,
            messengerFrame,
            paypalFrame
        )
    }
}
