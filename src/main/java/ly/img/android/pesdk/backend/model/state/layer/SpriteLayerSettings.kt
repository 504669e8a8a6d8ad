/*
 * Holds the state every sprite layer shares and turns it into drawing input: tint and fill become
 * one ColorMatrix, next to the flips and the start and end times in nanoseconds. Each setter
 * writes its history-tracked value, then dispatches a sprite event whose full name the subclass
 * builds, so one set of event suffixes serves all sprite kinds. Position and rotation are only
 * read here; subclasses write them through setPosition.
 */
package ly.img.android.pesdk.backend.model.state.layer

import android.graphics.Color
import android.graphics.ColorMatrix
import android.os.Parcel
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings

/**
 * The settings of a sprite layer (sticker, text, text design): its normalized position, rotation,
 * flips, tint and time range. Its events are named by the subclass through [getSpriteEventName].
 */
abstract class SpriteLayerSettings : AbsLayerSettings {

  constructor() : super()
  constructor(parcel: Parcel?) : super(parcel)

  /**
   * Position defaults to 0.5 and 0.5. Each value uses the boxed Java type with the primitive
   * revert strategy, so the history keeps the value itself.
   */
  protected var normalizedXValue: Double by ValueImp(0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
  protected var normalizedYValue: Double by ValueImp(0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
  protected var rotationValue: Float by ValueImp(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
  var hasInitialPosition: Boolean by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
  private var horizontalFlipped: Boolean by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
  private var verticalFlipped: Boolean by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
  private var colorizeColorValue: Int by ValueImp(Color.TRANSPARENT, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
  private var solidColorValue: Int by ValueImp(Color.TRANSPARENT, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
  private var startTimeValue: Long by ValueImp(0L, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
  /**
   * The end time defaults to Long.MAX_VALUE, so a new sprite has no end time.
   */
  private var endTimeValue: Long by ValueImp(Long.MAX_VALUE, Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

  /** The event name of this kind of sprite, e.g. "TextLayerSettings.SpriteLayer.POSITION". */
  abstract fun getSpriteEventName(event: String): String

  private fun dispatchSpriteEvent(event: String) = dispatchEvent(getSpriteEventName(event))

  /** Sets the normalized position, the rotation and the size, and marks the sprite as placed. */
  abstract fun setPosition(x: Double, y: Double, angle: Float, size: Double): SpriteLayerSettings

  val spriteX: Double get() = normalizedXValue
  val spriteY: Double get() = normalizedYValue
  val stickerRotation: Float get() = rotationValue

  val isHorizontalFlipped: Boolean get() = horizontalFlipped
  val isVerticalFlipped: Boolean get() = verticalFlipped

  fun flipHorizontal() {
    horizontalFlipped = !horizontalFlipped
    dispatchSpriteEvent("SpriteLayer.FLIP_HORIZONTAL")
  }

  fun flipVertical() {
    verticalFlipped = !verticalFlipped
    dispatchSpriteEvent("SpriteLayer.FLIP_VERTICAL")
  }

  /** Tints the sprite keeping its shades; transparent is no tint. */
  var colorizeColor: Int
    get() = colorizeColorValue
    set(value) {
      colorizeColorValue = value
      // Tint and fill share COLOR_FILTER, so a listener to that one event sees changes to either.
      dispatchSpriteEvent("SpriteLayer.COLOR_FILTER")
    }

  /** Fills the sprite's shape with one colour; transparent is no fill. It wins over [colorizeColor]. */
  var solidColor: Int
    get() = solidColorValue
    set(value) {
      solidColorValue = value
      dispatchSpriteEvent("SpriteLayer.COLOR_FILTER")
    }

  /** The colour matrix the sprite is drawn with: identity, a colorize tint or a solid fill. */
  open val colorMatrix: ColorMatrix
    get() = ColorMatrix().apply {
      val solid = solidColor
      val tint = colorizeColor
      // For a solid fill, the RGB rows ignore the source and output the fill's channels as
      // offsets, while alpha is the source alpha scaled by the fill's alpha. An opaque 255,0,0
      // fill turns every pixel red and keeps the sprite's shape.
      if (solid != Color.TRANSPARENT) {
        set(floatArrayOf(
          0f, 0f, 0f, 0f, Color.red(solid).toFloat(),
          0f, 0f, 0f, 0f, Color.green(solid).toFloat(),
          0f, 0f, 0f, 0f, Color.blue(solid).toFloat(),
          0f, 0f, 0f, Color.alpha(solid) / 255f, 0f))
      } else if (tint != Color.TRANSPARENT) {
        // A tint scales each source channel by the tint's share of 255: tint 255,128,0 keeps red,
        // cuts green to about 0.5 and removes blue.
        setScale(Color.red(tint) / 255f, Color.green(tint) / 255f, Color.blue(tint) / 255f, Color.alpha(tint) / 255f)
      }
    }

  var startTimeInNano: Long
    get() = startTimeValue
    set(value) {
      startTimeValue = value
      dispatchSpriteEvent("SpriteLayer.START_TIME")
    }

  var endTimeInNano: Long
    get() = endTimeValue
    set(value) {
      endTimeValue = value
      dispatchSpriteEvent("SpriteLayer.END_TIME")
    }
}
