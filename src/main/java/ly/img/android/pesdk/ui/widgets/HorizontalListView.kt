/*
 * Sets up a RecyclerView laid out in one horizontal row and adds two scroll helpers that ignore
 * negative positions.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter

/** The editor's horizontal list of items (a RecyclerView laid out in one row). */
open class HorizontalListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  RecyclerView(context, attrs, defStyleAttr) {

  init {
    // Set once at construction; assigning another layout manager later replaces the single-row
    // layout.
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
  }

  /** Scrolls the list so that the item is in view. */
  fun scrollItemToVisibleArea(item: Any?) {
    @Suppress("UNCHECKED_CAST")
    val position = (adapter as? DataSourceListAdapter<Any?>)?.getPosition(item) ?: -1
    if (position >= 0) smoothScrollToPosition(position)
  }

  /** Scrolls the list to the entry at position (none for -1), smoothly or at once. */
  fun smoothScrollToPosition(position: Int, smooth: Boolean) {
    // Any negative position returns early, not only -1.
    if (position < 0) return
    if (smooth) smoothScrollToPosition(position) else scrollToPosition(position)
  }
}
