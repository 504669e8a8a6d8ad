/*
 * Colour list entry for picking a colour from the image. The colour passed to ColorItem is always
 * white, while data returns pickedColor, which setColor replaces. The pipette position and the
 * picked colour are not written to the parcel, so a restored entry shows white with the pipette at
 * 0, 0.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import android.graphics.Color
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.model.config.ColorAsset

/** The colour list's entry that picks a colour from the image; it starts white. */
open class ColorPipetteItem(@StringRes nameRes: Int) : ColorItem(nameRes, ColorAsset(Color.WHITE)) {

  private var pickedColor = ColorAsset(Color.WHITE)

  /** Where the pipette stands on the image. */
  var pipettePositionX = 0f
  var pipettePositionY = 0f

  override val data: ColorAsset
    get() = pickedColor

  /** The colour picked from the image. */
  fun setColor(color: Int) {
    pickedColor = ColorAsset(color)
  }

  /** The colour ColorItem wrote is always white here, so it is read past. */
  constructor(parcel: Parcel) : this(parcel.readInt()) {
    parcel.readInt()
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ColorPipetteItem> {
      override fun createFromParcel(source: Parcel) = ColorPipetteItem(source)
      override fun newArray(size: Int) = arrayOfNulls<ColorPipetteItem>(size)
    }
  }
}
