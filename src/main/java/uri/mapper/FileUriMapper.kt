/*
 * Maps a Uri to a local File for Coil when its path is absolute and it has no scheme or the file
 * scheme, excluding file URIs whose first segment is android_asset; map returns null for anything
 * else.
 */
package uri.mapper

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import coil.map.Mapper
import coil.request.Options

class FileUriMapper : Mapper<Uri, File> {
  fun isFileUri(uri: Uri): Boolean {
    return !(uri.scheme == ContentResolver.SCHEME_FILE && uri.pathSegments.firstOrNull() == "android_asset") &&
      (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) &&
      (uri.path ?: "").startsWith('/') &&
      uri.pathSegments.firstOrNull() != null
  }

  override fun map(uri: Uri, fetchContext: Options): File? {
    if (!isFileUri(uri)) return null
    return if (uri.scheme == ContentResolver.SCHEME_FILE) {
      // If Uri scheme is file, use Uri path
      uri.path?.let { File(it) }
    } else {
      // Otherwise use the filesystem path
      File(uri.toString())
    }
  }
}
