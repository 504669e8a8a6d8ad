/*
 * Holds the editable state of the single overlay layer: the chosen overlay asset, its blend mode
 * and its intensity, each stored through a ValueImp delegate that is given a default value, a
 * type, a revert strategy and the event names tied to it. The intensity setter clamps every write
 * into 0..1 before it reaches its delegate. The class fits into AbsLayerSettings by building an
 * OverlayGlLayer and gating reset on the OVERLAY feature. The Parcelable CREATOR rebuilds it
 * through the parcel constructor.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.FloatRange

import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.layer.OverlayGlLayer
import ly.img.android.pesdk.backend.model.config.OverlayAsset
import ly.img.android.pesdk.backend.model.constant.BlendMode
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.utils.MathUtils

open class OverlaySettings @JvmOverloads constructor(parcel: Parcel? = null) : AbsLayerSettings(parcel) {

  /**
   * Defaults to OverlayAsset.NONE_BACKDROP and is tied to Event.BACKDROP.
   */
  private val overlayAssetDelegate = ValueImp(
      OverlayAsset.NONE_BACKDROP,
      OverlayAsset::class.java,
      RevertStrategy.PRIMITIVE,
      true,
      arrayOf(Event.BACKDROP))
  var overlayAsset: OverlayAsset by overlayAssetDelegate

  /**
   * Starts at BlendMode.NORMAL, is tied to Event.BLEND_MODE and backs the blendMode property.
   */
  private val blendModeBrightness = ValueImp(
      BlendMode.NORMAL,
      BlendMode::class.java,
      RevertStrategy.PRIMITIVE,
      true,
      arrayOf(Event.BLEND_MODE))
  var blendMode: BlendMode by blendModeBrightness

  /**
   * Starts at 0.5 and is tied to Event.INTENSITY; Float::class.javaObjectType gives the boxed
   * Float class, not the primitive float class.
   */
  private val overlayIntensityDelegate = ValueImp(
      0.5F,
      Float::class.javaObjectType,
      RevertStrategy.PRIMITIVE,
      true,
      arrayOf(Event.INTENSITY))

  /**
   * Kept private so that every outside write goes through the clamping setter of intensity.
   */
  private var overlayIntensity: Float by overlayIntensityDelegate
  var intensity: Float
    get() = overlayIntensity
    set(@FloatRange(from = 0.0, to = 1.0) intensity) {
      // Out-of-range input is pinned to the nearest bound, e.g. 1.4 becomes 1.0 and -0.2 becomes
      // 0.0.
      overlayIntensity = MathUtils.clamp(intensity, 0f, 1f)
    }

  override fun getScaleDownFactor(): Float {
    return 1f
  }

  override fun createLayer() = OverlayGlLayer(getSettingsHandler(), this)

  override fun isSingleton() = true

  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any = super.clone()

  /**
   * Left empty, so a request to bring this layer forward does nothing.
   */
  override fun bringToFront() = Unit

  override fun reset() {
    super.reset()
    // Without the OVERLAY feature only the base reset runs, and the asset, blend mode and
    // intensity keep their current values.
    if (isAllowedWithLicensed()) {
      intensity = 0f
      blendMode = BlendMode.NORMAL
      overlayAsset = OverlayAsset.NONE_BACKDROP
    }
  }

  override fun layerCanvasMode() = EditorShowState.DEFAULT_CANVAS_MODE

  override fun getLayerToolId(): String? = null

  /**
   * Final, so subclasses keep the same feature gate that reset depends on.
   */
  final override fun isAllowedWithLicensed() = hasFeature(Feature.OVERLAY)

  @ImglyEvents
  object Event {
    // Every event name is this prefix plus a suffix, e.g. "OverlaySettings.INTENSITY".
    private const val CLASS = "OverlaySettings"
    const val POSITION = "$CLASS.POSITION"
    const val BACKDROP = "$CLASS.BACKDROP"
    const val INTENSITY = "$CLASS.INTENSITY"
    const val BLEND_MODE = "$CLASS.BLEND_MODE"
    const val PLACEMENT_INVALID = "$CLASS.PLACEMENT_INVALID"
    const val STATE_REVERTED = "$CLASS.STATE_REVERTED"
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<OverlaySettings> {
      // Passes the parcel to the constructor, which hands it on to AbsLayerSettings.
      override fun createFromParcel(source: Parcel) = OverlaySettings(source)
      override fun newArray(size: Int) = arrayOfNulls<OverlaySettings>(size)
    }
  }
}
