/*
 * Holds the editable state of one text design layer: its design config, a random seed, padding,
 * size, text, color and inversion, each backed by a ValueImp delegate with a revert strategy. The
 * explicit setters and methods store the new value first and then dispatch a
 * TextDesignLayerSettings event so that listeners see the updated state. Position and size changes
 * also dispatch PLACEMENT_INVALID. Instances are rebuilt from a Parcel through CREATOR and render
 * through a TextDesignGlLayer bound to the settings handler.
 */
package ly.img.android.pesdk.backend.model.state.layer

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import ly.img.android.pesdk.utils.clamp
import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.layer.TextDesignGlLayer
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.text_design.layout.TextDesign

open class TextDesignLayerSettings @Keep @JvmOverloads constructor(
  parcel: Parcel? = null
) : SpriteLayerSettings(parcel) {

  @Keep
  constructor(stickerConfig: TextDesign) : this() {
    // Writes the backing value directly, so constructing with a config dispatches no CONFIG event.
    stickerConfigValue = stickerConfig
  }

  private var stickerConfigValue: TextDesign? by ValueImp(
    null,
    TextDesign::class.java,
    RevertStrategy.CLONE_REVERT,
    true,
    arrayOf<String>(),
    null, null, null, null, null
  )

  /**
   * The getter throws a NullPointerException if no config was ever set, for example after the
   * no-argument constructor.
   */
  var stickerConfig: TextDesign
    get() = stickerConfigValue!!
    set(value) {
      stickerConfigValue = value
      dispatchEvent(Event.CONFIG)
    }

  /**
   * Defaults to System.nanoTime() when the instance is created; the setter is private, so other
   * classes change it only through setSeed or newSeed, which both dispatch SEED.
   */
  var seed: Long by ValueImp(
    System.nanoTime(),
    Long::class.javaObjectType,
    RevertStrategy.PRIMITIVE,
    true,
    arrayOf<String>(),
    null, null, null, null, null
  )
    private set

  fun setSeed(seed: Long?) {
    // A null argument throws here, before the seed or any event changes.
    this.seed = seed!!
    dispatchEvent(Event.SEED)
  }

  var padding: Double by ValueImp(
    0.1,
    Double::class.javaObjectType,
    RevertStrategy.PRIMITIVE,
    true,
    arrayOf(Event.PADDING),
    null, null, null, null, null
  )

  /**
   * Converts between padding stored relative to the layer size and padding relative to the image's
   * smaller side: with padding 0.1 and size 0.75 it reads 0.075, and setting 0.15 stores 0.2.
   */
  var paddingRelativeToImageSmallerSide: Double
    get() {
      return padding * sizeValue
    }
    set(value) {
      padding = value / sizeValue
    }

  private var sizeValue: Double by ValueImp(
    0.75,
    Double::class.javaObjectType,
    RevertStrategy.PRIMITIVE,
    true,
    arrayOf<String>(),
    null, null, null, null, null
  )

  /**
   * Aspect of the text design, negative if no width constraint is set.
   */
  var serializeAspect = -1.0

  fun newSeed() {
    // Like setSeed, this dispatches a SEED event.
    seed = System.nanoTime()
    dispatchEvent(Event.SEED)
  }

  override fun setPosition(
    stickerX: Double,
    stickerY: Double,
    stickerAngle: Float,
    stickerSize: Double
  ): TextDesignLayerSettings {
    // All placement values are written before any event fires, so POSITION listeners read a
    // complete, consistent placement.
    hasInitialPosition = true
    normalizedXValue = stickerX
    normalizedYValue = stickerY
    sizeValue = stickerSize
    rotationValue = stickerAngle
    dispatchEvent(Event.POSITION)
    dispatchEvent(Event.PLACEMENT_INVALID)
    return this
  }

  /**
   * @see TextDesignLayerSettings.setPosition
   */
  var stickerSize: Double
    get() = sizeValue.clamp(MIN_STICKER_SCALING, MAX_STICKER_SCALING)
    set(value) {
      // Stores the value unclamped; the getter clamps to MIN_STICKER_SCALING..MAX_STICKER_SCALING,
      // so with the defaults a size of 3.0 reads back as 2.5, while getRelativeWidth still uses
      // 3.0.
      sizeValue = value
      dispatchEvent(Event.POSITION)
      dispatchEvent(Event.PLACEMENT_INVALID)
    }

  /**
   * Always reports non-default state, whatever the stored values are.
   */
  override fun hasNonDefaults() = true

  var text: String by ValueImp(
    "",
    String::class.java,
    RevertStrategy.PRIMITIVE,
    true,
    arrayOf(Event.TEXT),
    null, null, null, null, null
  )

  var color: Int by ValueImp(
    -1,
    Int::class.javaObjectType,
    RevertStrategy.PRIMITIVE,
    true,
    arrayOf(Event.COLOR),
    null, null, null, null, null
  )

  private var isTextDesignInverted: Boolean by ValueImp(
    false,
    Boolean::class.javaObjectType,
    RevertStrategy.PRIMITIVE,
    true,
    arrayOf<String>(),
    null, null, null, null, null
  )

  fun isInverted(): Boolean = isTextDesignInverted
  fun setInverted(isInverted: Boolean) {
    isTextDesignInverted = isInverted
    dispatchEvent(Event.INVERT)
  }

  override fun getScaleDownFactor(): Float = 1f

  @Throws(CloneNotSupportedException::class)
  override fun clone(): Any = super.clone()

  /**
   * Requires settingsHandler to be set; otherwise this throws a NullPointerException.
   */
  override fun createLayer(): LayerI = settingsHandler!!.let { TextDesignGlLayer(it, this) }

  /**
   * Text designs have a special tool to alter their configuration.
   */
  override fun getLayerToolId(): String = "imgly_tool_text_design_options"

  /**
   * Puts a sprite event name into this class's namespace, e.g. "X" becomes
   * "TextDesignLayerSettings.X".
   */
  override fun getSpriteEventName(event: String): String = "TextDesignLayerSettings.$event"

  override fun layerCanvasMode(): Int = 12

  // region Singleton
  override fun isSingleton(): Boolean = false

  /**
   * The layer is allowed only when the TEXT_DESIGN feature is available; final, so subclasses
   * cannot loosen this check.
   */
  final override fun isAllowedWithLicensed(): Boolean = hasFeature(Feature.TEXT_DESIGN)

  // endregion

  /**
   * Returns `true` if no aspect is set for the text design.
   */
  fun hasStickerConstraintWidth(): Boolean = serializeAspect < 0

  /**
   * Get the width of the text design, reduced by the aspect if it is below 1.
   */
  fun getRelativeWidth(): Double {
    // With sizeValue 0.75: an aspect of -1 gives 0.75, an aspect of 0.5 gives 0.375 and an aspect
    // of 2 gives 0.75, so only aspects below 1 narrow the width.
    return when {
      // no constraint set
      serializeAspect < 0 -> sizeValue
      serializeAspect < 1 -> sizeValue * serializeAspect
      else -> sizeValue
    }
  }


  companion object {

    /**
     * The minimum size a sticker could get.
     */
    @JvmField
    var MIN_STICKER_SCALING = 0.05
    /**
     * The max size a sticker could get.
     */
    @JvmField
    var MAX_STICKER_SCALING = 2.5
    /**
     * Recreates settings through the Parcel constructor, so unparceled instances go through the
     * same initialization as new ones.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<TextDesignLayerSettings> = object : Parcelable.Creator<TextDesignLayerSettings> {
      override fun createFromParcel(source: Parcel): TextDesignLayerSettings = TextDesignLayerSettings(source)

      override fun newArray(size: Int): Array<TextDesignLayerSettings?> = arrayOfNulls(size)
    }
  }

  @ImglyEvents
  object Event {
    const val CLASS = "TextDesignLayerSettings"

    /**
     * Sprite-layer events carry the SpriteLayer segment after the class prefix, the same prefix
     * that getSpriteEventName adds.
     */
    const val POSITION = "$CLASS.SpriteLayer.POSITION"
    const val STATE_REVERTED = "$CLASS.STATE_REVERTED"
    const val START_TIME = "$CLASS.SpriteLayer.START_TIME"
    const val END_TIME = "$CLASS.SpriteLayer.END_TIME"
    const val FLIP_VERTICAL = "$CLASS.SpriteLayer.FLIP_VERTICAL"
    const val FLIP_HORIZONTAL = "$CLASS.SpriteLayer.FLIP_HORIZONTAL"
    const val COLOR_FILTER = "$CLASS.SpriteLayer.COLOR_FILTER"

    const val PLACEMENT_INVALID = "$CLASS.SpriteLayer.PLACEMENT_INVALID"

    /**
     * Called when the sticker config changes.
     */
    internal const val CONFIG = "TextDesignLayerSettings.CONFIG"


    /**
     * Called when the sticker seed changes.
     */
    internal const val SEED = "TextDesignLayerSettings.SEED"

    /**
     * Called when the padding changes.
     */
    internal const val PADDING = "TextDesignLayerSettings.PADDING"

    /**
     * Called when color changes.
     */
    internal const val COLOR = "TextDesignLayerSettings.COLOR"

    /**
     * Called when text changes.
     */
    internal const val TEXT = "TextDesignLayerSettings.TEXT"

    /**
     * Called when the inversion changes.
     */
    internal const val INVERT = "TextDesignLayerSettings.INVERT"
    internal const val EDIT_MODE = "TextDesignLayerSettings.EDIT_MODE"
  }
}
