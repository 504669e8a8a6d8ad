/*
 * A quick option of the text-design tool known only by its id, which alone goes into the parcel
 * and also picks the name.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.ui.text_design.R

/** A quick option button of the text-design tool (add, delete, ...), known by its id. */
open class TextDesignQuickOption(id: Int) : OptionItem(id) {

  /**
   * The name is not parcelled but derived again from the id, so any id other than 5, not only 2,
   * gets the delete label.
   */
  constructor(parcel: Parcel) : this(parcel.readInt())

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TextDesignQuickOption> {
      override fun createFromParcel(source: Parcel) = TextDesignQuickOption(source)
      override fun newArray(size: Int) = arrayOfNulls<TextDesignQuickOption>(size)
    }
  }

  /** The quick options of the text-design list: 5 adds a design, 2 deletes the selected one. */
  override val name: String?
    get() = string(if (id == 5) R.string.pesdk_textDesign_button_add else R.string.pesdk_textDesign_button_delete)
}
