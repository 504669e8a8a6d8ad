/*
 * Canvas and Paint helpers: a tint filter, and drawImage, which computes a destination rect for
 * the chosen mode and lets drawBitmap scale the whole bitmap into it.
 */
package ly.img.android.pesdk.kotlin_extension

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import androidx.annotation.ColorInt
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect

/** How an image is placed into a rect: stretched to fill it, fitted inside keeping its aspect, or centred at its own size. */
enum class ImageDrawMode {
  FILL, FIT, CENTER
}

/** Colours what the paint draws with [color], keeping the drawing's alpha. */
fun Paint.setTintColorFilter(@ColorInt color: Int) {
  colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
}

/** Draws [image] into [imageRect] as [drawMode] says. */
fun Canvas.drawImage(image: ImageSource, imageRect: MultiRect, paint: Paint?, drawMode: ImageDrawMode) {
  val size = image.size
  val bitmap = image.bitmap ?: return
  // A size of 0 or less falls back to the bitmap's own pixels.
  val width = size.width.toFloat().takeIf { it > 0 } ?: bitmap.width.toFloat()
  val height = size.height.toFloat().takeIf { it > 0 } ?: bitmap.height.toFloat()
  val destination = when (drawMode) {
    ImageDrawMode.FILL -> RectF(imageRect)
    ImageDrawMode.FIT -> {
      // Example: 200 by 100 into a 100 by 100 rect scales by 0.5 to 100 by 50, centred 25 down.
      val scale = minOf(imageRect.width / width, imageRect.height / height)
      RectF(0f, 0f, width * scale, height * scale).apply { offset(imageRect.centerX() - centerX(), imageRect.centerY() - centerY()) }
    }
    // The image keeps its own size, so it can overflow a smaller rect.
    ImageDrawMode.CENTER -> RectF(0f, 0f, width, height).apply { offset(imageRect.centerX() - centerX(), imageRect.centerY() - centerY()) }
  }
  drawBitmap(bitmap, null, destination, paint)
}
