/*
 * Lists one text-design layout as an entry with a non-null string id and a required thumbnail,
 * drawn with its own layout by TextDesignViewHolder.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.text_design.R
import ly.img.android.pesdk.ui.viewholder.TextDesignViewHolder

/** A text-design layout of the text-design list: the layout's id, its name and its thumbnail. */
open class TextDesignItem(override val id: String, @StringRes nameRes: Int, thumbnailSource: ImageSource) :
  AbstractItem(id, nameRes, thumbnailSource) {

  /**
   * Reads back what AbstractItem wrote: the id, the name resource and the thumbnail. A null id or
   * thumbnail throws at the !!, since neither may be absent here.
   */
  constructor(parcel: Parcel) : this(
    parcel.readString()!!, parcel.readInt(), parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)!!
  )

  override fun getLayout() = R.layout.imgly_list_item_text_design

  override fun getViewHolderClass() = TextDesignViewHolder::class.java

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TextDesignItem> {
      override fun createFromParcel(source: Parcel) = TextDesignItem(source)
      override fun newArray(size: Int) = arrayOfNulls<TextDesignItem>(size)
    }
  }
}
