/*
 * Base of list entries identified by a nullable string id. getData uses the id as the key into a
 * ConfigMap of assets, and writeToParcel writes it first, so the parcel constructors of subclasses
 * read it before their own fields.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.kotlin_extension.KParcelable
import ly.img.android.pesdk.linker.ConfigMap

/** An entry of the editor's id lists (DataSourceIdItemList), found there by its id. */
abstract class AbstractIdItem(open val id: String?) : KParcelable {

  /** Reads what writeToParcel wrote; subclasses read their own fields after the id. */
  protected constructor(parcel: Parcel) : this(parcel.readString())

  /** The asset of [map] this entry stands for: the one of its id. */
  open fun <T : AbstractAsset> getData(map: ConfigMap<T>): T? = map[id]

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
  }
}
