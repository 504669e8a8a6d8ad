/*
 * Presents a read-only list of wrappers over a raw list. Each raw item is wrapped lazily by wrap
 * and cached, so the same raw value keeps returning the same wrapper. A fixed set of extra items
 * follows the raw items. Iteration, search and subList all go through get, which decides between a
 * cached wrapper and an extra item. releaseWrapperCache lets the cached wrappers clean themselves
 * up and empties the cache, so later reads wrap again.
 */
package ly.img.android.pesdk.backend.model

import ly.img.android.pesdk.backend.model.chunk.Recyclable
import ly.img.android.pesdk.backend.model.chunk.Releasable
import ly.img.android.pesdk.backend.model.chunk.Resettable
import ly.img.android.pesdk.utils.DataSourceArrayList
import ly.img.android.pesdk.utils.IDataSource
import java.util.WeakHashMap

open class DelegateWrapperList<RawType, WrapperType>(
  val list: List<RawType>,
  extraItem: ((index: Int) -> WrapperType)? = null,
  private val extraEndItemCount: Int = 0,
  val wrap: (input: RawType) -> (WrapperType),
  val useEqualsInsteadOfSame: Boolean = true,
) : List<WrapperType>, IDataSource {

  /**
   * Keys are held weakly, so an entry can vanish once its raw value is otherwise unreachable.
   * Lookups use equals and hashCode, so equal raw values share one wrapper.
   */
  private val wrapperValueCache: WeakHashMap<RawType, WrapperType> = WeakHashMap()
  /**
   * Built eagerly. With extraEndItemCount 2, extraItem(0) and extraItem(1) are each called once
   * here.
   */
  private val extraItems: List<WrapperType> =
    if (extraItem != null) ArrayList<WrapperType>(extraEndItemCount).also {
      for (index in 0 until extraEndItemCount) it.add(extraItem(index))
    }
    else ArrayList(0)


  override fun iterator(): ListIterator<WrapperType> {
    return listIterator()
  }

  override fun listIterator(): ListIterator<WrapperType> {
    return listIterator(0)
  }

  /**
   * The cursor starts at index. next reads then increments, and previous decrements then reads.
   * Starting at 0 with size 3, next yields items 0, 1 and 2, then hasNext is false.
   */
  override fun listIterator(index: Int): ListIterator<WrapperType> {
    return object : ListIterator<WrapperType> {
      private var currentIndex: Int = index

      override fun hasNext(): Boolean {
        return size > currentIndex
      }

      override fun next(): WrapperType {
        return get(currentIndex++)
      }

      override fun hasPrevious(): Boolean {
        return currentIndex > 0
      }

      override fun previous(): WrapperType {
        return get(--currentIndex)
      }

      override fun nextIndex(): Int {
        return currentIndex
      }

      override fun previousIndex(): Int {
        return currentIndex - 1
      }

    }
  }

  /**
   * 这是真正的核心。我们将链接到包装类型的原始类型。
   */
  private fun itemCache(index: Int, rawValue: RawType): WrapperType {

    // On a miss, wrap runs and its result is stored for later reads of that raw value.
    var result: WrapperType? = wrapperValueCache[rawValue]

    if (result == null) {
      result = wrap(rawValue)
      wrapperValueCache[rawValue] = result
    }
    @Suppress("UNCHECKED_CAST")
    return result as WrapperType
  }

  /**
   * Callbacks are forwarded only when the raw list is an IDataSource; otherwise nothing happens.
   */
  override fun addCallback(callback: DataSourceArrayList.Callback) {
    if (list is IDataSource) list.addCallback(callback)
  }

  override fun contains(element: WrapperType): Boolean {
    return indexOf(element) != -1
  }

  override fun containsAll(elements: Collection<WrapperType>): Boolean {
    for (element in elements) if (!contains(element)) return false
    return true
  }

  override fun get(index: Int): WrapperType {
    // With 3 raw items and 2 extras, index 3 maps to extraItems[0] and index 4 to extraItems[1].
    return if (index >= 0 && index < list.size) itemCache(index, list[index])
    else extraItems[index - list.size]
  }

  override val size: Int
    get() = list.size + extraEndItemCount

  /**
   * Compares wrappers with ==, which wraps every raw item it passes before a match.
   */
  override fun indexOf(element: WrapperType): Int {
    for (i in 0 until size) {
      if (get(i) == element) return i
    }
    return -1
  }

  override fun isEmpty(): Boolean {
    return size < 1
  }

  override fun lastIndexOf(element: WrapperType): Int {
    for (i in size - 1 downTo 0) {
      if (get(i) == element) return i
    }
    return -1
  }

  /**
   * Each cached wrapper gets only the first matching cleanup, checked in the order Recyclable,
   * Releasable, Resettable.
   */
  fun releaseWrapperCache() {
    for (value in wrapperValueCache.values) {
      when (value) {
        is Recyclable -> value.recycle()
        is Releasable -> value.release()
        is Resettable -> value.reset()
      }
    }
    wrapperValueCache.clear()
  }

  override fun removeCallback(callback: DataSourceArrayList.Callback) {
    if (list is IDataSource) list.removeCallback(callback)
  }

  /**
   * Copies into a new list rather than a view, with toIndex exclusive. From 1 to 3 it holds get(1)
   * and get(2).
   */
  override fun subList(fromIndex: Int, toIndex: Int): List<WrapperType> {
    val size = toIndex - fromIndex
    val list = ArrayList<WrapperType>(size)
    for (i in 0 until size) list.add(get(fromIndex + i))
    return list
  }
}
