/*
 * Holds the camera screen's settings as values that the settings base class keeps and that travel
 * in a Parcel through the parcel constructor. The background colour defaults to opaque black and
 * the open-editor flag to true. The location provider is a plain field outside those delegated
 * values.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.acs.GPSLocationProvider
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/** How the camera screen works: the colour behind its preview and whether a photo opens the editor. */
open class CameraSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

  /** The colour behind the camera preview, as red, green, blue and alpha from 0 to 1. */
  var backgroundColor: FloatArray by value(floatArrayOf(0f, 0f, 0f, 1f))

  /** Whether a photo taken (or picked from the gallery) opens the photo editor, else it is the result. */
  var doOpenEditorAfterCapture: Boolean by value(true)

  /** Follows the position while the camera screen is started; the app sets one (it needs a permission). */
  var locationProvider: GPSLocationProvider? = null

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<CameraSettings> {
      override fun createFromParcel(parcel: Parcel) = CameraSettings(parcel)
      override fun newArray(size: Int) = arrayOfNulls<CameraSettings>(size)
    }
  }
}
