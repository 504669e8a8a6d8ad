/*
 * Opens output streams for encoded data: file paths directly, any other URI through the app's
 * content resolver.
 */
package ly.img.android.pesdk.backend.encoder

import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import ly.img.android.IMGLY

/** Output of the encoders. */
abstract class Encoder {
    companion object {
        /** A stream that writes [uri]: a file uri is written directly, any other through the content resolver. */
        @JvmStatic
        fun createOutputStream(uri: Uri): OutputStream =
            if (uri.scheme == null || uri.scheme == "file") {
                FileOutputStream(File(uri.path!!))
            } else {
                // The content resolver may return null; that becomes a FileNotFoundException.
                IMGLY.getAppContext().contentResolver.openOutputStream(uri) ?: throw FileNotFoundException(uri.toString())
            }
    }
}
