/*
 * Rebuilds a row of text tabs from a tab content holder whenever the holder calls its tab
 * listener. setTabContentHolder stores the holder, registers that listener and draws the tabs at
 * once. A tab click sets the holder's page, and the selected mark follows the page on the next
 * rebuild.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** The title bar's tabs: one per page of its ImgLyTabContentHolder; a tab shows its page. */
open class ImgLyTabBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  LinearLayout(context, attrs, defStyleAttr) {

  private var holder: ImgLyTabContentHolder? = null

  init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER
  }

  fun setTabContentHolder(holder: ImgLyTabContentHolder) {
    this.holder = holder
    // This replaces any listener the holder already had, so one holder drives only one tab bar.
    holder.tabListener = { showTabs() }
    showTabs()
  }

  private fun showTabs() {
    val holder = holder ?: return
    // Every rebuild discards all tab views and creates new ones.
    removeAllViews()
    holder.pageTitles.forEachIndexed { index, title ->
      addView(TextView(context).apply {
        text = title.title
        isSelected = index == holder.page
        // The padding of 24 is in raw pixels, not dp.
        setPadding(24, 0, 24, 0)
        setOnClickListener { holder.page = index }
      })
    }
  }
}
