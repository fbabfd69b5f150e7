/*
 * Named presets for QR ball shapes. Each one ignores its receiver and returns a new shape, so any
 * instance, for example QrVectorBallShape.Default, can call them. The RoundCorners presets differ
 * only in radius, 0.25 or 0.5, and in which corner flags they set to false, which leaves those
 * corners unrounded. Circle and Rhombus are built with 1f.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape

fun QrVectorBallShape.square(): QrVectorBallShape {
    return QrVectorBallShape.Default
}

fun QrVectorBallShape.circle(): QrVectorBallShape {
    return QrVectorBallShape.Circle(1f)
}

fun QrVectorBallShape.round(): QrVectorBallShape {
    return QrVectorBallShape.RoundCorners(0.25f)
}

fun QrVectorBallShape.roundLeftTop(): QrVectorBallShape {
    return QrVectorBallShape.RoundCorners(0.25f, topLeft = false)
}

fun QrVectorBallShape.roundRightBottom(): QrVectorBallShape {
    return QrVectorBallShape.RoundCorners(0.25f, bottomRight = false)
}

fun QrVectorBallShape.roundLeftTopRightBottom(): QrVectorBallShape {
    return QrVectorBallShape.RoundCorners(0.25f, topLeft = false, bottomRight = false)
}

/**
 * Switches off every corner except the top-left, the inverse of roundLeftTop.
 */
fun QrVectorBallShape.roundLeftTopReverse(): QrVectorBallShape {
    return QrVectorBallShape.RoundCorners(
        0.25f,
        topRight = false,
        bottomLeft = false,
        bottomRight = false
    )
}

fun QrVectorBallShape.ovalLeftTop(): QrVectorBallShape {
    return QrVectorBallShape.RoundCorners(0.5f, topLeft = false)
}

fun QrVectorBallShape.ovalRightBottom(): QrVectorBallShape {
    return QrVectorBallShape.RoundCorners(0.5f, bottomRight = false)
}

fun QrVectorBallShape.ovalLeftTopRightBottom(): QrVectorBallShape {
    return QrVectorBallShape.RoundCorners(0.5f, topLeft = false, bottomRight = false)
}

fun QrVectorBallShape.rhombus(): QrVectorBallShape {
    return QrVectorBallShape.Rhombus(1f)
}
