/*
 * Pairs a tool id with a string resource for the title bar; parceling writes the superclass data
 * and then the resource id as an int.
 */
package ly.img.android.pesdk.ui.model.data

import android.os.Parcel
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.model.config.AbstractAsset

/** The title string the title bar shows while the tool with this id is on top (UiState.addTitle). */
class TitleData(id: String, @StringRes val name: Int) : AbstractAsset(id) {

  override fun getConfigType(): Class<out AbstractAsset> = TitleData::class.java

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(name)
  }
}
