/*
 * Tracks content URIs written while a recorder set is registered and takes their persistable read
 * permission. savePermission records each URI once and takes the grant on first sight, and
 * internal_releasePermissionsUris hands recorded grants back. restoreWithPermission takes the
 * grant again for URIs read back, without recording them.
 */
package ly.img.android.pesdk.utils

import android.content.Intent
import android.net.Uri
import ly.img.android.IMGLY

/**
 * Keeps read permissions of content URIs across a parcelled settings list: while a recorder is
 * registered, each saved URI is recorded and its permission taken; releasing gives them back.
 */
object UriHelper {
  private var recorder: MutableSet<String>? = null

  @JvmStatic
  @Synchronized
  fun internal_registerUriPermissionKeepRecorder(recorder: MutableSet<String>?) {
    this.recorder = recorder
  }

  /** Records the URI for the running parcel write and keeps its read permission. */
  @JvmStatic
  @Synchronized
  fun savePermission(uri: Uri?): Uri? {
    val recorder = recorder
    // The set's add returns false for a URI already recorded, so each grant is taken once per
    // recorder; a null URI, a non-content URI or a missing recorder passes through untouched.
    if (uri != null && recorder != null && uri.scheme == "content" && recorder.add(uri.toString())) {
      // A URI without a persistable grant throws here, and that is ignored so saving goes on.
      runCatching {
        IMGLY.getAppContext().contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
      }
    }
    return uri
  }

  @JvmStatic
  fun internal_releasePermissionsUris(uris: Set<String>) {
    uris.forEach {
      runCatching {
        IMGLY.getAppContext().contentResolver.releasePersistableUriPermission(Uri.parse(it), Intent.FLAG_GRANT_READ_URI_PERMISSION)
      }
    }
  }

  /** Takes the read permission of a content URI read back from a parcel again. */
  @JvmStatic
  fun restoreWithPermission(uri: Uri?): Uri? {
    if (uri != null && uri.scheme == "content") {
      runCatching {
        IMGLY.getAppContext().contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
      }
    }
    return uri
  }

  /** The permission is taken when the URI is saved or restored, so the URI can be read now. */
  @JvmStatic
  fun waitForAccessPermission(uri: Uri): Uri = uri

  /** Writes base64 image data to a cache file and gives that file's URI. */
  @JvmStatic
  fun createFromBase64String(base64String: String): Uri {
    val data = android.util.Base64.decode(base64String, android.util.Base64.DEFAULT)
    // The name comes from the string's hash, so the same data always lands in the same cache file,
    // which is overwritten.
    val file = java.io.File(IMGLY.getAppContext().cacheDir, "imgly_base64_" + Integer.toHexString(base64String.hashCode()))
    file.writeBytes(data)
    return Uri.fromFile(file)
  }
}
