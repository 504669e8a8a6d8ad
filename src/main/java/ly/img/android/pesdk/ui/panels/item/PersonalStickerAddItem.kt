package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
/** The sticker list's entry that adds a personal sticker; it is never a sticker category itself. */
open class PersonalStickerAddItem() : AbstractIdItem("imgly_sticker_personal_add") {

  /** The id is fixed, so the one written is read past. */
  constructor(parcel: Parcel) : this() {
    parcel.readString()
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PersonalStickerAddItem> {
      override fun createFromParcel(source: Parcel) = PersonalStickerAddItem(source)
      override fun newArray(size: Int) = arrayOfNulls<PersonalStickerAddItem>(size)
    }
  }
}
