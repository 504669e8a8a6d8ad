package app.onboarding

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

fun ByteArray.isWithinSizeLimit(): Boolean {
    // The limit is inclusive: exactly 15,728,640 bytes passes.
    return this.size <= 15 * 1024 * 1024 // 15 MB in bytes
}

fun rotateImageByExif(imageByteArray: ByteArray): ByteArray {
    // Decode the image from the ByteArray
    val bitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.size)

    // Create an InputStream from the ByteArray and pass it to ExifInterface
    val inputStream = ByteArrayInputStream(imageByteArray)

    val exif = ExifInterface(inputStream ,0)
        .run {
            // These are EXIF orientation codes. 1 (normal) is the default when the tag is missing,
            // and any code not listed leaves the matrix as identity.
            val orientation = getAttributeInt("Orientation", 1)

            // Rotate or flip the bitmap based on the orientation
            val matrix = Matrix()
            when (orientation) {
                6 -> matrix.postRotate(90f)
                3 -> matrix.postRotate(180f)
                8 -> matrix.postRotate(270f)
                2 -> matrix.preScale(-1f, 1f) // flip horizontally
                4 -> matrix.preScale(1f, -1f) // flip vertically
            }

            // Apply the transformations and return the bitmap
            val rotatedBitmap = if (!matrix.isIdentity) {
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } else {
                bitmap // If no transformation is needed, use the original bitmap
            }

            // Convert the rotated bitmap back to ByteArray
            val outputStream = ByteArrayOutputStream()
            // Output is always re-encoded as JPEG at quality 100, even when no transform applied,
            // so its size and format can differ from the input.
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.toByteArray()

        }
     return exif
}

fun hideKeyboard(activity: Activity, view: View) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
