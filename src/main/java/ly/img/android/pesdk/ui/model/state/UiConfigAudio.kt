/*
 * Holds the audio-track categories for the audio tool in a parcelable settings object. The list
 * starts empty and has a private setter. setAudioTrackLists copies a given array into a list with
 * toList and hands it to the list's set method. hasChanges always returns false, and CREATOR
 * recreates the object from a parcel.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

/** The audio tool's configuration: the categories of audio tracks it offers. */
class UiConfigAudio @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

  var audioTrackLists: DataSourceIdItemList<AbstractIdItem> by ValueImp(
    DataSourceIdItemList<AbstractIdItem>(),
    DataSourceIdItemList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(),
    null, null, null, null, null
  )
    private set

  fun setAudioTrackLists(categories: Array<out AbstractIdItem>) {
    audioTrackLists.set(categories.toList())
  }

  @Throws(CloneNotSupportedException::class)
  public override fun clone(): Any {
    return super.clone()
  }

  override fun hasChanges(): Boolean {
    return false
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<UiConfigAudio> = object : Parcelable.Creator<UiConfigAudio> {
      override fun createFromParcel(source: Parcel): UiConfigAudio = UiConfigAudio(source)
      override fun newArray(size: Int): Array<UiConfigAudio?> = arrayOfNulls(size)
    }
  }
}
