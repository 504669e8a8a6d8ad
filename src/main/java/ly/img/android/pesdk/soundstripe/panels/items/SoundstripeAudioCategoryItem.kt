/*
 * Defines the audio category item with its fixed id and makes it Parcelable: the creator rebuilds
 * items through the parcel constructor, which reads and drops the stored string because the
 * no-argument constructor always sets the same id.
 */
package ly.img.android.pesdk.soundstripe.panels.items

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem

/** The audio tool's category of Soundstripe tracks (the default audio category InitUiAll sets). */
open class SoundstripeAudioCategoryItem() : AbstractIdItem("imgly_audio_category_soundstripe") {

  /** The id is fixed, so the one written is read past. */
  constructor(parcel: Parcel) : this() {
    parcel.readString()
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<SoundstripeAudioCategoryItem> {
      override fun createFromParcel(source: Parcel) = SoundstripeAudioCategoryItem(source)
      override fun newArray(size: Int) = arrayOfNulls<SoundstripeAudioCategoryItem>(size)
    }
  }
}
