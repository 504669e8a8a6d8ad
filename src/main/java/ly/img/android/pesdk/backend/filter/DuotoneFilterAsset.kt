/*
 * Keeps the two colours of a duotone filter as packed ARGB ints and hands them to GL as four
 * floats each. The colours are parcelled after the base asset's data, light then dark, and the
 * parcel constructor must read them back in that same order. Equality and hash use only the id, so
 * two assets with the same id but different colours count as equal.
 */
package ly.img.android.pesdk.backend.filter

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

/** A filter that maps the image's luminance between a dark and a light colour (ARGB ints). */
open class DuotoneFilterAsset : FilterAsset, FilterAsset.FilterConfigIntensity {
    private val light: Int
    private val dark: Int

    constructor(id: String, lightColor: Int, darkColor: Int) : super(id) {
        light = lightColor
        dark = darkColor
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        light = parcel.readInt()
        dark = parcel.readInt()
    }

    /** The light colour as GL takes it: red, green, blue, alpha from 0 to 1. */
    val lightColor: FloatArray get() = light.toGlColor()

    val darkColor: FloatArray get() = dark.toGlColor()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(light)
        dest.writeInt(dark)
    }

    override fun equals(other: Any?) = other is DuotoneFilterAsset && other.id == id

    override fun hashCode() = id.hashCode()

    companion object {
        // Each channel 0..255 is divided by 255. For example, 0xFF336699 gives red 0.2, green 0.4,
        // blue 0.6 and alpha 1.0, in RGBA order although the int is ARGB.
        private fun Int.toGlColor() = floatArrayOf(Color.red(this) / 255f, Color.green(this) / 255f, Color.blue(this) / 255f, Color.alpha(this) / 255f)

        @JvmField
        val CREATOR = object : Parcelable.Creator<DuotoneFilterAsset> {
            override fun createFromParcel(parcel: Parcel) = DuotoneFilterAsset(parcel)
            override fun newArray(size: Int) = arrayOfNulls<DuotoneFilterAsset>(size)
        }
    }
}
