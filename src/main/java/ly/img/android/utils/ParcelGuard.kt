/*
 * Writer and reader must call these at matching points with the same class; any other next string,
 * null included, makes the read throw.
 */
package ly.img.android.utils

import android.os.Parcel

/** Marks where each class's data starts in a parcel, so a read that gets out of step fails at once. */
object ParcelGuard {
  @JvmStatic
  fun startWriteOf(cls: Class<*>, parcel: Parcel) {
    parcel.writeString(cls.name)
  }

  @JvmStatic
  fun startReadOf(cls: Class<*>, parcel: Parcel) {
    val written = parcel.readString()
    if (written != cls.name) {
      throw IllegalStateException("Parcel out of step: expected ${cls.name}, found $written")
    }
  }
}
