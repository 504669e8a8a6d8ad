package ly.img.android.pesdk.linker

import ly.img.android.pesdk.backend.model.config.AbstractAsset

/** The assets of one config type by id, in the order they were added. */
class ConfigMap<T : AbstractAsset>(val configType: Class<out T>) : Iterable<T> {
  private val assets = LinkedHashMap<String, T>()

  /** Adds the asset unless one with its id is there. */
  @Synchronized
  fun add(asset: T): ConfigMap<T> {
    assets.getOrPut(asset.id) { asset }
    return this
  }

  @Synchronized
  fun addOrReplace(asset: T): ConfigMap<T> {
    assets[asset.id] = asset
    return this
  }

  @Synchronized
  operator fun get(id: String?): T? = assets[id]

  @Synchronized
  override fun iterator(): Iterator<T> = ArrayList(assets.values).iterator()
}
