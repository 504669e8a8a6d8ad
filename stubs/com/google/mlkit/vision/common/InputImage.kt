// Stand-in for ML Kit's InputImage (com.google.mlkit, served only by Google Maven): an image handed to a detector.
package com.google.mlkit.vision.common

import android.graphics.Bitmap

class InputImage private constructor(val bitmapInternal: Bitmap, val rotationDegrees: Int) {

    val width: Int get() = bitmapInternal.width
    val height: Int get() = bitmapInternal.height

    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int) = InputImage(bitmap, rotationDegrees)
    }
}
