package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
/** An option button of the sticker tool, known by its id. */
open class StickerOption(id: Int) : OptionItem(id) {

  constructor(parcel: Parcel) : this(parcel.readInt())

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<StickerOption> {
      override fun createFromParcel(source: Parcel) = StickerOption(source)
      override fun newArray(size: Int) = arrayOfNulls<StickerOption>(size)
    }
  }
}
