// Stands in for ML Kit's InputImage (vision-common): the image held as a Bitmap
package com.google.mlkit.vision.common

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import java.io.IOException

class InputImage private constructor(internal val bitmap: Bitmap) {
    val width get() = bitmap.width
    val height get() = bitmap.height

    companion object {
        /**
         * Rotates the pixels here, unlike ML Kit, which stores the rotation beside the bitmap.
         */
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int) = InputImage(
            if (rotationDegrees == 0) bitmap
            else Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(rotationDegrees.toFloat()) }, true)
        )

        fun fromFilePath(context: Context, uri: Uri) =
            InputImage(context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: throw IOException("Cannot decode $uri"))
    }
}
