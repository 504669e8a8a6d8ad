/*
 * Builds gallery picker intents for images or videos in the external media store. On SDK 33 and
 * later, if AndroidConfiguration.useAndroid13GalleryPicker is set, it uses the system photo-picker
 * action, and otherwise it uses ACTION_PICK.
 */
package ly.img.android.pesdk.ui.utils

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import ly.img.android.pesdk.backend.model.AndroidConfiguration

object IntentUtils {

  @JvmStatic
  fun getImagePickerIntent(allowMultiple: Boolean): Intent {
    return getPickerIntent(
      MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*",
      allowMultiple
    )
  }

  private fun getPickerIntent(data: Uri, type: String, allowMultiple: Boolean): Intent {
    // For multiple selection, the photo picker gets the platform's maximum pick count, while
    // single selection leaves that extra unset. ACTION_PICK instead gets EXTRA_ALLOW_MULTIPLE.
    val intent = if (Build.VERSION.SDK_INT >= 33
      && AndroidConfiguration.useAndroid13GalleryPicker) {
      Intent("android.provider.action.PICK_IMAGES").apply {
        if (allowMultiple) {
          putExtra(
            /* name = */ "android.provider.extra.PICK_IMAGES_MAX",
            /* value = */ MediaStore.getPickImagesMaxLimit(),
          )
        }
      }
    } else  {
      Intent(Intent.ACTION_PICK).apply {
        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
      }
    }

    // Both branches share the content URI, the MIME type (repeated as a one-element
    // EXTRA_MIME_TYPES) and the read-URI grant flag.
    return intent.apply {
      setDataAndType(data, type)
      putExtra(Intent.EXTRA_MIME_TYPES, arrayOf(type))
      addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
  }

  @JvmStatic
  fun getVideoPickerIntent(allowMultiple: Boolean): Intent {
    return getPickerIntent(
      MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*",
      allowMultiple)
  }
}
