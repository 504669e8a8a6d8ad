/*
 * Holds where an image comes from (nothing, a resource id or a URI) and turns it into a URI or
 * input stream for subclasses to read. Subclasses supply decodeSize and the three getBitmap forms;
 * the size is decoded once, cached under a lock and dropped again by invalidateSize.
 * calculateExactSample turns requested bounds into a sample factor that subclasses use to size
 * their output, and fallbackCrop lets decoders that only hold a whole picture cut a region out of
 * it.
 */
package ly.img.android.pesdk.backend.decoder

import android.content.ContentResolver
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.AnyRes
import java.io.FileNotFoundException
import java.io.InputStream
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import ly.img.android.IMGLY
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.constant.DrawableState

/** Base of the editor's media decoders, with the URI helpers they share. */
abstract class Decoder {

  /** Where a decoder reads its data from. */
  enum class SourceType { RESOURCE, URI, NONE }

  @JvmField
  protected val sourceType: SourceType
  @JvmField
  protected val resourceId: Int
  /**
   * Non-null only for the URI constructor; getUri relies on that with its non-null assertion.
   */
  private val sourceUri: Uri?
  private val decoderResources: Resources?

  private var cachedSize: ImageSize? = null

  /** A decoder that draws its image itself and reads no data. */
  constructor() {
    sourceType = SourceType.NONE
    resourceId = 0
    sourceUri = null
    decoderResources = null
  }

  constructor(resources: Resources, @AnyRes resId: Int) {
    sourceType = SourceType.RESOURCE
    resourceId = resId
    sourceUri = null
    decoderResources = resources
  }

  constructor(resources: Resources, uri: Uri) {
    sourceType = SourceType.URI
    resourceId = 0
    sourceUri = uri
    decoderResources = resources
  }

  /**
   * Decoders made without resources, which is the no-source constructor, use the app's resources.
   */
  fun getResources(): Resources = decoderResources ?: IMGLY.getAppResource()

  /** The data's URI; resources become android.resource URIs. */
  open fun getUri(): Uri = when (sourceType) {
    SourceType.RESOURCE -> resourceToUri(getResources(), resourceId)
    SourceType.URI -> sourceUri!!
    SourceType.NONE -> Uri.EMPTY
  }

  @Throws(FileNotFoundException::class)
  fun getInputStream(): InputStream = getInputStream(getUri())

  /** The size of the image, decoded once and kept until [invalidateSize]. */
  val size: ImageSize
    /**
     * Synchronized, so concurrent first reads decode once; after invalidateSize the next read
     * decodes again.
     */
    @Synchronized get() = cachedSize ?: decodeSize().also { cachedSize = it }

  @Synchronized
  fun invalidateSize() {
    cachedSize = null
  }

  abstract fun decodeSize(): ImageSize

  /** The image scaled to the bounds, or null if it can't be decoded. */
  abstract fun getBitmap(boundsWidth: Int, boundsHeight: Int, fitIntoBounds: Boolean, state: DrawableState?): Bitmap?

  /** The part [region] of the image drawn into [bounds]. */
  abstract fun getBitmap(bounds: RectF, region: RectF): Bitmap?

  abstract fun getBitmap(slice: MultiRect, sampleSize: Int): Bitmap?

  abstract fun getDrawable(): Drawable

  open fun isVector(): Boolean = false

  open fun isStateful(): Boolean = false

  open fun getStateList(): Array<DrawableState>? = null

  open fun getRotation(): Int = 0

  open fun fixExifRotation() {}

  open fun recycle() {}

  /**
   * How many image pixels go into one pixel of the bounds: fitting into the bounds takes the larger
   * ratio, filling them the smaller one. A 400x200 image into 100x100 gives 4 when fitting, 2 when filling.
   */
  fun calculateExactSample(boundsWidth: Float, boundsHeight: Float, fitIntoBounds: Boolean): Float {
    // Reading size here may run decodeSize the first time.
    val size = size
    // A zero image size or empty or negative bounds give 1, so there is never a division by zero
    // or a negative sample.
    if (size.isZero || boundsWidth <= 0 || boundsHeight <= 0) return 1f
    val sampleX = size.width / boundsWidth
    val sampleY = size.height / boundsHeight
    return if (fitIntoBounds) max(sampleX, sampleY) else min(sampleX, sampleY)
  }

  fun calculateExactSample(boundsWidth: Int, boundsHeight: Int, fitIntoBounds: Boolean): Float =
    calculateExactSample(boundsWidth.toFloat(), boundsHeight.toFloat(), fitIntoBounds)

  companion object {
    /** The android.resource URI of a resource id. */
    @JvmStatic
    fun resourceToUri(resources: Resources, @AnyRes resId: Int): Uri = Uri.Builder()
      .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
      .authority(resources.getResourcePackageName(resId))
      .appendPath(resources.getResourceTypeName(resId))
      .appendPath(resources.getResourceEntryName(resId))
      .build()

    /** Opens any URI the content resolver reads (file, content, android.resource). */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun getInputStream(uri: Uri): InputStream =
      IMGLY.getAppContext().contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())

    /** Cuts [source] (in image pixels) out of a bitmap decoded at [sample]; the bitmap is recycled when cut. */
    @JvmStatic
    fun fallbackCrop(bitmap: Bitmap?, source: MultiRect?, sample: Int): Bitmap? {
      if (bitmap == null || source == null) return bitmap
      // Each edge is divided by the sample and clamped into the bitmap; the width and height keep
      // the crop inside it and at least 1 pixel. For a 500-wide bitmap, left 900 and width 400 at
      // sample 2: left 450 stays, width 200 is cut to 50.
      val left = (source.left / sample).roundToInt().coerceIn(0, bitmap.width - 1)
      val top = (source.top / sample).roundToInt().coerceIn(0, bitmap.height - 1)
      val width = (source.width() / sample).roundToInt().coerceIn(1, bitmap.width - left)
      val height = (source.height() / sample).roundToInt().coerceIn(1, bitmap.height - top)
      val crop = Bitmap.createBitmap(bitmap, left, top, width, height)
      // Bitmap.createBitmap may return its input when the crop covers the whole bitmap; recycling
      // then would destroy the result.
      if (crop != bitmap) bitmap.recycle()
      return crop
    }
  }
}
