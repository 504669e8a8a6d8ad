/*
 * Saves implementers from writing a describeContents; this one always reports no file descriptors.
 */
package ly.img.android.pesdk.kotlin_extension

import android.os.Parcelable

/** A Parcelable with no special contents. */
interface KParcelable : Parcelable {
  override fun describeContents(): Int = 0
}
