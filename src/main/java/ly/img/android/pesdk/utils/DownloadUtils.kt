/*
 * Maps a remote URI to a file in the context's cache directory, downloading it through
 * URL.openStream on a miss, which blocks the calling thread.
 */
package ly.img.android.pesdk.utils

import android.net.Uri
import java.io.File
import java.net.URL
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/** Fetches media that lies on a server into the app's cache, so that decoders can seek in it. */
object DownloadUtils {

  /** The cached copy of a remote URI (downloaded once); local URIs come back as they are. */
  @JvmStatic
  fun downloadIfNeeded(stateHandler: StateHandler, uri: Uri): Uri {
    if (!uri.hasExternalSchema()) return uri
    val cacheFile = File(stateHandler.context.cacheDir, "imgly_download_" + Integer.toHexString(uri.toString().hashCode()))
    if (!cacheFile.exists()) {
      // Writing to a .part file and renaming it afterwards means an interrupted download leaves
      // nothing under the final name, so the next call fetches again.
      val partFile = File(cacheFile.path + ".part")
      URL(uri.toString()).openStream().use { input -> partFile.outputStream().use { input.copyTo(it) } }
      partFile.renameTo(cacheFile)
    }
    return Uri.fromFile(cacheFile)
  }
}
