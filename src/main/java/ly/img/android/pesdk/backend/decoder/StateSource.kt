/*
 * Pairs an image URI with the drawable state it is shown in, so state-list images can be passed in
 * a Parcel.
 */
package ly.img.android.pesdk.backend.decoder

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.DrawableState

/** One image of a state-list image source: the image shown in [drawableState]. */
class StateSource(@JvmField val uri: Uri, @JvmField val drawableState: DrawableState) : Parcelable {

  /**
   * Reads in the same order writeToParcel writes; a missing value throws through the non-null
   * assertion.
   */
  constructor(parcel: Parcel) : this(
    parcel.readParcelable(Uri::class.java.classLoader)!!,
    parcel.readParcelable(DrawableState::class.java.classLoader)!!
  )

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeParcelable(uri, flags)
    parcel.writeParcelable(drawableState, flags)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<StateSource> {
      override fun createFromParcel(parcel: Parcel) = StateSource(parcel)
      // Creates an array of nulls for the platform to fill.
      override fun newArray(size: Int) = arrayOfNulls<StateSource>(size)
    }
  }
}
