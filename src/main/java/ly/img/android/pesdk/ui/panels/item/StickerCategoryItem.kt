/*
 * Lists a sticker category as an entry with a name, a thumbnail and the stickers it opens. Its
 * parcel is AbstractItem's id, name and thumbnail followed by the sticker list, which the Parcel
 * constructor reads back in that order into a fresh ArrayList.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.sticker.R
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder

/** A named sticker category with its thumbnail and its stickers. */
open class StickerCategoryItem(
  id: String?,
  @StringRes val nameRes: Int,
  override val thumbnailSource: ImageSource?,
  val stickerList: List<ImageStickerItem>
) : AbstractItem(id, nameRes, thumbnailSource) {

  /**
   * readList fills the list with ImageStickerItem's class loader, and writeList stores each
   * element's class, so each sticker comes back as the class it was written as.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString(), parcel.readInt(), parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader),
    ArrayList<ImageStickerItem>().also { parcel.readList(it, ImageStickerItem::class.java.classLoader) }
  )

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeList(stickerList)
  }

  override fun getLayout() = R.layout.imgly_list_item_sticker_category

  override fun getViewHolderClass() = DefaultViewHolder::class.java

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<StickerCategoryItem> {
      override fun createFromParcel(source: Parcel) = StickerCategoryItem(source)
      override fun newArray(size: Int) = arrayOfNulls<StickerCategoryItem>(size)
    }
  }
}
