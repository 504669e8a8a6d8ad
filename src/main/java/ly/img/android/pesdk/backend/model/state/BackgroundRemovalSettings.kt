/*
 * Keeps one history-tracked boolean, whether the background is removed, and makes the settings
 * parcelable. Toggling flips it through the same property.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/** Whether the image's background is removed (the main menu's quick option toggles it). */
open class BackgroundRemovalSettings : ImglySettings {

  @ImglyEvents
  object Event {
    const val REMOVE_BACKGROUND = "BackgroundRemovalSettings.REMOVE_BACKGROUND"
  }

  /**
   * Starts false, is saved for the history as the plain value, and carries REMOVE_BACKGROUND as
   * its event name.
   */
  var removeBackground by ValueImp(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
    arrayOf(Event.REMOVE_BACKGROUND))

  constructor()

  constructor(parcel: Parcel) : super(parcel)

  fun toggleRemoveBackground() {
    removeBackground = !removeBackground
  }

  /**
   * Widens clone to public and returns the superclass copy.
   */
  public override fun clone(): Any {
    return super.clone()
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BackgroundRemovalSettings> = object : Parcelable.Creator<BackgroundRemovalSettings> {
      override fun createFromParcel(source: Parcel) = BackgroundRemovalSettings(source)
      override fun newArray(size: Int): Array<BackgroundRemovalSettings?> = arrayOfNulls(size)
    }
  }
}
