/*
 * Holds an image's stored size, its rotation in degrees and a bitmap config, and derives the
 * displayed width and height by swapping the stored pair on a quarter turn. Every secondary
 * constructor funnels into the four-argument one, which fills in ARGB_8888 and rotation 0 where
 * they are omitted, so the swap happens in one place. Equality, hashing, aspect and pixel count
 * use only the rotated size and config. The parcel form stores both the real and the rotated
 * sizes, so nothing is recomputed on read.
 */
package ly.img.android.pesdk.backend.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntRange
import androidx.annotation.Size

/**
 * Object to store image dimensions.
 */
class ImageSize : Parcelable {
    /**
     * Width as passed to the constructor, before any rotation swap.
     */
    @IntRange(from = 0)
    @JvmField
    val realWidth: Int

    @IntRange(from = 0)
    @JvmField
    var realHeight: Int

    /**
     * Bitmap or data rotation in degrees.
     */
    val rotation: Int

    /**
     * Represents the pixel width of the described image after its rotation.
     */
    @IntRange(from = 0)
    @JvmField
    val width: Int

    /**
     * Represents the pixel height of the described image after its rotation.
     */
    @IntRange(from = 0)
    @JvmField
    val height: Int

    /**
     * Pixel format; it takes part in equality and hashing and is parcelled as a serializable enum.
     */
    @JvmField
    val config: Bitmap.Config

    constructor(
        @IntRange(from = 0) width: Int,
        @IntRange(from = 0) height: Int
    ) :
        this(width, height, Bitmap.Config.ARGB_8888, 0)

    constructor(@IntRange(from = 0) width: Int, @IntRange(from = 0) height: Int, config: Bitmap.Config) :
        this(width, height, config, 0)

    constructor(@IntRange(from = 0) width: Int, @IntRange(from = 0) height: Int, rotation: Int) :
        this(width, height, Bitmap.Config.ARGB_8888, rotation)

    /**
     * Creates a combined size object with optional bitmap rotation
     */
    constructor(
        @IntRange(from = 0) width: Int,
        @IntRange(from = 0) height: Int,
        config: Bitmap.Config,
        rotation: Int
    ) {
        realWidth = width
        realHeight = height
        this.rotation = rotation

        // Example: 100x200 at rotation 90 or 270 gives width 200 and height 100, while 0 or 180
        // keep the order. Kotlin's % keeps the sign, so -90 leaves a remainder of -90 and does not
        // swap.
        if (rotation % 180 == 90) {
            this.width = height
            this.height = width
        } else {
            this.width = width
            this.height = height
        }
        this.config = config
    }

    constructor(@Size(2) size: IntArray) :
        this(size, Bitmap.Config.ARGB_8888, 0)

    constructor(@Size(2) size: IntArray, config: Bitmap.Config) :
        this(size, config, 0)

    constructor(@Size(2) size: IntArray, rotation: Int) :
        this(size, Bitmap.Config.ARGB_8888, rotation)

    /**
     * Takes the first element as width and the second as height; an array shorter than two throws.
     */
    constructor(@Size(2) size: IntArray, config: Bitmap.Config, rotation: Int) :
        this(size[0], size[1], config, rotation)

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either side alone
     * misaligns every later value.
     */
    constructor(parcel: Parcel) {
        realWidth = parcel.readInt()
        realHeight = parcel.readInt()
        width = parcel.readInt()
        height = parcel.readInt()
        rotation = parcel.readInt()
        config = parcel.readSerializable() as Bitmap.Config
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the rotated width, height and config only, so 100x200 at rotation 90 equals 200x100
     * at rotation 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other == null)
            return false
        if (ImageSize::class != other::class)
            return false

        other as ImageSize

        if (width != other.width)
            return false
        if (height != other.height)
            return false
        if (config != other.config)
            return false

        return true
    }

    /**
     * Example: 1920x1080 gives about 1.78; a zero or negative side returns 1 rather than dividing
     * by a zero height.
     */
    val aspect: Float
        get() = if (isZero) 1f else width.toFloat() / height

    val pixelCount: Int
        get() = width * height

    /**
     * Built from the same fields as equals, so equal sizes hash alike.
     */
    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        result = 31 * result + config.hashCode()
        return result
    }

    val isZero: Boolean
        get() = width <= 0 || height <= 0

    override fun toString(): String {
        return "ImageSize(width=$width, height=$height, realWidth=$realWidth, realHeight=$realHeight, " +
            "rotation=$rotation, config=$config)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(realWidth)
        dest.writeInt(realHeight)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(rotation)
        dest.writeSerializable(config)
    }

    companion object {
        @JvmField
        val ZERO = ImageSize(0, 0)

        @JvmField
        val CREATOR: Parcelable.Creator<ImageSize> = object : Parcelable.Creator<ImageSize> {
            override fun createFromParcel(parcel: Parcel): ImageSize {
                return ImageSize(parcel)
            }

            override fun newArray(size: Int): Array<ImageSize?> {
                return arrayOfNulls<ImageSize>(size)
            }
        }
    }
}
