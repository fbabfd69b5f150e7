/*
 * Supplies named presets for the data-module shape of a styled QR code as QrVectorPixelShape
 * values.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.constant

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape

class PixelShapeConstant {
    companion object {
        fun square(): QrVectorPixelShape = QrVectorPixelShape.Default

        fun circle(): QrVectorPixelShape = QrVectorPixelShape.Circle(1f)

        fun round(): QrVectorPixelShape = QrVectorPixelShape.RoundCorners(0.5f)

        /**
         * Radius 0.95 is close to the full 1f that circle uses, while round uses 0.5;
         * roundVertical applies the same value along the other axis.
         */
        fun roundHorizontal(): QrVectorPixelShape = QrVectorPixelShape.RoundCornersHorizontal(0.95f)

        fun roundVertical(): QrVectorPixelShape = QrVectorPixelShape.RoundCornersVertical(0.95f)

        fun rhombus(): QrVectorPixelShape = QrVectorPixelShape.Rhombus(1f)
    }
}
