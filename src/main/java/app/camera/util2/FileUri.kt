/*
 * Maps a File to a content URI served by a FileProvider.
 */
package app.camera.util2

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

fun File.fileToUri(context: Context): Uri {
    // Throws IllegalArgumentException if the file lies outside the provider's configured paths.
    val uri = FileProvider.getUriForFile(
        context,
        "com.zenvotro.zunucamera.provider",
        this
    )

    return uri
}
