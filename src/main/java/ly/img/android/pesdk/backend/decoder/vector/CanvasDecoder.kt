/*
 * Renders a CanvasDecoderDrawable subclass into ARGB_8888 bitmaps for the decoder framework. The
 * drawable is created by reflection on first use and cached in drawInstance, with a placeholder
 * drawable used when creation fails. Every getBitmap variant ends in drawAsBitmap, which divides
 * the intrinsic size, or a slice of it, by a sample factor and scales the canvas by the same
 * amount. Size queries read the drawable's lazy size, moving to a worker thread when called on the
 * UI thread, and invalidate drops the cached instance so the next access builds it again.
 */
package ly.img.android.pesdk.backend.decoder.vector

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.Log

import androidx.annotation.Keep

import java.lang.ref.WeakReference

import kotlin.concurrent.thread
import kotlin.math.ceil
import kotlin.math.roundToInt

import ly.img.android.IMGLY
import ly.img.android.pesdk.backend.decoder.Decoder
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.constant.DrawableState
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.Trace

/**
 * Decodes a Vector graphic into Bitmaps.
 *
 * This Decoder takes an [CanvasDecoderDrawable] class and creates an instance of it to draw the image.
 */
@Keep
open class CanvasDecoder(
  context: Context,
  private var drawClass: Class<out CanvasDecoderDrawable>,
  private var metadata: Map<String, String>? = null
) : Decoder() {

  private val contextValue = WeakReference(context)

  /**
   * Placeholder returned by the drawInstance factory when the drawable class cannot be
   * constructed; it draws white text on a black 1024 by 1024 square.
   */
  private val brokenDrawable = object : CanvasDecoderDrawable(context) {
    override fun calculateSize(): ImageSize = ImageSize(1024, 1024)

    override fun draw(canvas: Canvas) {
      val paint: TextPaint = TextPaint()
      paint.color = Color.BLACK
      paint.textSize = 100f
      paint.textAlign = Paint.Align.CENTER


      canvas.drawRect(0f, 0f, 1024f, 1024f, paint)

      paint.color = Color.WHITE

      val fontMetrics = paint.fontMetrics
      val height = fontMetrics.bottom - fontMetrics.top

      // Starting one and a half line heights above the centre puts the three baselines at 512 -
      // 1.5h, 512 - 0.5h and 512 + 0.5h.
      var y = 512f - height * 1.5f

      canvas.drawText("Can't create Class", 512f, y, paint)
      y += height
      canvas.drawText("this could be a", 512f, y, paint)
      y += height
      canvas.drawText("Proguard/R8 Issue", 512f, y, paint)
    }

  }

  /**
   * Constructors are tried in order: (Context, Map) with metadata, then (Context), then no
   * arguments. A NoSuchMethodException moves on to the next form, while any other exception from
   * the first two gives brokenDrawable.
   */
  internal val drawInstance = SingletonReference<CanvasDecoderDrawable> create@{
    try {
      try {
        return@create drawClass.getConstructor(Context::class.java, Map::class.java)
          .newInstance(contextValue.get(), metadata)
      } catch (e: NoSuchMethodException) {
        try {
          return@create drawClass.getConstructor(Context::class.java)
            .newInstance(contextValue.get())
        } catch (e: NoSuchMethodException) {
          // Fall back to the constructor without parameters below.
        }
      }
    } catch (e: Exception) {
      Log.e("FATAL EXCEPTION", "Can't create CanvasDecoder.Drawable instance, because", e)
      return@create brokenDrawable
    }
    try {
      // Reached only when neither constructor that takes a Context exists.
      drawClass.newInstance()
    } catch (e: InstantiationException) {
      Log.e(
        "FATAL EXCEPTION",
        "\n" + """
                    Can't create new ${drawClass.name}(context),
                    because you need a constructor with the context parameter only OR without any parameter.
                    If you have this constructor this could be a proguard issue.
                 """.trimIndent(),
        e
      )
      brokenDrawable
    }
  }

  override fun getBitmap(
    boundsWidth: Int,
    boundsHeight: Int,
    fitIntoBounds: Boolean,
    state: DrawableState?
  ): Bitmap? {
    // The bitmap size is the intrinsic size divided by this sample. For example, a 1024 by 1024
    // drawable with sample 2 gives a 512 by 512 bitmap.
    val exactSample = calculateExactSample(boundsWidth, boundsHeight, true)
    return drawAsBitmap(null, exactSample)
  }

  override fun getBitmap(bounds: RectF, region: RectF): Bitmap? {
    val slice = calculateImageSlice(bounds, region)
    val exactSample = calculateExactSample(bounds.width(), bounds.height(), true)
    val bitmap = drawAsBitmap(slice, exactSample)
    // The slice was obtained from MultiRect.obtain in calculateImageSlice, so it is recycled once
    // drawing no longer needs it.
    slice.recycle()
    return bitmap
  }

  override fun getBitmap(slice: MultiRect, sampleSize: Int): Bitmap? {
    return drawAsBitmap(slice, sampleSize.toFloat())
  }

  private fun drawAsBitmap(slice: MultiRect?, sample: Float): Bitmap {
    val bitmap: Bitmap
    val canvas: Canvas
    if (slice != null) {
      bitmap = Bitmap.createBitmap(
        butMin((slice.width() / sample).roundToInt(), 1),
        butMin((slice.height() / sample).roundToInt(), 1),
        Bitmap.Config.ARGB_8888
      )
      canvas = Canvas(bitmap)
      // The canvas is translated before it is scaled, so a point in image units is scaled first
      // and then shifted. With slice.left 200 and sample 2, image x = 200 maps to 200 * 0.5 - 100
      // = 0, the bitmap's left edge.
      canvas.translate(-slice.left / sample, -slice.top / sample)
    } else {
      bitmap = Bitmap.createBitmap(
        butMin((size.width / sample).roundToInt(), 1),
        butMin((size.height / sample).roundToInt(), 1),
        Bitmap.Config.ARGB_8888
      )
      canvas = Canvas(bitmap)
    }
    // Restoring in finally undoes the scale even when the drawable's draw throws.
    canvas.save()
    val scale = 1 / sample
    try {
      canvas.scale(scale, scale)
      // If no instance is available, the bitmap is returned unchanged.
      drawInstance.value?.draw(canvas)
    } finally {
      canvas.restore()
    }
    // Detaches the bitmap from the canvas before it is handed to the caller.
    canvas.setBitmap(null)
    return bitmap
  }

  /**
   * Moves the region into the coordinate space of the bounds and scales it by the exact sample of the bounds.
   */
  fun calculateImageSlice(bounds: RectF, region: RectF): MultiRect {
    val exactSample = calculateExactSample(bounds.width(), bounds.height(), true)
    val rect = MultiRect.obtain(region)
    // Makes the region relative to the top-left corner of the bounds, then converts it to image
    // units with the same sample used for the bitmap.
    rect.offset(-bounds.left, -bounds.top)
    rect.scaleSize(exactSample)
    return rect
  }

  override fun decodeSize(): ImageSize {
    if (ThreadUtils.thisIsUiThread()) {
      Log.e("CanvasDrawable", "DecodeSize in mainThread not allowed\n" + Trace.stackAll())
      try {
        val hotWaitThreadSync = ThreadUtils.HotWaitThreadSync()
        hotWaitThreadSync.startJob()
        // Reading size runs the drawable's lazy calculateSize. Here that happens on a new thread,
        // while the UI thread blocks in waitForJob until jobDone supplies the result.
        thread {
          val size = drawInstance.value?.size ?: ImageSize.ZERO
          hotWaitThreadSync.jobDone(size)
        }
        return hotWaitThreadSync.waitForJob() as ImageSize
      } catch (e: Exception) {
        e.printStackTrace()
      }
      // Falls back to ImageSize.ZERO if waiting or casting the result fails.
      return ImageSize.ZERO
    }

    return drawInstance.value?.size ?: ImageSize.ZERO
  }

  /**
   * Not implemented!
   */
  override fun getDrawable(): Drawable {
    Log.w("IMGLY", "getDrawable is not implemented for CanvasDecoder.")
    return BitmapDrawable(IMGLY.getAppResource(), BitmapFactoryUtils.missingOrBrokenIcon())
  }

  /**
   * Call this method to invalidate this decoder and force a recreation of the drawable
   */
  open fun invalidate() {
    // Makes the next drawInstance.value call run the constructor factory again, so a fresh
    // drawable and a freshly calculated size are used.
    drawInstance.forceDestroy()
    invalidateSize()
  }

  override fun isVector(): Boolean {
    return true
  }


  companion object {
    private val density = IMGLY.getAppResource().displayMetrics.density
    private val maxCacheSize = ceil((16384 * density).toDouble() * density).toInt()
  }
}
