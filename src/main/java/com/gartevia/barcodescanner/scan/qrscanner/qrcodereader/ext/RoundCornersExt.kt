/*
 * Checks two round-corner shapes for equal settings by comparing each corner flag and size field
 * in turn. The floats are compared with ==, so 0.25f and 0.2500001f count as different.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.ext

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape

fun QrVectorFrameShape.RoundCorners.isSame(other: QrVectorFrameShape.RoundCorners) =
    this.topLeft == other.topLeft &&
            this.topRight == other.topRight &&
            this.bottomLeft == other.bottomLeft &&
            this.bottomRight == other.bottomRight &&
            this.corner == other.corner &&
            this.width == other.width

/**
 * The ball variant has no corner or width fields, so only the four flags and radius decide.
 */
fun QrVectorBallShape.RoundCorners.isSame(other: QrVectorBallShape.RoundCorners) =
    this.topLeft == other.topLeft &&
            this.topRight == other.topRight &&
            this.bottomLeft == other.bottomLeft &&
            this.bottomRight == other.bottomRight &&
            this.radius == other.radius
