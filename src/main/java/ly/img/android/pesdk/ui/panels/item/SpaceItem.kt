/*
 * A gap entry of an option list, 16 density-independent pixels wide, drawn with the space layout
 * by SpaceFillViewHolder. fillListSpacedByGroups builds a list with one gap between each pair of
 * consecutive groups. A gap rebuilt from a parcel always gets id -1.
 */
package ly.img.android.pesdk.ui.panels.item

import android.content.res.Resources
import kotlin.math.roundToInt

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.ui.ResourceIds
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.viewholder.SpaceFillViewHolder

/** A gap between groups of option buttons. */
open class SpaceItem @JvmOverloads constructor(id: Int = -1) : OptionItem(id) {

  /** The gap's width (or height in a vertical list), in pixels: 16dp. */
  open val size: Int
    get() = (16 * Resources.getSystem().displayMetrics.density).roundToInt()

  /** The id is fixed, so the one written is read past. */
  constructor(parcel: Parcel) : this() {
    parcel.readInt()
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<SpaceItem> {
      override fun createFromParcel(source: Parcel) = SpaceItem(source)
      override fun newArray(size: Int) = arrayOfNulls<SpaceItem>(size)
    }

    /** Adds the groups to the list in order, with a SpaceItem between two groups. */
    fun fillListSpacedByGroups(list: MutableList<in OptionItem>, listGroups: List<List<OptionItem>>) {
      // For the groups [a, b], [c] and [d] this adds a, b, gap, c, gap, d. No gap comes before the
      // first group or after the last, and an empty group still gets its gap.
      listGroups.forEachIndexed { index, group ->
        if (index > 0) list.add(SpaceItem())
        list.addAll(group)
      }
    }
  }

  override fun getLayout() = ResourceIds.layout.imgly_list_item_space

  override fun getViewHolderClass(): Class<out DataSourceListAdapter.DataSourceViewHolder<*, *>> = SpaceFillViewHolder::class.java
}
