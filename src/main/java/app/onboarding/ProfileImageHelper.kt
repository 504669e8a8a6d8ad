/*
 * Shrinks image byte arrays below a size limit by re-encoding them at falling quality on the IO
 * dispatcher. compressImageIfNeeded checks the size and hands oversize input to shrinkToLimit,
 * which loops over compressWithQuality. On any exception it returns the input bytes unchanged.
 * Both public functions are member extensions, so callers need ProfileImageHelper in scope.
 */
package app.onboarding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ProfileImageHelper {

    private fun ByteArray.sizeInKb(): Double = size / 1024.0

    private fun ByteArray.compressWithQuality(
        format: Bitmap.CompressFormat,
        quality: Int
    ): ByteArray {
        val bitmap = BitmapFactory.decodeByteArray(this, 0, size)
        val stream = ByteArrayOutputStream()
        bitmap.compress(format, quality, stream)
        val out = stream.toByteArray()
        stream.close()
        return out
    }

    private fun ByteArray.shrinkToLimit(
        format: Bitmap.CompressFormat,
        limitKb: Double
    ): ByteArray {
        var quality = 100
        var compressed = this
        // Each pass re-encodes the original bytes, not the previous result, at quality 100, 95, …
        // down to 5. If even quality 5 is still over the limit, that last result is returned.
        while (compressed.sizeInKb() > limitKb && quality > 0) {
            compressed = compressWithQuality(format, quality)
            quality -= 5
        }
        return compressed
    }

    suspend fun ByteArray.compressImageIfNeeded(
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        maxSizeKb: Double = 500.0
        ): ByteArray = withContext(Dispatchers.IO) {
        return@withContext try {
            // For example, 700 KB against the 500 KB default goes to shrinkToLimit, while 400 KB
            // is returned as is.
            if (sizeInKb() > maxSizeKb)  shrinkToLimit(format, maxSizeKb) else this@compressImageIfNeeded
        } catch (e: Exception) {
            e.printStackTrace()
            this@compressImageIfNeeded
        }
    }


    fun InputStream.readAllBytes(): ByteArray {
        val outStream = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var bytesRead: Int
        while (this.read(buffer, 0, 1024).also { bytesRead = it } != -1) {
            outStream.write(buffer, 0, bytesRead)
        }
        return outStream.toByteArray()
    }


}
