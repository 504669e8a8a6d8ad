/*
 * Starts an implicit Intent naming a gallery page and file, with a null fileName sent as "", and
 * reports the result through callbacks.
 */
package camera

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper

object GalleryLauncher {

    const val ATTACHMENT_REQUEST_ACTION = "com.zenvotro.EVENT_ATTACHMENT_REQUEST"
    const val OPEN_PAGE_EXTRA = "com.zenvotro.zunudrive.OpenPage"
    const val GALLERY_PAGE = "zunuGallery"
    const val GALLERY_FILE_NAME_EXTRA = "zunu_gallery_file_name"

    fun openGallery(context: Context, fileName: String?, onSuccess: () -> Unit, onPostDelayed: ()->Unit, onError: () -> Unit) {
        try {
            val intent = Intent(ATTACHMENT_REQUEST_ACTION).apply {
                putExtra(OPEN_PAGE_EXTRA, GALLERY_PAGE)
                putExtra(GALLERY_FILE_NAME_EXTRA, fileName ?: "")
            }

            // Queued before startActivity, so onPostDelayed still runs 4000 ms later on the main
            // thread after an exception.
            Handler(Looper.getMainLooper()).postDelayed({
                onPostDelayed()
            }, 4000)

            context.startActivity(intent)
            onSuccess()
        } catch (e: Exception) {
            e.printStackTrace()
            onError()
        }
    }
}
