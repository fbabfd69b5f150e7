/*
 * Holds one immutable QR design template: background, eye ball, eye frame and pixel shapes and
 * colours, an optional pixel gradient, frame and label decoration, sticker ratios for fancy
 * frames, polygon padding and shape, and a pro flag. The primary constructor is private, so values
 * come only from the four positional secondary constructors, from default(), or from the polygon
 * and fancy factories. Each path sets the editability flags (backgroundColorChangeable,
 * colorEditable, frameColorChangeable, labelBackgroundColorEditable) for its kind, and as a data
 * class a template can later be changed only through copy(). The two companion helpers read a
 * template and pick a label background colour from the end of its pixel gradient, or else return
 * the stored label background.
 */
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
import com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.presentation.beauty.TemplateConstant

/**
 * Instances come from the companion factories (default, polygonTemplate, fancyTemplate,
 * fancyLabelTemplate) or the table constructors below. Each fixes the editability flags for its
 * kind, so callers cannot mix them.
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
    // The arrow-text, square-text, circle-inside and zoom tables build their templates with these.
    constructor(
        background: Color, ballShape: QrVectorBallShape, ballColor: QrVectorColor, frameShape: QrVectorFrameShape,
        frameColor: QrVectorColor, pixelShape: QrVectorPixelShape, pixelColor: QrVectorColor,
        pixelGradient: QrVectorColor.LinearGradient, isUpdatePixelColorGradient: Boolean, frameType: Int,
        borderColor: Color, textFont: Int, icon: Int, borderGradientColors: List<Color>,
        textBackgroundColor: Color, showText: Boolean, showIcon: Boolean, textColor: Color, text: String,
        borderGradientOrientation: QrVectorColor.LinearGradient.Orientation, frameRes: Int,
    ) : this(
        backgroundColor = background, cover = frameRes, designEyeBallShape = ballShape, designEyeBallColor = ballColor,
        designEyeFrameShape = frameShape, designEyeFrameColor = frameColor, designPixelShape = pixelShape,
        designPixelColor = pixelColor, designGradientColor = pixelGradient, designUseGradient = isUpdatePixelColorGradient,
        frameColor = borderColor, frameGradientColor = borderGradientColors, frameGradientColorDirection = borderGradientOrientation,
        frameType = frameType, label = text, labelBackgroundColor = textBackgroundColor, labelEnable = showText,
        labelColor = textColor, labelFont = textFont, logo = if (showIcon) icon else -1,
    )

    // Maps frameImg to cover and socialFrameColor to frameColor, and passes frameSocialIcon
    // straight into logo with no show flag, unlike the first table constructor. Like every
    // secondary constructor, it leaves the editability flags, fancy ratios, polygon fields and
    // proNeeded at their primary defaults. This one and the next both begin with Color, Int, so
    // overload resolution tells them apart by later types: a String twelfth argument reaches this
    // one, and a List<Color> twelfth argument reaches the next.
    constructor(
        backBgColor: Color, frameImg: Int, ballShapePattern: QrVectorBallShape, ballColor: QrVectorColor,
        frameShapePattern: QrVectorFrameShape, frameColor: QrVectorColor, qrPixelShapePattern: QrVectorPixelShape,
        qrPixelColor: QrVectorColor, qrColorBrush: QrVectorColor.LinearGradient, useGradientColor: Boolean,
        socialFrameColor: Color, frameText: String, frameTextBackgroundColor: Color, frameTextGradient: Boolean, showFrameText: Boolean,
        frameTextColor: Color, frameSocialIcon: Int, frameFont: Int, previewGradientColors: List<Color>,
        previewGradientOrientation: QrVectorColor.LinearGradient.Orientation, frameType: Int,
    ) : this(
        backgroundColor = backBgColor, cover = frameImg, designEyeBallShape = ballShapePattern, designEyeBallColor = ballColor,
        designEyeFrameShape = frameShapePattern, designEyeFrameColor = frameColor, designPixelShape = qrPixelShapePattern,
        designPixelColor = qrPixelColor, designGradientColor = qrColorBrush, designUseGradient = useGradientColor,
        frameColor = socialFrameColor, frameGradientColor = previewGradientColors,
        frameGradientColorDirection = previewGradientOrientation, frameType = frameType, label = frameText,
        labelBackgroundColor = frameTextBackgroundColor, labelEnable = showFrameText, labelColor = frameTextColor, labelFont = frameFont,
        logo = frameSocialIcon,
    )

    // Takes the gradient list and orientation before the label fields and passes icon unchanged
    // into logo, so callers pass -1 for no logo, as default() and the factories here do. With the
    // default flags, the label background stays non-editable and all shapes and colours stay
    // editable.
    constructor(
        backgroundColor: Color, borderImage: Int, ballShape: QrVectorBallShape, ballColor: QrVectorColor,
        frameShape: QrVectorFrameShape, frameColor: QrVectorColor, pixelShape: QrVectorPixelShape, pixelColor: QrVectorColor,
        pixelColorGradient: QrVectorColor.LinearGradient, useGradient: Boolean, borderColor: Color,
        borderGradientColors: List<Color>, borderGradientOrientation: QrVectorColor.LinearGradient.Orientation,
        frameType: Int, text: String, textBackgroundColor: Color, isBold: Boolean, showText: Boolean,
        textColor: Color, font: Int, icon: Int,
    ) : this(
        backgroundColor = backgroundColor, cover = borderImage, designEyeBallShape = ballShape, designEyeBallColor = ballColor,
        designEyeFrameShape = frameShape, designEyeFrameColor = frameColor, designPixelShape = pixelShape,
        designPixelColor = pixelColor, designGradientColor = pixelColorGradient, designUseGradient = useGradient,
        frameColor = borderColor, frameGradientColor = borderGradientColors,
        frameGradientColorDirection = borderGradientOrientation, frameType = frameType, label = text,
        labelBackgroundColor = textBackgroundColor, labelEnable = showText, labelColor = textColor,
        labelFont = font, logo = icon,
    )

    // This is the only secondary constructor that begins with an Int, the cover image, before the
    // background Color, so a positional call with the first two arguments swapped resolves here.
    // overallBackgroundTextColor becomes labelColor, textBackgroundColor becomes
    // labelBackgroundColor, and overallBackgroundTextLogo becomes logo as given.
    constructor(
        borderImage: Int, bg: Color, ballStyle: QrVectorBallShape, ballColor: QrVectorColor, frameStyle: QrVectorFrameShape,
        frameColor: QrVectorColor, pixelStyle: QrVectorPixelShape, pixelColor: QrVectorColor,
        gradientColor: QrVectorColor.LinearGradient, overallStyleUseGradient: Boolean, borderColor: Color,
        borderGradientColors: List<Color>,
        borderGradientOrientation: QrVectorColor.LinearGradient.Orientation,
        frameType: Int, overallBackgroundText: String, overallBackgroundTextColor: Color,
        overallBackgroundTextSpaceFromQr: Boolean, showText: Boolean,
        textBackgroundColor: Color, overallBackgroundTextFont: Int, overallBackgroundTextLogo: Int,
    ) : this(
        backgroundColor = bg, cover = borderImage, designEyeBallShape = ballStyle, designEyeBallColor = ballColor,
        designEyeFrameShape = frameStyle, designEyeFrameColor = frameColor, designPixelShape = pixelStyle,
        designPixelColor = pixelColor, designGradientColor = gradientColor, designUseGradient = overallStyleUseGradient,
        frameColor = borderColor, frameGradientColor = borderGradientColors,
        frameGradientColorDirection = borderGradientOrientation,
        frameType = frameType, label = overallBackgroundText,
        labelColor = overallBackgroundTextColor, labelEnable = showText,
        labelBackgroundColor = textBackgroundColor, labelFont = overallBackgroundTextFont,
        logo = overallBackgroundTextLogo,
    )

    // Holds the two shared gradient stop colours, the label background helpers and the builders.
    // It keeps no mutable state, so every call returns a fresh TemplateVO.
    companion object {
        // These two colours are the 0f and 1f stops of every default pixel gradient built in this
        // file. They are also the default label colours in polygonTemplate and the frame gradient
        // in fancyTemplate.
        val DEFAULT_GRADIENT_COLOR_START = Color(0xFF18539A)
        val DEFAULT_GRADIENT_COLOR_END = Color(0xFFCA3DB7)

        // With a gradient, takes the end colour that matches the gradient orientation.
        fun getCurrentLabelBackgroundColor(templateVO: TemplateVO): Color {
            // When the gradient is off, the stored gradient is ignored even if it is set, and
            // labelBackgroundColor comes back unchanged. For example, default() has
            // designUseGradient false, so this returns Color.Black.
            return if (templateVO.designUseGradient) {
                // run makes the gradient the receiver, so colors is its list of (offset, ARGB int)
                // pairs. The choice below is made by list position, not by the offset values.
                val intColor: Int =
                    templateVO.designGradientColor.run {
                        // Worked case: for the default stops [0f to START, 1f to END] with
                        // Vertical orientation, this branch takes last() and yields
                        // DEFAULT_GRADIENT_COLOR_END. The same list with Horizontal orientation
                        // takes first() and yields DEFAULT_GRADIENT_COLOR_START.
                        when (templateVO.designGradientColor.orientation) {
                            // first() and last() throw NoSuchElementException on an empty list, so
                            // a template with designUseGradient true must carry at least one stop.
                            // With a single stop, every orientation returns that same colour.
                            QrVectorColor.LinearGradient.Orientation.Vertical -> this.colors.last().second
                            QrVectorColor.LinearGradient.Orientation.Horizontal -> this.colors.first().second
                            // LeftDiagonal follows Vertical and takes the last stop. RightDiagonal
                            // follows Horizontal and takes the first stop.
                            QrVectorColor.LinearGradient.Orientation.LeftDiagonal -> this.colors.last().second
                            QrVectorColor.LinearGradient.Orientation.RightDiagonal -> this.colors.first().second
                        }
                    }
                // Color(Int) reads the int as packed ARGB, which is the inverse of the toArgb()
                // calls used to build the stops.
                Color(intColor)
            } else {
                templateVO.labelBackgroundColor
            }
        }

        // Like getCurrentLabelBackgroundColor, but takes the opposite end of the gradient.
        fun getCurrentLabelBackgroundColorReverse(templateVO: TemplateVO): Color {
            // Each orientation here picks the end that getCurrentLabelBackgroundColor does not, so
            // together the two calls give both ends of the gradient. With the default stops and
            // Vertical orientation, this returns DEFAULT_GRADIENT_COLOR_START.
            return if (templateVO.designUseGradient) {
                val intColor: Int =
                    templateVO.designGradientColor.run {
                        // As in the forward helper, the choice depends only on list position, and
                        // an empty colors list throws from first() or last().
                        when (templateVO.designGradientColor.orientation) {
                            QrVectorColor.LinearGradient.Orientation.Vertical -> this.colors.first().second
                            QrVectorColor.LinearGradient.Orientation.Horizontal -> this.colors.last().second
                            QrVectorColor.LinearGradient.Orientation.LeftDiagonal -> this.colors.first().second
                            QrVectorColor.LinearGradient.Orientation.RightDiagonal -> this.colors.last().second
                        }
                    }
                // This is the same ARGB int to Color conversion as the forward helper.
                Color(intColor)
            } else {
                // Without a gradient, both helpers agree and return labelBackgroundColor, so the
                // reverse call only differs when designUseGradient is true.
                templateVO.labelBackgroundColor
            }
        }

        // Builds the plain starting template: white background, black square eyes and pixels, no
        // label, and a logo of -1. A vertical START to END gradient is stored but switched off, so
        // copy(designUseGradient = true) shows it at once. Every editability flag keeps its
        // primary default, so shapes, colours, background and frame colour are all editable, and
        // the label background is not.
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
                frameType = TemplateConstant.frameTypeDefault,
                label = "",
                labelBackgroundColor = Color.Black,
                labelEnable = false,
                labelColor = Color.White,
                logo = -1,
                proNeeded = false
            )
        }

        // Builds a polygon-framed template. It locks background and colour editing but opens label
        // background editing. labelBackground fills both frameColor and labelBackgroundColor, so
        // the two start equal. labelColors and labelOrientation become the frame gradient,
        // colorLogo becomes labelColor, labelOffset becomes polygonExtraPadding, and logoShape
        // becomes polygonShape.
        fun polygonTemplate(
            background: Color,
            frameRes: Int,
            ballShape: QrVectorBallShape,
            ballColor: QrVectorColor,
            frameShape: QrVectorFrameShape,
            frameColor: QrVectorColor,
            pixelShape: QrVectorPixelShape,
            pixelColor: QrVectorColor,
            gradientColor: QrVectorColor.LinearGradient = QrVectorColor.LinearGradient(
                colors = listOf(
                    0f to DEFAULT_GRADIENT_COLOR_START.toArgb(),
                    1f to DEFAULT_GRADIENT_COLOR_END.toArgb()
                ),
                orientation = QrVectorColor.LinearGradient.Orientation.Vertical,
            ),
            useGradient: Boolean = false,
            labelColors: List<Color> = listOf(
                DEFAULT_GRADIENT_COLOR_START, DEFAULT_GRADIENT_COLOR_END
            ),
            labelOrientation: QrVectorColor.LinearGradient.Orientation = QrVectorColor.LinearGradient.Orientation.Vertical,
            labelText: String,
            labelBackground: Color = Color.Black,
            showLabelDecoration: Boolean = true,
            colorLogo: Color = Color.White,
            labelFont: Int = R.font.roboto_medium,
            logoRes: Int = -1,
            labelOffset: Dp = 0.dp,
            logoShape: Shape = RoundedCornerShape(0.dp),
            isPro: Boolean = false
        ): TemplateVO {
            // frameType is always TemplateConstant.frameTypePolygon here, whatever the arguments
            // are. shapeEditable and frameColorChangeable keep their default of true.
            return TemplateVO(
                backgroundColor = background,
                backgroundColorChangeable = false,
                colorEditable = false,
                cover = frameRes,
                designEyeBallShape = ballShape,
                designEyeBallColor = ballColor,
                designEyeFrameShape = frameShape,
                designEyeFrameColor = frameColor,
                designPixelShape = pixelShape,
                designPixelColor = pixelColor,
                designGradientColor = gradientColor,
                designUseGradient = useGradient,
                frameColor = labelBackground,
                frameGradientColor = labelColors,
                frameGradientColorDirection = labelOrientation,
                frameType = TemplateConstant.frameTypePolygon,
                label = labelText,
                labelBackgroundColor = labelBackground,
                labelBackgroundColorEditable = true,
                labelEnable = showLabelDecoration,
                labelColor = colorLogo,
                labelFont = labelFont,
                logo = logoRes,
                polygonExtraPadding = labelOffset,
                polygonShape = logoShape,
                proNeeded = isPro
            )
        }

        // Builds a sticker-style template. cover and border are resource ids, and the QR design is
        // fixed to black squares with the gradient off. The three ratio arguments go to
        // fancyBorderSizeRatio, fancyPaddingStartRatio and fancyPaddingTopRatio. The label size
        // and label padding ratios keep their defaults of 0.4, 0.2, 0.1 and 0.1.
        fun fancyTemplate(
            cover: Int,
            border: Int,
            stickerWidthFrameRatio: Float,
            stickerLeftXFrameRatio: Float,
            stickerTopYFrameRatio: Float,
            isBold: Boolean = false,
            proNeeded: Boolean = false
        ): TemplateVO {
            // Background and frame colour are locked while colorEditable stays true, so only the
            // QR pattern colours can be edited. The label is off with empty text, and the frame
            // gradient is the START to END pair, not the white pair used by fancyLabelTemplate.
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
                fancyBorderSizeRatio = stickerWidthFrameRatio,
                fancyPaddingStartRatio = stickerLeftXFrameRatio,
                fancyPaddingTopRatio = stickerTopYFrameRatio,
                frameColor = Color.White,
                frameColorChangeable = false,
                frameGradientColor = listOf(
                    DEFAULT_GRADIENT_COLOR_START,
                    DEFAULT_GRADIENT_COLOR_END
                ),
                frameGradientColorDirection = QrVectorColor.LinearGradient.Orientation.Vertical,
                frameType = TemplateConstant.frameTypeFancy,
                label = "",
                labelBackgroundColor = Color.Black,
                labelBackgroundColorEditable = false,
                labelEnable = false,
                labelColor = Color.Black,
                logo = -1,
                proNeeded = proNeeded
            )
        }

        // Works like fancyTemplate but also places a text label inside the sticker.
        // labelWidthRatio and labelHeightRatio size it, and labelPaddingStartRatio and
        // labelPaddingTopRatio position it, alongside the sticker's own size and padding ratios.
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
            // Both fancyLabelEnable and labelEnable are set true, so the label is on from the
            // start. Its background is fixed at black and marked non-editable, labelColor and
            // labelFont come from the caller, and the frame gradient is white to white.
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
                frameType = TemplateConstant.frameTypeFancy,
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
