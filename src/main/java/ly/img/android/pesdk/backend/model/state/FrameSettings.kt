/*
 * Stores the chosen frame and its opacity and scale as settings values that dispatch their own
 * events when changed. The frame and its free scale live in two private backing values.
 * frameConfig writes both, so picking a frame resets the scale. frameScale reports the frame's
 * fixed scale in place of the stored one whenever the frame has one. onAspectInvalidate keeps the
 * frame in step with the crop aspect from TransformSettings.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.config.FrameAsset
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * The frame around the image, its opacity and scale. A frame made for another crop aspect is
 * replaced by the frame of its group that fits the new aspect, or by no frame.
 */
open class FrameSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

  @ImglyEvents
  object Event {
    private const val CLASS = "FrameSettings"
    const val FRAME_CONFIG = "$CLASS.FRAME_CONFIG"
    const val FRAME_OPACITY = "$CLASS.FRAME_OPACITY"
    const val FRAME_SCALE = "$CLASS.FRAME_SCALE"
  }

  /**
   * Private, so every frame change goes through frameConfig and resets the scale.
   */
  private var frameConfigValue: FrameAsset by ValueImp(FrameAsset.NONE_FRAME, arrayOf(Event.FRAME_CONFIG))

  private var frameScaleValue: Float by ValueImp(FrameAsset.NONE_FRAME.fixedRelativeScale, arrayOf(Event.FRAME_SCALE))

  /** Choosing a frame starts its scale at the frame's own one. */
  var frameConfig: FrameAsset
    get() = frameConfigValue
    set(value) {
      frameConfigValue = value
      frameScaleValue = value.fixedRelativeScale
    }

  var frameOpacity: Float by ValueImp(1f, arrayOf(Event.FRAME_OPACITY))

  /** The frame's width relative to the image's shorter side; a frame with a fixed scale keeps its own. */
  var frameScale: Float
    get() = frameConfigValue.let { if (it.hasFixedRelativeScale()) it.fixedRelativeScale else frameScaleValue }
    set(value) {
      // Stored even when the frame has a fixed scale; the getter ignores it then, and choosing
      // another frame overwrites it.
      frameScaleValue = value
    }

  final override fun isAllowedWithLicensed(): Boolean = hasFeature(Feature.FRAME)

  /** The crop aspect changed: a frame that doesn't fit it gives way to one of its group that does. */
  fun onAspectInvalidate(transformSettings: TransformSettings, assetConfig: AssetConfig) {
    val current = frameConfig
    val aspect = transformSettings.aspectConfig
    // A frame that already matches the aspect stays and keeps its scale; only a mismatch picks a
    // replacement and resets the scale.
    if (current.hasEqualAspect(aspect)) return
    // firstOrNull follows the asset map's order, so when several frames of the group fit, the
    // earliest listed wins.
    frameConfig = assetConfig.getAssetMap(FrameAsset::class.java).firstOrNull {
      it.groupId == current.groupId && it.hasEqualAspect(aspect)
    } ?: FrameAsset.NONE_FRAME
  }

  public override fun clone(): Any = super.clone()

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<FrameSettings> {
      override fun createFromParcel(parcel: Parcel) = FrameSettings(parcel)
      override fun newArray(size: Int) = arrayOfNulls<FrameSettings>(size)
    }
  }
}
