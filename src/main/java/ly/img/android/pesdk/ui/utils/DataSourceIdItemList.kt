/*
 * Keeps a list of id items together with an id-to-item map, so items can be looked up by id
 * without scanning the list. Every add, set, remove and clear override updates the map along with
 * the list. A ToggleableItem is registered under each of its ids, and the first item registered
 * for an id keeps it. Parceling writes the list through the superclass and then the map entries,
 * and the parcel constructor reads them back in the same order.
 */
package ly.img.android.pesdk.ui.utils

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.FolderItem
import ly.img.android.pesdk.ui.panels.item.ToggleableItem
import ly.img.android.pesdk.utils.DataSourceArrayList

@Suppress("EXPERIMENTAL_API_USAGE")
open class DataSourceIdItemList<TYPE : AbstractIdItem?> : DataSourceArrayList<TYPE>  {

  /**
   * Maps each registered id to its item; a null id is a valid key here, so items without an id
   * share the null entry.
   */
  private val hashMap = HashMap<String?, TYPE>()

  constructor() : super()
  constructor(initialCapacity: Int) : super(initialCapacity)
  constructor(c: Collection<TYPE>) : super(c)

  @JvmOverloads
  fun findById(id: String?, deepSearch: Boolean = false): TYPE? {
    val item = hashMap[id]
    if (item != null || !deepSearch) {
      return item
    }
    forEach {
      if (it is FolderItem) {
        val list = it.itemList
        val listItem: TYPE? = list.findById(id) as TYPE?
        if (listItem != null) {
          return listItem
        }
      }
    }
    return null
  }

  /**
   * Ids are registered before the insert, but putIdOf never overwrites, so an id already mapped
   * stays with the earlier item.
   */
  override fun add(element: TYPE): Boolean {
    putIdOf(element)
    return super.add(element)
  }

  override fun add(index: Int, element: TYPE) {
    putIdOf(element)
    return super.add(index, element)
  }

  override fun addAll(elements: Collection<TYPE>): Boolean {
    val result = super.addAll(elements)
    for (item in elements) {
      putIdOf(item)
    }
    return result
  }

  override fun remove(element: TYPE): Boolean {
    // Only the key for element.id is dropped, not any other ids a ToggleableItem was registered
    // under.
    hashMap.remove(element!!.id)
    return super.remove(element)
  }

  override fun removeAt(index: Int): TYPE {
    val item = super.removeAt(index)
    hashMap.remove(item?.id)
    return item
  }

  override fun addAll(index: Int, elements: Collection<TYPE>): Boolean {
    val result = super.addAll(index, elements)
    for (item in elements) {
      putIdOf(item)
    }
    return result
  }

  override fun removeAll(elements: Collection<TYPE>): Boolean {
    val result = super.removeAll(elements)
    for (item in elements) {
      if (item != null) {
        hashMap.remove(item.id)
      }
    }
    return result
  }

  override fun removeRange(fromIndex: Int, toIndex: Int) {
    // Map entries are removed before super.removeRange, because the indices still point at the
    // items being removed only until the range is gone.
    for (i in fromIndex until toIndex) {
      hashMap.remove(get(i)?.id)
    }
    return super.removeRange(fromIndex, toIndex)
  }

  override fun set(index: Int, element: TYPE): TYPE {
    // The replaced item's id is unmapped before the new element registers, so the new element can
    // claim that id.
    val item = super.set(index, element)
    hashMap.remove(item?.id)
    putIdOf(element)
    return item
  }

  /**
   * The map is rebuilt from the new contents in list order, so for a duplicate id the item nearest
   * the head wins.
   */
  override fun set(list: List<TYPE>) {
    super.set(list)
    hashMap.clear()
    for (item in this) {
      putIdOf(item)
    }
  }

  override fun clear() {
    hashMap.clear()
    super.clear()
  }

  /**
   * Registers the id of [item] in the [hashMap], or all of its ids if the item is an instance
   * of [ToggleableItem]. The first item which was placed using an id will stay.
   */
  private fun putIdOf(item: TYPE) {
    if (item is ToggleableItem) {
      for (id in item.ids) {
        // Example: with "a" already mapped, a ToggleableItem with ids [a, b] is stored only under
        // "b".
        if (!hashMap.containsKey(id)) {
          hashMap[id] = item
        }
      }
    } else if (!hashMap.containsKey(item?.id)) {
      hashMap[item?.id] = item
    }
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    // After the entry count, each entry is written as key, class and value. A null value writes a
    // null class and no value, which tells the reader to skip it.
    dest.writeInt(hashMap.size)
    hashMap.entries.forEach { entry ->
      val key = entry.key
      val value = entry.value
      dest.writeString(key)
      if (value != null) {
        dest.writeSerializable(value.javaClass)
        dest.writeValue(value)
      } else {
        dest.writeSerializable(null)
      }
    }
  }

  /**
   * Reads the entries in the order writeToParcel wrote them, and leaves out entries whose class is
   * null.
   */
  constructor(parcel: Parcel) : super(parcel) {
    val size = parcel.readInt()
    for (i in 0 until size) {
      val key = parcel.readString()
      val clazz = parcel.readSerializable() as Class<TYPE>?
      if (clazz != null) {
        hashMap[key] = parcel.readValue(clazz.classLoader) as TYPE
      }
    }
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<DataSourceIdItemList<*>> {
      override fun createFromParcel(source: Parcel): DataSourceIdItemList<AbstractIdItem> =
          DataSourceIdItemList(source)

      override fun newArray(size: Int): Array<DataSourceIdItemList<*>?> = arrayOfNulls(size)
    }

    @JvmStatic
    fun <T : AbstractIdItem> createTypedDataSourceIdItemList(parcel: Parcel, loader: ClassLoader?):
        DataSourceIdItemList<T> {
      // A negative count throws here. Otherwise that many values are read with the given loader,
      // and each add registers its ids.
      val size = parcel.readInt()
      if (size < 0) {
        throw RuntimeException("Is required to be not null")
      }
      val list = DataSourceIdItemList<T>(size)
      var i = size
      while (i > 0) {
        @Suppress("DEPRECATION")
        list.add(parcel.readValue(loader) as T)
        i--
      }
      return list
    }

    @JvmStatic
    @Suppress("ALWAYS_NULL")
    fun <T : AbstractIdItem> createTypedDataSourceIdItemList(parcel: Parcel, c: Parcelable.Creator<T?>)
        : DataSourceIdItemList<T?>? {
      // Unlike the loader variant, a negative count returns null. Each element is preceded by an
      // int flag, and a flag of 0 adds a null element.
      val size = parcel.readInt()
      if (size < 0) {
        return null
      }
      val list = DataSourceIdItemList<T?>(size)
      var i = size
      while (i > 0) {
        list.add(if (parcel.readInt() != 0) c.createFromParcel(parcel) else null)
        i--
      }
      return list
    }
  }
}
