/*
 * Decodes, draws and measures bitmaps from app resources and streams. When decoding yields
 * nothing, it falls back to a magenta placeholder. The resource checks read the resource's file
 * path through IMGLY's app resources, so an unknown id gives false or a hex name instead of an
 * exception.
 */
package ly.img.android.pesdk.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.util.TypedValue
import java.io.InputStream
import ly.img.android.IMGLY

/** Bitmap decoding helpers shared by the editor's decoders and layers. */
object BitmapFactoryUtils {

  /** A 1x1 transparent bitmap that stands for "no image". */
  @JvmField
  val NOTHING_BITMAP: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

  /** A small solid magenta square shown where an image is missing or can't be decoded. */
  @JvmStatic
  fun missingOrBrokenIcon(): Bitmap =
    Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }

  /** The entry name of a resource, or its id in hex when the id is unknown. */
  @JvmStatic
  fun getResourceName(resId: Int): String =
    try { IMGLY.getAppResource().getResourceEntryName(resId) } catch (e: Resources.NotFoundException) { "0x" + Integer.toHexString(resId) }

  /** True when the resource is a compiled XML file (a vector or other XML drawable). */
  @JvmStatic
  fun checkIsXMLResource(resId: Int): Boolean = resourceFile(resId)?.endsWith(".xml") == true

  /**
   * True only when the resource's file path ends in .gif; an unknown id gives false.
   */
  @JvmStatic
  fun checkIsGifResource(resId: Int): Boolean = resourceFile(resId)?.endsWith(".gif") == true

  private fun resourceFile(resId: Int): String? = try {
    // getValue with resolveRefs true follows aliases, and for a file resource the TypedValue
    // string holds its path. It is lower-cased here so that .GIF and .XML match too.
    TypedValue().also { IMGLY.getAppResource().getValue(resId, it, true) }.string?.toString()?.lowercase()
  } catch (e: Resources.NotFoundException) {
    null
  }

  /**
   * BitmapFactory returns null for data it can't decode, such as a vector XML, so the placeholder
   * keeps the result non-null.
   */
  @JvmStatic
  fun decodeResource(resources: Resources, resId: Int): Bitmap =
    BitmapFactory.decodeResource(resources, resId) ?: missingOrBrokenIcon()

  /** The resource drawn into a bitmap at its own size: bitmap, vector and shape drawables alike. */
  @JvmStatic
  fun drawResource(resources: Resources, resId: Int): Bitmap {
    val drawable = resources.getDrawable(resId, null)
    // A bitmap drawable's own bitmap is returned directly, without drawing into a new one.
    if (drawable is BitmapDrawable) return drawable.bitmap
    // Shape and some other drawables report an intrinsic size of -1, and createBitmap rejects
    // sizes below 1. coerceAtLeast(1) gives a 1x1 bitmap instead.
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    drawable.setBounds(0, 0, bitmap.width, bitmap.height)
    drawable.draw(android.graphics.Canvas(bitmap))
    return bitmap
  }

  /** Width and height of an encoded image without decoding its pixels. */
  @JvmStatic
  fun decodeSize(resources: Resources, resId: Int): IntArray =
    BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeResource(resources, resId, it) }
      .let { intArrayOf(it.outWidth, it.outHeight) }

  /**
   * With inJustDecodeBounds only the header is read, and outWidth and outHeight come back as -1
   * when the stream is not a decodable image. The stream is read from its current position and is
   * not closed here.
   */
  @JvmStatic
  fun decodeSize(inputStream: InputStream): IntArray =
    BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeStream(inputStream, null, it) }
      .let { intArrayOf(it.outWidth, it.outHeight) }
}
