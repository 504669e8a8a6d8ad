package uri.mapper

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import s4.n_2
import app.clock.l_2

class FileUriMapper : d_2<Uri, File> {
  fun isFileUri(uri: Uri): Boolean {
    return !l_2.z(uri) &&
      (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) &&
      (uri.path ?: "").startsWith('/') &&
      l_2.n(uri) != null
  }

  override fun a(uri: Uri, fetchContext: n_2): File? {
    // Returns null instead of throwing, so other mappers can try the Uri.
    if (!isFileUri(uri)) return null
    // A Uri without a scheme only gets here if its path starts with '/', so the whole string is
    // used as that path.
    return if (uri.scheme == ContentResolver.SCHEME_FILE) {
      // If Uri scheme is file, use Uri path
      uri.path?.let { File(it) }
    } else {
      // Otherwise use the filesystem path
      File(uri.toString())
    }
  }
}
