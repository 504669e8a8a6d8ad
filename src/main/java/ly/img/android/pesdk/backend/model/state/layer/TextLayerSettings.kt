/*
 * Keeps the editable state of one text layer: its text size, bounding-box width and
 * TextStickerConfig are stored through ValueImp delegates, and position and rotation go into
 * fields set on the superclass. The setPosition overloads write all placement values in one call
 * and clamp the text size to the shared bounds. They then rescale the stored width by however much
 * the clamp changed the requested size, and dispatch events named in Event. createLayer turns
 * these settings into a TextGlLayer and needs settingsHandler to be set first.
 */
package ly.img.android.pesdk.backend.model.state.layer

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlin.jvm.JvmField
import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.layer.TextGlLayer
import ly.img.android.pesdk.backend.model.config.TextStickerConfig
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.clamp

open class TextLayerSettings @Keep @JvmOverloads constructor(parcel: Parcel? = null) : SpriteLayerSettings(parcel) {

  companion object {
    /**
     * Bounds for the text size, shared by every instance because they live in the companion;
     * setPosition clamps writes to them and stickerTextSize clamps reads, so changing them at
     * runtime affects existing layers on their next read.
     */
    @JvmField
    var MIN_STICKER_SCALING = 0.01
    @JvmField
    var MAX_STICKER_SCALING = 1.5

    @JvmField
    val CREATOR: Parcelable.Creator<TextLayerSettings> = object : Parcelable.Creator<TextLayerSettings> {
      override fun createFromParcel(source: Parcel): TextLayerSettings {
        return TextLayerSettings(source)
      }

      override fun newArray(size: Int): Array<TextLayerSettings?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * Scaling of the sticker size in the canvas of an editor.
   * 0.05 is the default size.
   */
  private var stickerTextSizeValue: Double by ValueImp(
    0.05, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
  )

  /**
   * The width the sticker can take up. The default is -1.0.
   */
  private var stickerWidthValue: Double by ValueImp(
    -1.0, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null
  )

  /**
   * Reverts by cloning rather than as a primitive and is declared with Event.CONFIG as its event;
   * NO_CONFIG is the value until one is assigned.
   */
  var stickerConfig: TextStickerConfig by ValueImp(
    TextStickerConfig.NO_CONFIG, TextStickerConfig::class.java, RevertStrategy.CLONE_REVERT, true,
    arrayOf(Event.CONFIG), null, null, null, null, null
  )

  @Keep
  constructor(stickerConfig: TextStickerConfig) : this() {
    this.stickerConfig = stickerConfig
  }

  /**
   * Dispatches CONFIG without touching stickerConfig, so listeners can re-read the current config
   * even when the reference itself did not change.
   */
  open fun refreshConfig() {
    dispatchEvent(Event.CONFIG)
  }

  @ImglyEvents
  object Event {
    const val BOUNDING_BOX = "TextLayerSettings.BOUNDING_BOX"
    const val CLASS = "TextLayerSettings"
    const val COLOR_FILTER = "TextLayerSettings.SpriteLayer.COLOR_FILTER"
    const val CONFIG = "TextLayerSettings.CONFIG"
    const val EDIT_MODE = "TextLayerSettings.EDIT_MODE"
    const val END_TIME = "TextLayerSettings.SpriteLayer.END_TIME"
    const val FLIP_HORIZONTAL = "TextLayerSettings.SpriteLayer.FLIP_HORIZONTAL"
    const val FLIP_VERTICAL = "TextLayerSettings.SpriteLayer.FLIP_VERTICAL"
    const val PLACEMENT_INVALID = "TextLayerSettings.SpriteLayer.PLACEMENT_INVALID"
    const val POSITION = "TextLayerSettings.SpriteLayer.POSITION"
    const val START_TIME = "TextLayerSettings.SpriteLayer.START_TIME"
    const val STATE_REVERTED = "TextLayerSettings.STATE_REVERTED"
    const val TEXT_SIZE = "TextLayerSettings.TEXT_SIZE"
  }

  // Canvas mode of text layers
  override fun layerCanvasMode(): Int {
    return 12
  }

  override fun createLayer(): TextGlLayer {
    // Reads the static flag, which loads TextGlLayer before the layer is created
    TextGlLayer.ALLOW_SYSTEM_EMOJI
    return TextGlLayer(settingsHandler!!, this)
  }

  override fun setPosition(
    x: Double,
    y: Double,
    angle: Float,
    textSize: Double,
  ): TextLayerSettings {
    hasInitialPosition = true
    this.normalizedXValue = x
    this.normalizedYValue = y
    this.rotationValue = angle

    // Worked case with the default bounds: a textSize of 3.0 is stored as 1.5, so the factor below
    // is 1.5 / 3.0 = 0.5 and a width of 0.8 becomes 0.4; a textSize inside the bounds gives a
    // factor of 1 and leaves the width as it was.
    if (stickerTextSizeValue != textSize) {
      stickerTextSizeValue = MathUtils.clamp(textSize, MIN_STICKER_SCALING, MAX_STICKER_SCALING)
      dispatchEvent(Event.TEXT_SIZE)
    }

    // Scale bounding box proportionally to text size change
    val boundingBoxScaleFactor = stickerTextSizeValue / textSize
    stickerWidthValue *= boundingBoxScaleFactor

    dispatchEvent(Event.POSITION)
    dispatchEvent(Event.PLACEMENT_INVALID)
    return this
  }

  /**
   * Same as the four-argument overload, but the width comes from the caller instead of the stored
   * value, and BOUNDING_BOX is dispatched too because the width is always rewritten here.
   */
  open fun setPosition(
    x: Double,
    y: Double,
    angle: Float,
    textSize: Double,
    stickerWidth: Double,
  ): TextLayerSettings {
    hasInitialPosition = true
    this.normalizedXValue = x
    this.normalizedYValue = y
    this.rotationValue = angle

    if (stickerTextSizeValue != textSize) {
      stickerTextSizeValue = MathUtils.clamp(textSize, MIN_STICKER_SCALING, MAX_STICKER_SCALING)
      dispatchEvent(Event.TEXT_SIZE)
    }

    // Scale bounding box proportionally to text size change
    val boundingBoxScaleFactor = stickerTextSizeValue / textSize
    stickerWidthValue = stickerWidth * boundingBoxScaleFactor

    dispatchEvent(Event.POSITION)
    dispatchEvent(Event.BOUNDING_BOX)
    dispatchEvent(Event.PLACEMENT_INVALID)
    return this
  }

  override fun getScaleDownFactor(): Float = 1f

  @Throws(CloneNotSupportedException::class)
  override fun clone(): Any {
    return super.clone()
  }

  override fun getLayerToolId(): String = "imgly_tool_text_options"

  /**
   * Prefixes inherited sprite event names, so "SpriteLayer.POSITION" becomes
   * "TextLayerSettings.SpriteLayer.POSITION", the value of Event.POSITION.
   */
  override fun getSpriteEventName(event: String): String {
    return "TextLayerSettings.$event"
  }

  override fun isSingleton(): Boolean {
    return false
  }

  final override fun isAllowedWithLicensed(): Boolean = hasFeature(Feature.TEXT)

  /**
   * Clamped on read as well, so a stored value outside bounds that were narrowed later still comes
   * back in range.
   */
  val stickerTextSize: Double
    get() = MathUtils.clamp(stickerTextSizeValue, MIN_STICKER_SCALING, MAX_STICKER_SCALING)

  /**
   * Unlike the text size, the width is not clamped; setting it dispatches BOUNDING_BOX and
   * PLACEMENT_INVALID.
   */
  var stickerWidth: Double
    get() = stickerWidthValue
    set(width) {
      stickerWidthValue = width
      dispatchEvent(Event.BOUNDING_BOX)
      dispatchEvent(Event.PLACEMENT_INVALID)
    }

  override fun hasNonDefaults(): Boolean {
    return true
  }
}
