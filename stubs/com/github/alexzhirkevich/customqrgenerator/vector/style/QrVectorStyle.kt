// Stand-in replacement for the custom QR generator library (colours and shapes), written for this app.
package com.github.alexzhirkevich.customqrgenerator.vector.style

/**
 * Only solid colours and linear gradients exist in this stub. The library also has radial and
 * sweep gradients and a transparent colour.
 */
sealed interface QrVectorColor {
    data class Solid(val color: Int) : QrVectorColor

    data class LinearGradient(val colors: List<Pair<Float, Int>>, val orientation: Orientation) : QrVectorColor {
        enum class Orientation { Vertical, Horizontal, LeftDiagonal, RightDiagonal }
    }
}

sealed interface QrVectorPixelShape {
    data object Default : QrVectorPixelShape
    data class Circle(val size: Float) : QrVectorPixelShape
    data class RoundCorners(val radius: Float) : QrVectorPixelShape
    data class RoundCornersHorizontal(val radius: Float) : QrVectorPixelShape
    data class RoundCornersVertical(val radius: Float) : QrVectorPixelShape
    data class Rhombus(val scale: Float) : QrVectorPixelShape
}

sealed interface QrVectorBallShape {
    data object Default : QrVectorBallShape
    data class Circle(val size: Float) : QrVectorBallShape
    data class RoundCorners(
        val radius: Float, val topLeft: Boolean = true, val bottomLeft: Boolean = true,
        val topRight: Boolean = true, val bottomRight: Boolean = true
    ) : QrVectorBallShape
    data class Rhombus(val scale: Float) : QrVectorBallShape
}

sealed interface QrVectorFrameShape {
    data object Default : QrVectorFrameShape
    data class Circle(val width: Float = 1f, val radius: Float = 1f) : QrVectorFrameShape
    data class RoundCorners(
        val corner: Float, val width: Float = 1f, val topLeft: Boolean = true, val bottomLeft: Boolean = true,
        val topRight: Boolean = true, val bottomRight: Boolean = true
    ) : QrVectorFrameShape
}

/**
 * Rounded corners are the only logo shape in this stub, so the drawable's cast to it always holds.
 * The library also offers other logo shapes, such as a circle.
 */
sealed interface QrVectorLogoShape {
    data class RoundCorners(val radius: Float) : QrVectorLogoShape
}

sealed interface QrVectorLogoPadding {
    /** Modules within [value] (a fraction of the code's size) around the logo are left out. */
    data class Natural(val value: Float) : QrVectorLogoPadding
}
