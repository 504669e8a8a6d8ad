/*
 * Builds a new ARGB_8888 bitmap whose colour comes from one image and whose alpha comes from
 * another, pixel by pixel.
 */
package ly.img.android.pesdk.utils

import android.graphics.Bitmap
import android.graphics.Color

/** Joins an opaque colour image (e.g. a JPEG) with a grey mask image into one transparent image. */
object TransparentJpeg {

  /** The colour image with the mask's brightness as its alpha (white opaque, black clear). */
  @JvmStatic
  fun combineColorWithMask(color: Bitmap, mask: Bitmap): Bitmap {
    val width = color.width
    val height = color.height
    // A mask of another size is first scaled with filtering to the colour image's size, so both
    // pixel arrays line up by index.
    val scaledMask = if (mask.width == width && mask.height == height) mask else Bitmap.createScaledBitmap(mask, width, height, true)
    val colors = IntArray(width * height)
    val alphas = IntArray(width * height)
    color.getPixels(colors, 0, width, 0, 0, width, height)
    scaledMask.getPixels(alphas, 0, width, 0, 0, width, height)
    for (i in colors.indices) {
      val m = alphas[i]
      // Alpha is the mean of the mask's RGB, so a pixel of (255, 128, 0) gives 127; the colour's
      // own alpha bits are replaced.
      val alpha = (Color.red(m) + Color.green(m) + Color.blue(m)) / 3
      colors[i] = (colors[i] and 0x00FFFFFF) or (alpha shl 24)
    }
    return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888)
  }
}
