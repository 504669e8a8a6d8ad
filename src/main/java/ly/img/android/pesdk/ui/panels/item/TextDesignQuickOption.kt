package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable

/** A quick option button of the text-design tool (add, delete, ...), known by its id. */
open class TextDesignQuickOption(id: Int) : OptionItem(id) {

  constructor(parcel: Parcel) : this(parcel.readInt())

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TextDesignQuickOption> {
      override fun createFromParcel(source: Parcel) = TextDesignQuickOption(source)
      override fun newArray(size: Int) = arrayOfNulls<TextDesignQuickOption>(size)
    }
  }
}
