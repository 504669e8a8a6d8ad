package ly.img.android.pesdk.backend.decoder

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.AnyRes

/** Base of the editor's media decoders, with the URI helpers they share. */
abstract class Decoder {
  companion object {
    /** The android.resource URI of a resource id. */
    @JvmStatic
    fun resourceToUri(resources: Resources, @AnyRes resId: Int): Uri = Uri.Builder()
      .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
      .authority(resources.getResourcePackageName(resId))
      .appendPath(resources.getResourceTypeName(resId))
      .appendPath(resources.getResourceEntryName(resId))
      .build()
  }
}
