package ly.img.android.pesdk.ui.utils

import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * Keeps the accepted items of source in source order. Every item is accepted when no filter is
 * set. Source changes arrive through the callback methods.
 */
class FilteredDataSourceList<T> : DataSourceArrayList<T>(), DataSourceArrayList.Callback {

  private var filter: Filter<T>? = null

  private var source: DataSourceArrayList<T> = DataSourceArrayList()

  fun setFilter(filter: Filter<T>?) {
    this.filter = filter
    invalidateWrapperList()
  }

  fun setSource(list: DataSourceArrayList<T>) {
    // Same list as before. Then ignore this.
    if (source !== list) {
      // Detaches from the old source; the contents are not rebuilt here.
      source.removeCallback(this)
      this.source = list
      source.addCallback(this)
    }
  }

  /**
   * Example: source [A,B,C], this [A]. Adding C skips B (absent), finds A at 0 and inserts C at
   * index 1.
   */
  private fun addItemFromSource(sourceIndex: Int) {
    val item = source[sourceIndex]
    // Try to insert the element after the nearest preceding source item that is in this list
    for (i in sourceIndex - 1 downTo 0) {
      val anchorIndex = this.indexOf(source[i])
      if (anchorIndex > -1) {
        this.add(anchorIndex + 1, item)
        return
      }
    }
    // ... Or just head
    this.add(0, item)
  }

  /**
   * After a removal i steps back, so the element that shifted into slot i is checked as well.
   */
  private fun searchAndDestroyUnreferencedItems() {
    var i = 0
    val size = this.size
    while (i < size) {
      try {
        if (!source.contains(this[i])) {
          removeAt(i--)
        }
      } catch (e: Exception) {
        // Could be a crash because if the index to get the item ist out of bonds
        // we can ignore this after we got a crash because we probably want to remove this item
      }
      i++
    }
  }

  /**
   * Adds accepted source items missing here and removes rejected ones, then purges items no longer
   * in source.
   */
  fun invalidateWrapperList() {
    for (i in 0 until source.size) {
      val item = source[i]
      val isInList: Boolean = contains(item)
      val itemShouldInList: Boolean = filter?.itemShouldBeInList(item) ?: true

      if (itemShouldInList && !isInList) {
        addItemFromSource(i)
      } else if (!itemShouldInList && isInList) {
        remove(item)
      }
    }
    searchAndDestroyUnreferencedItems()
  }

  override fun listInvalid(data: MutableList<*>) {
    invalidateWrapperList()
  }

  override fun beforeListItemsRemoved(data: MutableList<*>, from: Int, to: Int) {
    // Called before source removes anything, so source[i] still holds the items; to is included in
    // the range.
    for (i in from..to) {
      remove(source[i])
    }
  }

  override fun beforeListItemRemoved(data: MutableList<*>, index: Int) {
    remove(source[index])
  }

  override fun listItemRemoved(data: MutableList<*>, index: Int) {}

  override fun listItemsRemoved(data: MutableList<*>, from: Int, to: Int) {}

  override fun listItemsAdded(data: MutableList<*>, from: Int, to: Int) {
    for (i in from until to) {
      listItemAdded(data, i)
    }
  }

  override fun listItemAdded(data: MutableList<*>, index: Int) {
    val item = source[index]
    // A null filter gives null, and != false then accepts the item.
    if (filter?.itemShouldBeInList(item) != false) {
      addItemFromSource(index)
    } else {
      remove(item)
    }
  }

  override fun listItemChanged(data: MutableList<*>, index: Int) {
    // Purging first keeps contains from matching an item that has already left source.
    searchAndDestroyUnreferencedItems()
    val item = source[index]
    val isInList = this.contains(item)
    val itemShouldInList = filter?.itemShouldBeInList(item)
        ?: true

    if (itemShouldInList && !isInList) {
      addItemFromSource(index)
    } else if (!itemShouldInList && isInList) {
      remove(item)
    }
  }

  interface Filter<T> {

    fun itemShouldBeInList(item: T): Boolean
  }
}
