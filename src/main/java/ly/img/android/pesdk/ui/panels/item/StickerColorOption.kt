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
}
