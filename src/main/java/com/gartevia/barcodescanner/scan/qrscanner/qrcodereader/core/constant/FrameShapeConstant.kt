/*
 * Supplies named presets for the outer eye frame of a styled QR code as QrVectorFrameShape values;
 * names and corner patterns mirror BallShapeConstant, so a ball and a frame can be picked under
 * the same name, except rhombus, which has no frame preset.
 */
package com.gartevia.barcodescanner.scan.qrscanner.qrcodereader.core.constant

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape

class FrameShapeConstant {
    companion object {
        fun square(): QrVectorFrameShape = QrVectorFrameShape.Default

        fun circle(): QrVectorFrameShape = QrVectorFrameShape.Circle(1f)

        fun round(): QrVectorFrameShape = QrVectorFrameShape.RoundCorners(0.25f)

        fun roundLeftTop(): QrVectorFrameShape = QrVectorFrameShape.RoundCorners(0.25f, topLeft = false)

        fun roundRightBottom(): QrVectorFrameShape =
            QrVectorFrameShape.RoundCorners(0.25f, bottomRight = false)

        fun roundLeftTopRightBottom(): QrVectorFrameShape =
            QrVectorFrameShape.RoundCorners(0.25f, topLeft = false, bottomRight = false)

        /**
         * Only topLeft is left unflagged here, the reverse of roundLeftTop, which switches off
         * just that corner.
         */
        fun roundLeftTopReverse(): QrVectorFrameShape =
            QrVectorFrameShape.RoundCorners(0.25f, bottomLeft = false, topRight = false, bottomRight = false)

        fun ovalLeftTop(): QrVectorFrameShape = QrVectorFrameShape.RoundCorners(0.5f, topLeft = false)

        fun ovalRightBottom(): QrVectorFrameShape =
            QrVectorFrameShape.RoundCorners(0.5f, bottomRight = false)

        fun ovalLeftTopRightBottom(): QrVectorFrameShape =
            QrVectorFrameShape.RoundCorners(0.5f, topLeft = false, bottomRight = false)
    }
}
