/*
 * Lists one colour of the text-design colour list. It reuses ColorItem's name and colour but is
 * drawn with its own layout by TextDesignColorViewHolder.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.text_design.R
import ly.img.android.pesdk.ui.viewholder.TextDesignColorViewHolder

/** A named colour of the text-design colour list. */
open class TextDesignColorItem(@StringRes nameRes: Int, color: ColorAsset) : ColorItem(nameRes, color) {

  /**
   * Reads a name resource and then a colour int, wrapping the colour into a new ColorAsset, so the
   * parcel must hold these two ints in that order.
   */
  constructor(parcel: Parcel) : this(parcel.readInt(), ColorAsset(parcel.readInt()))

  override fun getLayout() = R.layout.imgly_list_item_text_design_color

  override fun getViewHolderClass(): Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>> = TextDesignColorViewHolder::class.java

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TextDesignColorItem> {
      override fun createFromParcel(source: Parcel) = TextDesignColorItem(source)
      override fun newArray(size: Int) = arrayOfNulls<TextDesignColorItem>(size)
    }
  }
}
