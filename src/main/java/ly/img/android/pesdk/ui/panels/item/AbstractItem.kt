/*
 * Adds a name, given as a string resource, and an optional thumbnail ImageSource to an id entry,
 * while subclasses choose the layout and view holder. The parcel holds the id, nameRes and
 * thumbnail in that order.
 */
package ly.img.android.pesdk.ui.panels.item

import android.graphics.Bitmap
import android.os.Parcel
import androidx.annotation.StringRes
import ly.img.android.PESDK
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.adapter.DataSourceInterface

/**
 * A list entry with a name (a string resource) and a thumbnail, bound by DefaultViewHolder unless the
 * entry names another view holder and layout.
 */
abstract class AbstractItem(id: String?, @StringRes private val nameRes: Int, open val thumbnailSource: ImageSource?) :
  AbstractIdItem(id), DataSourceInterface {

  /**
   * Reads the three values in the order writeToParcel writes them.
   */
  protected constructor(parcel: Parcel) : this(
    parcel.readString(), parcel.readInt(), parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)
  )

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(nameRes)
    dest.writeParcelable(thumbnailSource, flags)
  }

  /**
   * nameRes 0 means no name, giving null without a resource lookup.
   */
  open val name: String?
    get() = if (nameRes != 0) PESDK.getAppResource().getString(nameRes) else null

  /** A static thumbnail is shown as it is; others are drawn to a bitmap of the holder's size first. */
  open fun hasStaticThumbnail(): Boolean = thumbnailSource?.isStaticImage ?: true

  /**
   * A square bitmap of size by size, e.g. 96 by 96, or null without a thumbnail source.
   */
  open fun getThumbnailBitmap(size: Int): Bitmap? = thumbnailSource?.getBitmap(size, size, false)
}
