/*
 * Sticker category entry that also holds the class of a CustomStickersFragment, bound by
 * DefaultViewHolder with the sticker category layout. The class is written as a Serializable after
 * the AbstractItem fields and read back last.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.sticker.R
import ly.img.android.pesdk.ui.sticker.custom.CustomStickersFragment
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder

/** A sticker category whose stickers a fragment of the app shows (fragmentClass) in place of the grid. */
open class CustomStickerCategoryItem(
  id: String?,
  @StringRes val nameRes: Int,
  override val thumbnailSource: ImageSource?,
  val fragmentClass: Class<out CustomStickersFragment>
) : AbstractItem(id, nameRes, thumbnailSource) {

  /**
   * The cast checks only that the value is a Class, because its type argument is erased, hence the
   * suppression.
   */
  @Suppress("UNCHECKED_CAST")
  constructor(parcel: Parcel) : this(
    parcel.readString(), parcel.readInt(), parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader),
    parcel.readSerializable() as Class<out CustomStickersFragment>
  )

  /**
   * Class is Serializable, so the class itself, not an instance of it, goes into the parcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeSerializable(fragmentClass)
  }

  override fun getLayout() = R.layout.imgly_list_item_sticker_category

  override fun getViewHolderClass() = DefaultViewHolder::class.java

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<CustomStickerCategoryItem> {
      override fun createFromParcel(source: Parcel) = CustomStickerCategoryItem(source)
      override fun newArray(size: Int) = arrayOfNulls<CustomStickerCategoryItem>(size)
    }
  }
}
