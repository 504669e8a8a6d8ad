/*
 * Loads an image file as an upright Android Bitmap.
 */
package camera

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.onboarding.rotateImageByExif
import java.io.File

/** The picture in [file] turned upright by its EXIF orientation, or null when it is no readable picture. */
fun loadRotatedBitmap(file: File): Bitmap? {
    // Any read or rotation failure, or a null rotation result, returns null.
    val upright = runCatching { rotateImageByExif(file.readBytes()) }.getOrNull() ?: return null
    return BitmapFactory.decodeByteArray(upright, 0, upright.size)
}
