/*
 * Describes a lookup-table filter by its image source and tile grid, and hands out the table image
 * when asked. The source and the three counts are parcelled after the base data in a fixed order,
 * and the parcel constructor reads them back in exactly that order, so the two must change
 * together. Equality and hash use only the id, not the source or grid.
 */
package ly.img.android.pesdk.backend.filter

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * A colour filter given as a lookup table: an image of [horizontalTileCount] x [verticalTileCount] tiles,
 * each a [textureSize] x [textureSize] slice of the colour cube.
 */
open class LutColorFilterAsset : FilterAsset, FilterAsset.FilterConfigIntensity {
    val lutSource: ImageSource
    val horizontalTileCount: Int
    val verticalTileCount: Int
    val textureSize: Int

    constructor(id: String, lutSource: ImageSource, horizontalTileCount: Int, verticalTileCount: Int, textureSize: Int) : super(id) {
        this.lutSource = lutSource
        this.horizontalTileCount = horizontalTileCount
        this.verticalTileCount = verticalTileCount
        this.textureSize = textureSize
    }

    protected constructor(parcel: Parcel) : super(parcel) {
        // With !!, a parcel that holds no source fails here with a NullPointerException rather
        // than leaving the field null.
        lutSource = parcel.readParcelable(ImageSource::class.java.classLoader)!!
        horizontalTileCount = parcel.readInt()
        verticalTileCount = parcel.readInt()
        textureSize = parcel.readInt()
    }

    /** The lookup table image. */
    val lutBitmap: Bitmap get() = lutSource.bitmap!!

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // Written right after the base data; the parcel constructor expects the source first, then
        // the horizontal count, the vertical count and the size.
        dest.writeParcelable(lutSource, flags)
        dest.writeInt(horizontalTileCount)
        dest.writeInt(verticalTileCount)
        dest.writeInt(textureSize)
    }

    override fun equals(other: Any?) = other is LutColorFilterAsset && other.id == id

    override fun hashCode() = id.hashCode()

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LutColorFilterAsset> {
            override fun createFromParcel(parcel: Parcel) = LutColorFilterAsset(parcel)
            override fun newArray(size: Int) = arrayOfNulls<LutColorFilterAsset>(size)
        }
    }
}
