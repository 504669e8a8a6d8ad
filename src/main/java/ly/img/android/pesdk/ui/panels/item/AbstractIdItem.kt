package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.kotlin_extension.KParcelable

/** An entry of the editor's id lists (DataSourceIdItemList), found there by its id. */
abstract class AbstractIdItem(open val id: String?) : KParcelable {

  /** Reads what writeToParcel wrote; subclasses read their own fields after the id. */
  protected constructor(parcel: Parcel) : this(parcel.readString())

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
  }
}
