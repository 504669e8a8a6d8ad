/*
 * Manages gallery entries for exported files. An entry is inserted as pending, the export writes
 * to its URI, and setGalleryUriDone then clears the pending flag.
 */
package ly.img.android.pesdk.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import ly.img.android.pesdk.backend.model.constant.ExportFormat

/** Gallery entries for exports. */
object StorageUtils {

    /** A new, pending gallery entry for a file [name] of [format] in [folder]; null when the gallery refuses it. */
    @JvmStatic
    fun generateGalleryUri(context: Context, format: ExportFormat, folder: String, name: String): Uri? {
        // The MIME type decides both the collection and the root folder: video types go to Movies
        // and the video table, and everything else goes to Pictures and the images table.
        val isVideo = format.mimeType.startsWith("video")
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name + format.fileExtension)
            put(MediaStore.MediaColumns.MIME_TYPE, format.mimeType)
            // RELATIVE_PATH and IS_PENDING are used only from Android Q on; on older versions only
            // the name and type are set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val root = if (isVideo) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES
                // An empty folder puts the file in the root itself, while a folder Exports gives
                // Pictures/Exports.
                put(MediaStore.MediaColumns.RELATIVE_PATH, if (folder.isEmpty()) root else "$root/$folder")
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }
        val collection = if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        return context.contentResolver.insert(collection, values)
    }

    /** As above, handing the entry to [callback] on the main thread. */
    @JvmStatic
    fun generateGalleryUri(activity: Activity, format: ExportFormat, folder: String, name: String, callback: (Uri?) -> Unit) {
        // The insert runs on the calling thread, and only the callback moves to the main thread;
        // it runs at once when the caller is already there.
        val uri = generateGalleryUri(activity as Context, format, folder, name)
        ThreadUtils.runOnMainThread(Runnable { callback(uri) })
    }

    /** Publishes a gallery entry made by generateGalleryUri once its file is written. */
    @JvmStatic
    fun setGalleryUriDone(uri: Uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }
            // Updates through IMGLY's app context. Before Q there is no pending flag to clear, so
            // nothing happens.
            ly.img.android.IMGLY.getAppContext().contentResolver.update(uri, values, null, null)
        }
    }
}
