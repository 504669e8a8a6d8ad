/*
 * Keeps the crop, rotation and flip of the image and derives the geometry from them: the oriented
 * bounds of the source, the full crop rect for the chosen aspect, and the transformation from
 * source to crop space. Orientation and aspect changes replace the crop rect with the full one.
 * The source size arrives through onImageRectChanged, and every derived rect depends on it.
 */
package ly.img.android.pesdk.backend.model.state

import android.graphics.Color
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Crop, rotation and flip of the image. The crop rect lives in the transformed image space: the
 * source, flipped and turned by [rotation] about its centre ([obtainImageTransformation]).
 */
open class TransformSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

  @ImglyEvents
  object Event {
    private const val CLASS = "TransformSettings"
    const val ROTATION = "$CLASS.ROTATION"
    const val HORIZONTAL_FLIP = "$CLASS.HORIZONTAL_FLIP"
    const val ASPECT = "$CLASS.ASPECT"
    const val CROP_RECT = "$CLASS.CROP_RECT"
    const val CROP_RECT_TRANSLATE = "$CLASS.CROP_RECT_TRANSLATE"
    const val TRANSFORMATION = "$CLASS.TRANSFORMATION"
    const val STATE_REVERTED = "$CLASS.STATE_REVERTED"
  }

  /** The turn in steps of 90 degrees (0, 90, 180, 270). */
  private var orientation: Int by ValueImp(0, arrayOf(Event.ROTATION, Event.TRANSFORMATION), feature = Feature.TRANSFORM)

  /** The fine rotation on top of the orientation, in degrees. */
  var orientationOffsetRotation: Float by ValueImp(0f, arrayOf(Event.ROTATION, Event.TRANSFORMATION), feature = Feature.TRANSFORM)

  var isHorizontalFlipped: Boolean by ValueImp(false, arrayOf(Event.HORIZONTAL_FLIP, Event.TRANSFORMATION), feature = Feature.TRANSFORM)
    private set

  private var aspectValue: CropAspectAsset by ValueImp(CropAspectAsset.FREE_CROP, arrayOf(Event.ASPECT), feature = Feature.TRANSFORM)

  /** Replaced, never changed in place, so the history keeps each state. */
  private var cropRectValue: RectF? by ValueImp(null, RectF::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(Event.CROP_RECT), Feature.TRANSFORM)

  /**
   * Not persistent, not reverted and not a change marker, so entering or leaving edit mode adds
   * nothing to the history.
   */
  var isInEditMode: Boolean by value(false, persistent = false, revertStrategy = RevertStrategy.NONE, isHasChangesMarker = false)

  /**
   * Black with alpha 153 of 255, which is 60 percent opacity; like isInEditMode, it stays out of
   * the history.
   */
  var cropMaskColor: Int by value(Color.argb(153, 0, 0, 0), persistent = false, revertStrategy = RevertStrategy.NONE, isHasChangesMarker = false)

  private var sourceSize: ImageSize = ImageSize.ZERO

  /** Crop, turn and flip need the transform feature of the licence; the edit mode and mask colour don't. */
  override fun isAllowedWithLicensed(feature: Feature?): Boolean = feature == null || hasFeature(feature)

  /** orientation plus the fine rotation. */
  var rotation: Float
    get() = orientation + orientationOffsetRotation
    set(value) {
      // Only the fine offset is stored: with orientation 90, setting rotation to 100 stores an
      // offset of 10.
      orientationOffsetRotation = value - orientation
    }

  val aspectConfig: CropAspectAsset
    get() = aspectValue

  var cropRect: MultiRect
    get() = obtainCropRect()
    set(value) {
      // The value is copied into a new RectF, so later changes to the caller's MultiRect don't
      // reach the stored crop.
      cropRectValue = RectF(value)
    }

  fun getCropRect(out: MultiRect): MultiRect {
    // Without a stored crop, the full crop rect of the current aspect is used. The result is
    // copied into out, and the stored rect stays unchanged.
    out.set(cropRectValue ?: fullCropRect())
    return out
  }

  fun obtainCropRect(): MultiRect = getCropRect(MultiRect.obtain())

  /** The crop rect mapped by the transformation (crop space to an output). */
  fun obtainFitRect(transformation: Transformation): MultiRect {
    val rect = obtainCropRect()
    transformation.mapRect(rect)
    return rect
  }

  /** Source coordinates to the crop space: flip and turn about the image centre. */
  fun obtainImageTransformation(): Transformation {
    val transformation = Transformation.obtain()
    val bounds = orientedBounds()
    // Moves the source centre to the origin, mirrors, rotates by the full rotation, then moves to
    // the centre of the oriented bounds. For a 400x300 source at orientation 90, the bounds are
    // 300x400, so the source centre (200, 150) lands at (150, 200). The bounds follow only the
    // 90-degree orientation, not the fine offset.
    transformation.postTranslate(-sourceSize.width / 2f, -sourceSize.height / 2f)
    if (isHorizontalFlipped) transformation.postScale(-1f, 1f)
    transformation.postRotate(rotation)
    transformation.postTranslate(bounds.width() / 2f, bounds.height() / 2f)
    return transformation
  }

  fun setAspect(aspect: CropAspectAsset) {
    aspectValue = aspect
    // An aspect change always restarts the crop at the full rect of the new aspect.
    cropRectValue = fullCropRect()
  }

  /** Turns the image by 90 degrees counter-clockwise; the crop starts again on the turned image. */
  fun changeOrientationCCW() {
    // Adding 270 modulo 360 steps 0, 270, 180, 90 and back to 0.
    orientation = (orientation + 270) % 360
    cropRectValue = fullCropRect()
  }

  fun flipHorizontal() {
    // The crop rect is kept; only the image transformation changes.
    isHorizontalFlipped = !isHorizontalFlipped
  }

  /** Back to no turn, no flip, free crop over the whole image. */
  fun resetAll() {
    orientation = 0
    orientationOffsetRotation = 0f
    isHorizontalFlipped = false
    aspectValue = CropAspectAsset.FREE_CROP
    cropRectValue = fullCropRect()
  }

  /** A new source: the crop starts over the whole image. */
  fun onImageRectChanged(loadState: LoadState) {
    val size = loadState.sourceSize
    if (size != sourceSize) {
      // A restored crop is kept for the first source; a later source starts over.
      val hadSource = !sourceSize.isZero
      sourceSize = size
      // For the first size seen (sourceSize still ZERO), a crop restored from a parcel is kept and
      // only a missing crop is filled in. An unchanged size does nothing.
      if (hadSource || cropRectValue == null) cropRectValue = fullCropRect()
    }
  }

  private fun orientedBounds(): RectF =
    if (orientation % 180 == 0) RectF(0f, 0f, sourceSize.width.toFloat(), sourceSize.height.toFloat())
    else RectF(0f, 0f, sourceSize.height.toFloat(), sourceSize.width.toFloat())

  /** The largest rect of the aspect in the turned image, centred. */
  private fun fullCropRect(): RectF {
    val bounds = orientedBounds()
    val aspect = aspectValue
    // Free crop, or a source without size, uses the whole oriented bounds.
    if (aspect.isFreeCrop || bounds.isEmpty) return bounds
    val ratio = aspect.aspect.toFloat()
    // Example with 400x300 bounds: ratio 2 gives width min(400, 600) = 400, height 200, top 50.
    // Ratio 1 gives 300x300 starting at x 50.
    val width = minOf(bounds.width(), bounds.height() * ratio)
    val height = width / ratio
    return RectF(bounds.centerX() - width / 2, bounds.centerY() - height / 2, bounds.centerX() + width / 2, bounds.centerY() + height / 2)
  }

  /**
   * A crop equal to the full rect of the current aspect counts as default, so an aspect change
   * alone counts only through aspectValue.
   */
  override fun hasNonDefaults(): Boolean =
    orientation != 0 || orientationOffsetRotation != 0f || isHorizontalFlipped ||
        aspectValue != CropAspectAsset.FREE_CROP || (cropRectValue ?: fullCropRect()) != fullCropRect()

  /**
   * STATE_REVERTED is dispatched after the restore, whatever the restore returns.
   */
  override fun revertState(dump: Array<Any?>): Boolean =
    super.revertState(dump).also { dispatchEvent(Event.STATE_REVERTED) }

  public override fun clone(): Any = super.clone()

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TransformSettings> {
      override fun createFromParcel(parcel: Parcel) = TransformSettings(parcel)
      override fun newArray(size: Int) = arrayOfNulls<TransformSettings>(size)
    }
  }
}
