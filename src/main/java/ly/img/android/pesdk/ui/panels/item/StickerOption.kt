/*
 * An option button of the sticker tool that carries only its id, parcels only that id, and turns
 * the id into a displayed name.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
/** An option button of the sticker tool, known by its id. */
open class StickerOption(id: Int) : OptionItem(id) {

  constructor(parcel: Parcel) : this(parcel.readInt())

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<StickerOption> {
      override fun createFromParcel(source: Parcel) = StickerOption(source)
      override fun newArray(size: Int) = arrayOfNulls<StickerOption>(size)
    }
  }

  /** The name of the sticker tool's option with this id (StickerOptionToolPanel's OPTION_* ids). */
  open val nameRes: Int
    get() = when (id) {
      // For example, id 11 gets the vertical flip string. Ids outside 10 to 14 and 16, including
      // 15, map to 0, which string() turns into a null name.
      10 -> ly.img.android.pesdk.ui.ResourceIds.string.pesdk_common_button_flipH
      11 -> ly.img.android.pesdk.ui.ResourceIds.string.pesdk_common_button_flipV
      12 -> ly.img.android.pesdk.ui.sticker.R.string.pesdk_sticker_button_bringToFront
      13 -> ly.img.android.pesdk.ui.R.string.pesdk_sticker_button_variant
      14 -> ly.img.android.pesdk.ui.R.string.pesdk_sticker_button_replace
      16 -> ly.img.android.pesdk.ui.R.string.pesdk_sticker_button_duration
      else -> 0
    }

  override val name: String?
    get() = string(nameRes)
}
