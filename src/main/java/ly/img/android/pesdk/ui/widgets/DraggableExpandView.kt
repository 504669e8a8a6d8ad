/*
 * Opening and closing only switch visibility between VISIBLE and GONE, so a closed sheet also
 * gives up its layout space.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A sheet above a tool's option list holding a larger list (a sticker grid, font previews): open shows it, close hides it. */
class DraggableExpandView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  fun open() {
    visibility = VISIBLE
  }

  fun close() {
    visibility = GONE
  }
}
