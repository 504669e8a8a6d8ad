/*
 * A Parcelable map from asset id to asset that keeps insertion order. Every method locks the
 * instance, and iteration works on a copy.
 */
package ly.img.android.pesdk.linker

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.kotlin_extension.KParcelable

/** The assets of one config type by id, in the order they were added. */
class ConfigMap<T : AbstractAsset>(val configType: Class<out T>) : Iterable<T>, KParcelable {
  private val assets = LinkedHashMap<String, T>()

  /** Reads what writeToParcel wrote: the asset type, then the assets in their order. */
  @Suppress("UNCHECKED_CAST")
  constructor(parcel: Parcel) : this(parcel.readSerializable() as Class<out T>) {
    // Read order must match writeToParcel: the class first, then the list. Duplicate ids keep the
    // first asset.
    parcel.readArrayList(ConfigMap::class.java.classLoader)?.forEach { add(it as T) }
  }

  @Synchronized
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeSerializable(configType)
    dest.writeList(ArrayList(assets.values))
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ConfigMap<*>> {
      override fun createFromParcel(source: Parcel): ConfigMap<AbstractAsset> = ConfigMap(source)
      override fun newArray(size: Int): Array<ConfigMap<*>?> = arrayOfNulls(size)
    }
  }

  /** Adds the asset unless one with its id is there. */
  @Synchronized
  fun add(asset: T): ConfigMap<T> {
    // An existing id wins: adding a second asset with id x keeps the first.
    assets.getOrPut(asset.id) { asset }
    return this
  }

  @Synchronized
  fun addOrReplace(asset: T): ConfigMap<T> {
    // A replaced asset keeps its old place in the order.
    assets[asset.id] = asset
    return this
  }

  @Synchronized
  operator fun get(id: String?): T? = assets[id]

  @Synchronized
  override fun iterator(): Iterator<T> = ArrayList(assets.values).iterator()
}
