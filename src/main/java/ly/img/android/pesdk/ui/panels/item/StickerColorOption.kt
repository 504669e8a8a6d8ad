/*
 * The sticker tool's colour button, which keeps the colour as an int and shows one of two names
 * chosen by its id. It parcels as the id followed by the colour.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
/** The sticker tool's colour button with the colour it shows. */
open class StickerColorOption(id: Int, val color: Int) : OptionItem(id) {

  constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt())

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(color)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<StickerColorOption> {
      override fun createFromParcel(source: Parcel) = StickerColorOption(source)
      override fun newArray(size: Int) = arrayOfNulls<StickerColorOption>(size)
    }
  }

  /** The name of the colour option: 2 fills the sticker with the colour, 1 tints it. */
  val nameRes: Int
    get() = if (id == 2) ly.img.android.pesdk.ui.R.string.pesdk_sticker_button_color else ly.img.android.pesdk.ui.R.string.pesdk_sticker_button_colorize

  /**
   * The name resolves nameRes through OptionItem.string, and any id other than 2, not only 1, gets
   * the colorize label.
   */
  override val name: String?
    get() = string(nameRes)
}
