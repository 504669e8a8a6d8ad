/*
 * Expanding and collapsing only toggle visibility between VISIBLE and GONE, so a collapsed bar
 * takes no layout space.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A bar (the camera's filter list) that is shown when expanded and hidden when collapsed. */
open class ExpandableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  FrameLayout(context, attrs, defStyleAttr) {

  fun expand() {
    visibility = VISIBLE
  }

  fun collapse() {
    visibility = GONE
  }
}
