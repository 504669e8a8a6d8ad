package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * The brush tool's settings, one of the main menu's history classes. Without the BRUSH feature in the
 * licence they are locked.
 */
open class BrushSettings : ImglySettings {

  constructor()

  constructor(parcel: Parcel) : super(parcel)

  final override fun isAllowedWithLicensed(): Boolean = hasFeature(Feature.BRUSH)

  public override fun clone(): Any {
    return super.clone()
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BrushSettings> = object : Parcelable.Creator<BrushSettings> {
      override fun createFromParcel(source: Parcel) = BrushSettings(source)
      override fun newArray(size: Int): Array<BrushSettings?> = arrayOfNulls(size)
    }
  }
}
