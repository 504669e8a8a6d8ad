/*
 * Keeps the source as a single settings value whose revert strategy is NONE. It also builds the
 * uri of an empty video composition, which carries the size and frame rate as query parameters
 * instead of naming a file. The parcel constructor and CREATOR let these settings travel inside a
 * Parcel.
 */
package ly.img.android.pesdk.backend.model.state

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/** What the editor opens: the source image or video. Setting it dispatches [Event.SOURCE]. */
open class LoadSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

  @ImglyEvents
  object Event {
    private const val CLASS = "LoadSettings"
    const val SOURCE = "$CLASS.SOURCE"
  }

  var source: Uri? by value<Uri?>(null, revertStrategy = RevertStrategy.NONE, callOnChange = Event.SOURCE)

  public override fun clone(): Any = super.clone()

  /**
   * compositionSource(1920, 1080, 30) yields the composition uri with the query
   * width=1920&height=1080&fps=30.
   */
  companion object {
    /** The source URI of an empty video composition of the given size and frame rate, read by VideoSource.create. */
    @JvmStatic
    fun compositionSource(width: Int, height: Int, fps: Int): Uri = Uri.Builder()
      .scheme("vesdk").authority("composition")
      .appendQueryParameter("width", width.toString())
      .appendQueryParameter("height", height.toString())
      .appendQueryParameter("fps", fps.toString())
      .build()

    @JvmField
    val CREATOR = object : Parcelable.Creator<LoadSettings> {
      override fun createFromParcel(parcel: Parcel) = LoadSettings(parcel)
      override fun newArray(size: Int) = arrayOfNulls<LoadSettings>(size)
    }
  }
}
