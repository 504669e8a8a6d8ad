package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Settings for the canvas and its sprites
 */
open class CanvasSettings @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * Whether sprites can be moved without being selected first.
     *
     * Default: false
     */
    var moveSpritesWithoutSelection: Boolean by ValueImp(false)

    /**
     * Whether sprites are selected automatically.
     *
     * Default: true
     */
    var autoSelectSprites: Boolean by ValueImp(true)

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    companion object {
        // @JvmField exposes CREATOR as a static field rather than a getter, which is how Android's
        // parcel lookup finds it.
        @JvmField
        val CREATOR = object : Parcelable.Creator<CanvasSettings> {
            override fun createFromParcel(parcel: Parcel) = CanvasSettings(parcel)
            override fun newArray(size: Int) = arrayOfNulls<CanvasSettings?>(size)
        }
    }
}
