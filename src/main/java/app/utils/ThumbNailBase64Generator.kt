/*
 * Produces a Base64 JPEG thumbnail from the Bitmap given at construction; the path passed to
 * getThumbNailInBase64 is ignored.
 */
package app.utils

import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import com.zenvotro.file.encryptor.helpers.ThumbNailGenerator
import java.io.ByteArrayOutputStream
import java.nio.file.Path
import java.util.Base64

class ThumbNailBase64Generator(private val bitmap: Bitmap) : ThumbNailGenerator {

    override fun getThumbNailInBase64(path: Path): String {
        return encodeBitmapToBase64(bitmap)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun encodeBitmapToBase64(bitmap: Bitmap): String {
        val outputStream = ByteArrayOutputStream()
        // Each side is divided by four with integer division, so a 1000x750 bitmap becomes
        // 250x187, scaled with filtering, before JPEG compression at quality 80.
        val newBitmap = Bitmap.createScaledBitmap(
            bitmap,
            bitmap.width / 4,
            bitmap.height / 4, true
        )
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
        val imageBytes = outputStream.toByteArray()
        Log.d("+++++", imageBytes.size.toString())
        return Base64.getEncoder().encodeToString(imageBytes)
    }
}
