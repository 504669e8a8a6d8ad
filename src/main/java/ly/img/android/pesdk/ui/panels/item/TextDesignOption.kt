/*
 * An option button of the text-design tool, named from titleResId and showing imageSrc as its
 * icon. Both come back from a parcel after the id, the name resource first and the image second.
 */
package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import ly.img.android.pesdk.backend.decoder.ImageSource

/** An option button of the text-design tool: its name and icon. */
open class TextDesignOption(id: Int, @StringRes val titleResId: Int, val imageSrc: ImageSource) : OptionItem(id) {

  /**
   * The image source must be present, so a parcel carrying null for it throws here rather than
   * building a button without an icon.
   */
  constructor(parcel: Parcel) : this(
    parcel.readInt(), parcel.readInt(), parcel.readParcelable<ImageSource>(ImageSource::class.java.classLoader)!!
  )

  override fun writeToParcel(dest: Parcel, flags: Int) {
    super.writeToParcel(dest, flags)
    dest.writeInt(titleResId)
    dest.writeParcelable(imageSrc, flags)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<TextDesignOption> {
      override fun createFromParcel(source: Parcel) = TextDesignOption(source)
      override fun newArray(size: Int) = arrayOfNulls<TextDesignOption>(size)
    }
  }

  override val name: String?
    get() = string(titleResId)

  override val thumbnailSource: ImageSource?
    get() = imageSrc
}
