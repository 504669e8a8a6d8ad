/*
 * A filter with nothing but its id. It does not implement FilterConfigIntensity, so
 * hasIntensityConfig is false. Equality and hash follow the id alone, and parcelling writes only
 * the base asset's data.
 */
package ly.img.android.pesdk.backend.filter

import android.os.Parcel
import android.os.Parcelable

/** The hatching (pen drawing) filter. */
open class FilterAssetHatch : FilterAsset {
    constructor(id: String) : super(id)

    protected constructor(parcel: Parcel) : super(parcel)

    override fun equals(other: Any?) = other is FilterAssetHatch && other.id == id

    override fun hashCode() = id.hashCode()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterAssetHatch> {
            override fun createFromParcel(parcel: Parcel) = FilterAssetHatch(parcel)
            override fun newArray(size: Int) = arrayOfNulls<FilterAssetHatch>(size)
        }
    }
}
