/*
 * Supplies named presets for the inner eye ball of a styled QR code, each a companion function
 * returning a QrVectorBallShape; the round presets use radius 0.25 and the oval ones 0.5, with
 * matching corner patterns.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.constant

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorBallShape

class BallShapeConstant {
    companion object {
        fun square(): QrVectorBallShape = QrVectorBallShape.Default

        fun circle(): QrVectorBallShape = QrVectorBallShape.Circle(1f)

        fun round(): QrVectorBallShape = QrVectorBallShape.RoundCorners(0.25f)

        /**
         * The bare false binds to the first corner flag by position, whereas the other presets
         * name the flags they switch off.
         */
        fun roundLeftTop(): QrVectorBallShape = QrVectorBallShape.RoundCorners(0.25f, false)

        fun roundRightBottom(): QrVectorBallShape =
            QrVectorBallShape.RoundCorners(0.25f, bottomRight = false)

        fun roundLeftTopRightBottom(): QrVectorBallShape =
            QrVectorBallShape.RoundCorners(0.25f, topLeft = false, bottomRight = false)

        /**
         * Three corners are switched off, so topLeft is the only flag left at its default.
         */
        fun roundLeftTopReverse(): QrVectorBallShape =
            QrVectorBallShape.RoundCorners(0.25f, bottomLeft = false, topRight = false, bottomRight = false)

        fun ovalLeftTop(): QrVectorBallShape = QrVectorBallShape.RoundCorners(0.5f, false)

        fun ovalRightBottom(): QrVectorBallShape =
            QrVectorBallShape.RoundCorners(0.5f, bottomRight = false)

        fun ovalLeftTopRightBottom(): QrVectorBallShape =
            QrVectorBallShape.RoundCorners(0.5f, topLeft = false, bottomRight = false)

        fun rhombus(): QrVectorBallShape = QrVectorBallShape.Rhombus(1f)
    }
}
