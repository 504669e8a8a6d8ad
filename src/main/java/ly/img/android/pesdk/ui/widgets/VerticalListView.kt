/*
 * Fixes the list to a single vertical column, top to bottom, by installing a LinearLayoutManager
 * in init; a layout manager set later replaces it.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The editor's vertical list of items (a RecyclerView laid out in one column). */
open class VerticalListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  RecyclerView(context, attrs, defStyleAttr) {

  init {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
  }
}
