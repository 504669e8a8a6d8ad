/*
 * Couples an overlay image with its starting blend mode and intensity and makes it parcelable. The
 * image may be null only for NONE_BACKDROP. overlaySource unwraps it with !!, so callers must
 * check for that option first.
 */
package ly.img.android.pesdk.backend.model.config

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.BlendMode

/**
 * An overlay image with the blend mode and intensity it starts with. NONE_BACKDROP is the "no
 * overlay" option, which has no image.
 */
open class OverlayAsset : AbstractAsset {
    private val source: ImageSource?
    val blendMode: BlendMode
    val intensity: Float

    constructor(id: String, source: ImageSource?, blendMode: BlendMode, intensity: Float) : super(id) {
        this.source = source
        this.blendMode = blendMode
        this.intensity = intensity
    }

    /** The overlay's image; NONE_BACKDROP has none. */
    val overlaySource: ImageSource
        get() = source!!

    /**
     * Reads after the base fields, in the order writeToParcel writes them: the source (possibly
     * null), the blend mode by name, then the intensity.
     */
    protected constructor(parcel: Parcel) : super(parcel) {
        source = parcel.readParcelable(ImageSource::class.java.classLoader)
        // valueOf throws if the stored name is not a BlendMode constant.
        blendMode = BlendMode.valueOf(parcel.readString()!!)
        intensity = parcel.readFloat()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(source, flags)
        dest.writeString(blendMode.name)
        dest.writeFloat(intensity)
    }

    override fun getConfigType(): Class<out AbstractAsset> = OverlayAsset::class.java

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals a plain OverlayAsset.
        if (other == null || this::class.java != other::class.java) return false
        other as OverlayAsset
        return id == other.id && source == other.source && blendMode == other.blendMode && intensity == other.intensity
    }

    /**
     * Hashing the id alone stays consistent with equals, which also compares the id.
     */
    override fun hashCode(): Int = id.hashCode()

    companion object {
        @JvmField
        val NONE_BACKDROP = OverlayAsset("imgly_overlay_none", null, BlendMode.NORMAL, 1f)

        @JvmField
        val CREATOR: Parcelable.Creator<OverlayAsset> = object : Parcelable.Creator<OverlayAsset> {
            override fun createFromParcel(parcel: Parcel) = OverlayAsset(parcel)

            override fun newArray(size: Int) = arrayOfNulls<OverlayAsset>(size)
        }
    }
}
