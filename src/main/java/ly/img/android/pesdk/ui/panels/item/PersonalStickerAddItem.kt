/*
 * Puts an add button into the sticker category list, with a fixed id, the sticker add label and no
 * thumbnail, shown with the category layout.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.sticker.R
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder

/** The sticker list's entry that adds a personal sticker; it is never a sticker category itself. Its word is "Add". */
open class PersonalStickerAddItem() : AbstractItem("imgly_sticker_personal_add", R.string.pesdk_sticker_button_add, null) {

  /** The id, name and (no) thumbnail are fixed, so the ones written are read past. */
  constructor(parcel: Parcel) : this() {
    // These three reads only advance the parcel past what AbstractItem wrote, so anything after
    // this item is read from the right place; their values are dropped.
    parcel.readString()
    parcel.readInt()
    parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)
  }

  override fun getLayout() = R.layout.imgly_list_item_sticker_category

  override fun getViewHolderClass() = DefaultViewHolder::class.java

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<PersonalStickerAddItem> {
      override fun createFromParcel(source: Parcel) = PersonalStickerAddItem(source)
      override fun newArray(size: Int) = arrayOfNulls<PersonalStickerAddItem>(size)
    }
  }
}
