/*
 * Logs a warning under the IMGLY tag that names the source URI; the metadata itself is not
 * changed.
 */
package ly.img.android.pesdk.utils

import android.net.Uri
import android.util.Log

/** Notes on the metadata that an export carries over from its source. */
object ExifUtils {

    /** Warns that the output keeps the source's metadata, which may hold what was cut or painted away. */
    @JvmStatic
    fun printRedactionWarning(source: Uri) {
        Log.w("IMGLY", "The export keeps the Exif metadata of $source; it may show content that the edit removed.")
    }
}
