/*
 * Holds the crop-mask radius as an integer delegated property that starts at 0 and is tied to the
 * event name "CropMaskSettings.RADIUS". Passing a null Parcel creates fresh settings. CREATOR
 * passes a real parcel to restore saved ones.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Settings for the mask of the crop.
 */
open class CropMaskSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {
    object Event {
        private const val CLASS = "CropMaskSettings"

        const val RADIUS = "$CLASS.RADIUS"
    }

    var radius: Int by ValueImp(0, arrayOf(Event.RADIUS))

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CropMaskSettings> {
            override fun createFromParcel(parcel: Parcel) =
                CropMaskSettings(parcel)

            override fun newArray(size: Int) = arrayOfNulls<CropMaskSettings?>(size)
        }
    }
}
