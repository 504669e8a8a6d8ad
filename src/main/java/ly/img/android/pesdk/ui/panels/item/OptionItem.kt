package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import ly.img.android.pesdk.kotlin_extension.KParcelable
/** A button of a tool's option bar; the tool tells its buttons apart by the numeric id. */
abstract class OptionItem(val id: Int) : KParcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(id)
  }
}
