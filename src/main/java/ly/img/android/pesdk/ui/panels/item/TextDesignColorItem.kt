package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.model.config.ColorAsset

/** A named colour of the text-design colour list. */
open class TextDesignColorItem(@StringRes nameRes: Int, color: ColorAsset) : ColorItem(nameRes, color) {

  constructor(parcel: Parcel) : this(parcel.readInt(), ColorAsset(parcel.readInt()))

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TextDesignColorItem> {
      override fun createFromParcel(source: Parcel) = TextDesignColorItem(source)
      override fun newArray(size: Int) = arrayOfNulls<TextDesignColorItem>(size)
    }
  }
}
