/*
 * Entry for one BlendMode of the overlay tool, bound by BlendModeViewHolder. The mode's enum name
 * serves as id and there is no thumbnail, so the parcel holds the name twice: once as
 * AbstractItem's id and again after the thumbnail slot. The parcel constructor reads past the id
 * and the null thumbnail, keeps only nameRes, and rebuilds the mode from the second name with
 * valueOf.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.BlendMode
import ly.img.android.pesdk.ui.overlay.R
import ly.img.android.pesdk.ui.viewholder.BlendModeViewHolder

/** A blend mode of the overlay tool's mode list: the mode and its name. */
open class BlendModeItem(@StringRes nameRes: Int, val mode: BlendMode) : AbstractItem(mode.name, nameRes, null) {

  /** Reads what writeToParcel wrote: the id, name and (no) thumbnail of an entry, then the mode. */
  constructor(parcel: Parcel) : this(
    parcel.apply { readString() }.readInt().also { parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader) },
    BlendMode.valueOf(parcel.readString()!!)
  )

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeString(mode.name)
  }

  override fun getLayout() = R.layout.imgly_list_item_blend_mode

  override fun getViewHolderClass() = BlendModeViewHolder::class.java

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<BlendModeItem> {
      override fun createFromParcel(source: Parcel) = BlendModeItem(source)
      override fun newArray(size: Int) = arrayOfNulls<BlendModeItem>(size)
    }
  }
}
