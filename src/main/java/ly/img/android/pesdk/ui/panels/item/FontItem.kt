/*
 * Font list entry with the font asset's id and a plain font name instead of a string resource, so
 * nameRes is always 0 and the thumbnail is null. Its parcel is AbstractItem's three values
 * followed by fontName, and the constructor skips the 0 and the null before reading the name.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.text.R
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder

/**
 * A font of the text tool's font list: the font asset's id and the font's name. Entries of one font are equal in
 * every list, so a selection made in the font row also marks the font in the preview list.
 */
open class FontItem(id: String, private val fontName: String?) : AbstractItem(id, 0, null) {

  protected constructor(parcel: Parcel) : this(
    parcel.readString()!!, parcel.run { readInt(); readParcelable<ImageSource>(ImageSource::class.java.classLoader); readString() }
  )

  override val name: String?
    get() = fontName

  override fun getLayout() = R.layout.imgly_list_item_font

  override fun getViewHolderClass(): Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>> = DefaultViewHolder::class.java

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeString(fontName)
  }

  /**
   * Only the id counts, so a FontPreviewItem equals a FontItem of the same font.
   */
  override fun equals(other: Any?) = other is FontItem && other.id == id

  /**
   * Hashed from the id alone to match equals; a null id hashes to 0.
   */
  override fun hashCode() = id.hashCode()

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<FontItem> {
      override fun createFromParcel(source: Parcel) = FontItem(source)
      override fun newArray(size: Int) = arrayOfNulls<FontItem>(size)
    }
  }
}
