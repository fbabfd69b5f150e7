package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.data.vo

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.R
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.constant.BallShapeConstant
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.constant.FrameShapeConstant
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.constant.PixelShapeConstant

/**
 * Instances come only from the companion factories (default, polygonTemplate, fancyTemplate,
 * fancyLabelTemplate). Each factory fixes the editability flags and frameType for its kind, so
 * callers cannot mix them.
 */
data class TemplateVO private constructor(
    val backgroundColor: Color,
    val backgroundColorChangeable: Boolean = true,
    val colorEditable: Boolean = true,
    val cover: Int,
    val designEyeBallShape: QrVectorBallShape,
    val designEyeBallColor: QrVectorColor,
    val designEyeFrameShape: QrVectorFrameShape,
    val designEyeFrameColor: QrVectorColor,
    val designPixelShape: QrVectorPixelShape,
    val designPixelColor: QrVectorColor,
    val designGradientColor: QrVectorColor.LinearGradient,
    val designUseGradient: Boolean,
    val fancyBorder: Int = -1,
    val fancyBorderSizeRatio: Float = 0.5f,
    val fancyLabelEnable: Boolean = true,
    val fancyPaddingStartRatio: Float = 0.1f,
    val fancyPaddingTopRatio: Float = 0.1f,
    val fancyLabelWidthRatio: Float = 0.4f,
    val fancyLabelHeightRatio: Float = 0.2f,
    val fancyLabelPaddingStartRatio: Float = 0.1f,
    val fancyLabelPaddingTopRatio: Float = 0.1f,
    val frameColor: Color,
    val frameColorChangeable: Boolean = true,
    val frameGradientColor: List<Color>,
    val frameGradientColorDirection: QrVectorColor.LinearGradient.Orientation,
    val frameType: Int,
    val label: String,
    val labelBackgroundColor: Color,
    val labelBackgroundColorEditable: Boolean = false,
    val labelEnable: Boolean,
    val labelColor: Color,
    val labelFont: Int = R.font.roboto_regular,
    val logo: Int,
    val shapeEditable: Boolean = true,
    val polygonExtraPadding: Dp = 0.dp,
    val polygonShape: Shape = RoundedCornerShape(0.dp),
    val proNeeded: Boolean = false
) {

    companion object {
        /**
         * These two colours are the fallback gradient in every factory. They are stored in the QR
         * gradients as ARGB Ints through toArgb().
         */
        val DEFAULT_GRADIENT_COLOR_START = Color(0xFF18539A)
        val DEFAULT_GRADIENT_COLOR_END = Color(0xFFCA3DB7)

        // With a gradient, takes the end colour that matches the gradient orientation.
        fun getCurrentLabelBackgroundColor(templateVO: TemplateVO): Color {
            // The `return` inside this branch leaves the function directly, so the if-expression's
            // value is used only in the else case. The result is the same either way.
            return if (templateVO.designUseGradient) {
                // colors holds (position, ARGB) pairs. The end is picked by list order, not by the
                // position value, so a list not sorted by position yields the other colour. An
                // empty list throws NoSuchElementException from first() or last().
                val intColor: Int =
                    templateVO.designGradientColor.run {
                        when (templateVO.designGradientColor.orientation) {
                            // With the default gradient (START at 0f, END at 1f), Vertical and
                            // LeftDiagonal give DEFAULT_GRADIENT_COLOR_END. Horizontal and
                            // RightDiagonal give DEFAULT_GRADIENT_COLOR_START.
                            QrVectorColor.LinearGradient.Orientation.Vertical -> this.colors.last().second
                            QrVectorColor.LinearGradient.Orientation.Horizontal -> this.colors.first().second
                            QrVectorColor.LinearGradient.Orientation.LeftDiagonal -> this.colors.last().second
                            QrVectorColor.LinearGradient.Orientation.RightDiagonal -> this.colors.first().second
                        }
                    }
                // The Int is read as a packed ARGB value, matching the toArgb() used to build the
                // gradient.
                return Color(intColor)
            } else {
                templateVO.labelBackgroundColor
            }
        }

        // Like getCurrentLabelBackgroundColor, but takes the opposite end of the gradient.
        fun getCurrentLabelBackgroundColorReverse(templateVO: TemplateVO): Color {
            // This mirrors getCurrentLabelBackgroundColor branch for branch. For the default
            // vertical gradient it returns DEFAULT_GRADIENT_COLOR_START, where the other returns
            // END. Changing one mapping without the other breaks that pairing.
            return if (templateVO.designUseGradient) {
                val intColor: Int =
                    templateVO.designGradientColor.run {
                        when (templateVO.designGradientColor.orientation) {
                            QrVectorColor.LinearGradient.Orientation.Vertical -> this.colors.first().second
                            QrVectorColor.LinearGradient.Orientation.Horizontal -> this.colors.last().second
                            QrVectorColor.LinearGradient.Orientation.LeftDiagonal -> this.colors.first().second
                            QrVectorColor.LinearGradient.Orientation.RightDiagonal -> this.colors.last().second
                        }
                    }
                return Color(intColor)
            } else {
                templateVO.labelBackgroundColor
            }
        }

        /**
         * designGradientColor cannot be null, so a gradient is supplied even though
         * designUseGradient is false. That way getCurrentLabelBackgroundColor has colours to read
         * if the flag is later switched on. The frame gradient here is white to white, unlike the
         * START/END default of polygonTemplate.
         */
        fun default(): TemplateVO {
            return TemplateVO(
                backgroundColor = Color.White,
                cover = R.drawable.img_template_none,
                designEyeBallShape = BallShapeConstant.square(),
                designEyeBallColor = QrVectorColor.Solid(Color.Black.toArgb()),
                designEyeFrameShape = FrameShapeConstant.square(),
                designEyeFrameColor = QrVectorColor.Solid(Color.Black.toArgb()),
                designPixelShape = PixelShapeConstant.square(),
                designPixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
                designGradientColor = QrVectorColor.LinearGradient(
                    colors = listOf(
                        0f to DEFAULT_GRADIENT_COLOR_START.toArgb(),
                        1f to DEFAULT_GRADIENT_COLOR_END.toArgb()
                    ),
                    orientation = QrVectorColor.LinearGradient.Orientation.Vertical,
                ),
                designUseGradient = false,
                frameColor = Color.White,
                frameGradientColor = listOf(Color.White, Color.White),
                frameGradientColorDirection = QrVectorColor.LinearGradient.Orientation.Vertical,
                frameType = -1,
                label = "",
                labelBackgroundColor = Color.Black,
                labelEnable = false,
                labelColor = Color.White,
                logo = -1,
                proNeeded = false
            )
        }

        /**
         * The caller picks shapes, colours and label. Background and design colours are locked
         * (backgroundColorChangeable and colorEditable are false), while the label background
         * stays editable. labelFont defaults to roboto_medium here, not the constructor's
         * roboto_regular.
         */
        fun polygonTemplate(
            backgroundColor: Color,
            cover: Int,
            designEyeBallShape: QrVectorBallShape,
            designEyeBallColor: QrVectorColor,
            designEyeFrameShape: QrVectorFrameShape,
            designEyeFrameColor: QrVectorColor,
            designPixelShape: QrVectorPixelShape,
            designPixelColor: QrVectorColor,
            designGradientColor: QrVectorColor.LinearGradient = QrVectorColor.LinearGradient(
                colors = listOf(
                    0f to DEFAULT_GRADIENT_COLOR_START.toArgb(),
                    1f to DEFAULT_GRADIENT_COLOR_END.toArgb()
                ),
                orientation = QrVectorColor.LinearGradient.Orientation.Vertical,
            ),
            designUseGradient: Boolean = false,
            frameColor: Color,
            frameGradientColor: List<Color> = listOf(
                DEFAULT_GRADIENT_COLOR_START, DEFAULT_GRADIENT_COLOR_END
            ),
            frameGradientColorDirection: QrVectorColor.LinearGradient.Orientation = QrVectorColor.LinearGradient.Orientation.Vertical,
            label: String,
            labelBackgroundColor: Color = Color.Black,
            labelEnable: Boolean = true,
            labelColor: Color = Color.White,
            labelFont: Int = R.font.roboto_medium,
            logo: Int = -1,
            polygonExtraPadding: Dp = 0.dp,
            polygonShape: Shape = RoundedCornerShape(0.dp),
            proNeeded: Boolean = false
        ): TemplateVO {
            // frameType is always 10005 for this kind and is not a parameter.
            // labelBackgroundColorEditable is always true.
            return TemplateVO(
                backgroundColor = backgroundColor,
                backgroundColorChangeable = false,
                colorEditable = false,
                cover = cover,
                designEyeBallShape = designEyeBallShape,
                designEyeBallColor = designEyeBallColor,
                designEyeFrameShape = designEyeFrameShape,
                designEyeFrameColor = designEyeFrameColor,
                designPixelShape = designPixelShape,
                designPixelColor = designPixelColor,
                designGradientColor = designGradientColor,
                designUseGradient = designUseGradient,
                frameColor = frameColor,
                frameGradientColor = frameGradientColor,
                frameGradientColorDirection = frameGradientColorDirection,
                frameType = 10005,
                label = label,
                labelBackgroundColor = labelBackgroundColor,
                labelBackgroundColorEditable = true,
                labelEnable = labelEnable,
                labelColor = labelColor,
                labelFont = labelFont,
                logo = logo,
                polygonExtraPadding = polygonExtraPadding,
                polygonShape = polygonShape,
                proNeeded = proNeeded
            )
        }

        /**
         * Only the border, its size ratio and its two padding ratios vary. The QR is always square
         * black on white with colorEditable true, and frameType is always 10004, the same as
         * fancyLabelTemplate.
         */
        fun fancyTemplate(
            cover: Int,
            border: Int,
            sizeRatio: Float,
            paddingStartRatio: Float,
            paddingTopRatio: Float,
            proNeeded: Boolean = false
        ): TemplateVO {
            // labelEnable is false, but fancyLabelEnable keeps the constructor default of true.
            // The fancyLabel ratios also stay at their defaults (width 0.4, height 0.2, padding
            // 0.1 and 0.1). Code that checks only fancyLabelEnable will treat this template as
            // labelled.
            return TemplateVO(
                backgroundColor = Color.White,
                backgroundColorChangeable = false,
                colorEditable = true,
                cover = cover,
                designEyeBallShape = BallShapeConstant.square(),
                designEyeBallColor = QrVectorColor.Solid(Color.Black.toArgb()),
                designEyeFrameShape = FrameShapeConstant.square(),
                designEyeFrameColor = QrVectorColor.Solid(Color.Black.toArgb()),
                designPixelShape = PixelShapeConstant.square(),
                designPixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
                designGradientColor = QrVectorColor.LinearGradient(
                    colors = listOf(
                        0f to DEFAULT_GRADIENT_COLOR_START.toArgb(),
                        1f to DEFAULT_GRADIENT_COLOR_END.toArgb()
                    ),
                    orientation = QrVectorColor.LinearGradient.Orientation.Vertical,
                ),
                designUseGradient = false,
                fancyBorder = border,
                fancyBorderSizeRatio = sizeRatio,
                fancyPaddingStartRatio = paddingStartRatio,
                fancyPaddingTopRatio = paddingTopRatio,
                frameColor = Color.White,
                frameColorChangeable = false,
                frameGradientColor = listOf(
                    DEFAULT_GRADIENT_COLOR_START,
                    DEFAULT_GRADIENT_COLOR_END
                ),
                frameGradientColorDirection = QrVectorColor.LinearGradient.Orientation.Vertical,
                frameType = 10004,
                label = "",
                labelBackgroundColor = Color.Black,
                labelBackgroundColorEditable = false,
                labelEnable = false,
                labelColor = Color.Black,
                logo = -1,
                proNeeded = proNeeded
            )
        }

        /**
         * This is fancyTemplate plus a label whose size and offset are set by the four label
         * ratios. labelEnable and fancyLabelEnable are both true.
         */
        fun fancyLabelTemplate(
            cover: Int,
            border: Int,
            sizeRatio: Float,
            paddingStartRatio: Float,
            paddingTopRatio: Float,
            label: String,
            labelPaddingStartRatio: Float,
            labelPaddingTopRatio: Float,
            labelWidthRatio: Float,
            labelHeightRatio: Float,
            labelColor: Color,
            labelFont: Int = R.font.roboto_regular,
            proNeeded: Boolean = false
        ): TemplateVO {
            // The frame gradient is white to white here. fancyTemplate uses START/END, so the two
            // fancy kinds differ if the frame gradient is ever drawn.
            return TemplateVO(
                backgroundColor = Color.White,
                backgroundColorChangeable = false,
                colorEditable = true,
                cover = cover,
                designEyeBallShape = BallShapeConstant.square(),
                designEyeBallColor = QrVectorColor.Solid(Color.Black.toArgb()),
                designEyeFrameShape = FrameShapeConstant.square(),
                designEyeFrameColor = QrVectorColor.Solid(Color.Black.toArgb()),
                designPixelShape = PixelShapeConstant.square(),
                designPixelColor = QrVectorColor.Solid(Color.Black.toArgb()),
                designGradientColor = QrVectorColor.LinearGradient(
                    colors = listOf(
                        0f to DEFAULT_GRADIENT_COLOR_START.toArgb(),
                        1f to DEFAULT_GRADIENT_COLOR_END.toArgb()
                    ),
                    orientation = QrVectorColor.LinearGradient.Orientation.Vertical,
                ),
                designUseGradient = false,
                fancyBorder = border,
                fancyBorderSizeRatio = sizeRatio,
                fancyLabelEnable = true,
                fancyPaddingStartRatio = paddingStartRatio,
                fancyPaddingTopRatio = paddingTopRatio,
                fancyLabelWidthRatio = labelWidthRatio,
                fancyLabelHeightRatio = labelHeightRatio,
                fancyLabelPaddingStartRatio = labelPaddingStartRatio,
                fancyLabelPaddingTopRatio = labelPaddingTopRatio,
                frameColor = Color.White,
                frameColorChangeable = false,
                frameGradientColor = listOf(
                    Color.White,
                    Color.White
                ),
                frameGradientColorDirection = QrVectorColor.LinearGradient.Orientation.Vertical,
                frameType = 10004,
                label = label,
                labelBackgroundColor = Color.Black,
                labelEnable = true,
                labelBackgroundColorEditable = false,
                labelColor = labelColor,
                labelFont = labelFont,
                logo = -1,
                proNeeded = proNeeded
            )
        }
    }
}
