/*
 * Adds Uri helpers that classify sources and open bundled assets, plus three that keep read
 * permissions by delegating to UriHelper.
 */
package ly.img.android.pesdk.utils

import android.content.ContentResolver
import android.content.res.AssetFileDescriptor
import android.net.Uri
import ly.img.android.IMGLY

private const val ASSET_PATH_PREFIX = "/android_asset/"

/** The query parameter [name] as a number, or null when it is missing or not a number. */
fun Uri.paramInt(name: String): Int? = getQueryParameter(name)?.toIntOrNull()

/** True for sources that are not on this device (http, https, rtsp, ...). */
fun Uri.hasExternalSchema(): Boolean = when (scheme) {
  // A URI with no scheme counts as local, like a plain path.
  null, ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_ANDROID_RESOURCE -> false
  else -> true
}

/** True for file:///android_asset/... URIs. */
fun Uri.isAssetResource(): Boolean =
  scheme == ContentResolver.SCHEME_FILE && path?.startsWith(ASSET_PATH_PREFIX) == true

fun Uri.getAssetResourceFileDescriptor(): AssetFileDescriptor? =
  path?.takeIf { isAssetResource() }?.let { IMGLY.getAppContext().assets.openFd(it.removePrefix(ASSET_PATH_PREFIX)) }

fun Uri.waitForAccessPermission(): Uri = UriHelper.waitForAccessPermission(this)

fun Uri?.saveReadPermission(): Uri? = UriHelper.savePermission(this)

fun Uri?.restoreWithReadPermission(): Uri? = UriHelper.restoreWithPermission(this)
