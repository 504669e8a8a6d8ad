/*
 * Reads the tabTitle attribute once at construction and wraps it for the tab bar. A page without
 * the attribute has null titleData.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ly.img.android.pesdk.ui.R

/** A page of an ImgLyTabContentHolder, titled by its tabTitle attribute in the tab bar. */
open class ImgLyTabContent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  FrameLayout(context, attrs, defStyleAttr) {

  /** The title a tab shows for a page. */
  class TitleDataSource(val title: String)

  val titleData: TitleDataSource?

  init {
    val array = context.theme.obtainStyledAttributes(attrs, R.styleable.ImgLyTabContent, defStyleAttr, 0)
    titleData = array.getString(R.styleable.ImgLyTabContent_tabTitle)?.let { TitleDataSource(it) }
    /**
     * The typed array is recycled right after the read, as obtainStyledAttributes requires, so it
     * must not be used after this line.
     */
    array.recycle()
  }
}
