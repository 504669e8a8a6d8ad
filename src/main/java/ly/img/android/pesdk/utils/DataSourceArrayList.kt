/*
 * Only the mutators overridden below relink and notify. Each one changes the list first, then
 * relinks the items when the list is linked, then tells every callback, so a callback already sees
 * the new neighbours. Removals also send a before-notice while the item is still in place. A
 * parcel stores the size and then each value, and a list read back from one is unlinked.
 */
package ly.img.android.pesdk.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * An ArrayList that tells its callbacks of each change. A linked list also tells each item that is
 * a [ListInfo] its neighbours.
 */
open class DataSourceArrayList<T> @JvmOverloads constructor(private val isLinked: Boolean = false) : ArrayList<T>(), IDataSource, Parcelable {

  /** The capacity is only a hint; the list starts empty. */
  constructor(initialCapacity: Int) : this(false) {
    ensureCapacity(initialCapacity)
  }

  constructor(c: Collection<T>) : this(false) {
    // super.addAll skips the notifying override; the list is unlinked and has no callbacks yet.
    super.addAll(c)
  }

  /** Reads what writeToParcel wrote: the size, then each item. */
  @Suppress("UNCHECKED_CAST")
  constructor(parcel: Parcel) : this(false) {
    // Items are read with this class's class loader, and the list comes back unlinked whatever it
    // was when written.
    repeat(parcel.readInt()) { super.add(parcel.readValue(javaClass.classLoader) as T) }
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(size)
    forEach { dest.writeValue(it) }
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<DataSourceArrayList<*>> {
      override fun createFromParcel(source: Parcel): DataSourceArrayList<Any?> = DataSourceArrayList(source)
      override fun newArray(size: Int): Array<DataSourceArrayList<*>?> = arrayOfNulls(size)
    }
  }

  /** Replaces the contents with the items of the list, in its order. */
  open fun set(list: List<T>) {
    // Callbacks get a range removal and then a range addition, not per-item changes; when the new
    // list is empty, no addition is sent.
    clear()
    addAll(list)
  }

  interface Callback {
    fun listInvalid(data: MutableList<*>)
    fun beforeListItemsRemoved(data: MutableList<*>, from: Int, to: Int)
    fun beforeListItemRemoved(data: MutableList<*>, index: Int)
    fun listItemRemoved(data: MutableList<*>, index: Int)
    fun listItemsRemoved(data: MutableList<*>, from: Int, to: Int)
    fun listItemsAdded(data: MutableList<*>, from: Int, to: Int)
    fun listItemAdded(data: MutableList<*>, index: Int)
    fun listItemChanged(data: MutableList<*>, index: Int)
  }

  /** An item that knows its neighbours in a linked list. */
  interface ListInfo<T> {
    fun setPrevItem(prevItem: T?)
    fun setNextItem(nextItem: T?)
  }

  private val callbacks = WeakCallSet<Callback>()

  override fun addCallback(callback: Callback) {
    callbacks.add(callback)
  }

  override fun removeCallback(callback: Callback) {
    callbacks.remove(callback)
  }

  @Suppress("UNCHECKED_CAST")
  private fun relink() {
    // Every mutation walks the whole list again. Items that are not ListInfo are skipped, but they
    // still appear as the neighbours of the items around them.
    if (!isLinked) return
    for (i in indices) {
      (get(i) as? ListInfo<T>)?.apply {
        setPrevItem(if (i > 0) get(i - 1) else null)
        setNextItem(if (i < size - 1) get(i + 1) else null)
      }
    }
  }

  override fun add(element: T): Boolean {
    super.add(element)
    relink()
    callbacks.forEach { it.listItemAdded(this, size - 1) }
    return true
  }

  override fun add(index: Int, element: T) {
    super.add(index, element)
    relink()
    callbacks.forEach { it.listItemAdded(this, index) }
  }

  override fun addAll(elements: Collection<T>): Boolean {
    val from = size
    // An empty collection sends no notice. Otherwise the range runs from the old size to the new
    // size, end exclusive: adding 3 items to a list of 2 reports 2 to 5.
    if (!super.addAll(elements)) return false
    relink()
    callbacks.forEach { it.listItemsAdded(this, from, size) }
    return true
  }

  override fun removeAt(index: Int): T {
    // Sent while the item still sits at index, so a callback can still read it.
    callbacks.forEach { it.beforeListItemRemoved(this, index) }
    val removed = super.removeAt(index)
    relink()
    callbacks.forEach { it.listItemRemoved(this, index) }
    return removed
  }

  override fun remove(element: T): Boolean {
    // indexOf uses equals, so the first equal item is removed. Going through removeAt gives the
    // callbacks both notices.
    val index = indexOf(element)
    if (index < 0) return false
    removeAt(index)
    return true
  }

  override fun set(index: Int, element: T): T {
    // Only listItemChanged is sent, with no removal or addition notice.
    val previous = super.set(index, element)
    relink()
    callbacks.forEach { it.listItemChanged(this, index) }
    return previous
  }

  override fun clear() {
    // An empty list sends no notices at all.
    if (isEmpty()) return
    val last = size - 1
    // This range ends at the last index, inclusive: a list of 3 reports 0 to 2.
    callbacks.forEach { it.beforeListItemsRemoved(this, 0, last) }
    super.clear()
    callbacks.forEach { it.listItemsRemoved(this, 0, last) }
  }

  /** Swaps the items at the two positions. */
  fun swap(first: Int, second: Int) {
    // Reads and writes go through super, so they notify nothing themselves. After relinking, each
    // callback gets listItemChanged for first and then second. Swapping an index with itself still
    // sends two notices.
    val item = super.get(first)
    super.set(first, super.get(second))
    super.set(second, item)
    relink()
    callbacks.forEach {
      it.listItemChanged(this, first)
      it.listItemChanged(this, second)
    }
  }
}
