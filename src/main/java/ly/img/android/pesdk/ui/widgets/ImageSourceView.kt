/*
 * Keeps the last ImageSource it was given and shows it in the image view; null clears the image.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ly.img.android.pesdk.backend.decoder.ImageSource

/** An image view that shows an ImageSource: a static image as its bitmap, any other as its drawable. */
open class ImageSourceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  AppCompatImageView(context, attrs, defStyleAttr) {

  /**
   * Holds the last source set, including null, and only setImageSource changes it.
   */
  var imageSource: ImageSource? = null
    private set

  open fun setImageSource(source: ImageSource?) {
    imageSource = source
    when {
      source == null -> setImageDrawable(null)
      source.isStaticImage -> setImageBitmap(source.bitmap)
      else -> setImageDrawable(source.drawable)
    }
  }
}
