/*
 * Describes a photo frame option as a parcelable asset, built either from a static image
 * (optionally with a mask and a crop aspect) or from a CustomPatchFrameAsset with a relative
 * scale. Static-image constructors always pin the scale to 1 and mark it fixed, while patch-frame
 * constructors leave source, mask and aspect null. Aspect queries run from getAspect through
 * getFrameAspect, getImageLimit and getFrameLimit, which lazily caches the frame image's pixel
 * size as a Rect. hasEqualAspect compares that aspect against a crop aspect within
 * FRAME_THRESHOLD, and parceling writes and reads fields in one fixed order.
 */
package ly.img.android.pesdk.backend.model.config

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlin.jvm.JvmField
import java.math.BigDecimal
import java.math.MathContext
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset
import ly.img.android.pesdk.backend.model.ImageSize
import ly.img.android.pesdk.backend.model.chunk.RectRecycler
import ly.img.android.pesdk.utils.Is

open class FrameAsset : AbstractAsset {

    @JvmOverloads
    constructor(id: String, frameConfig: CustomPatchFrameAsset?, fixedRelativeScale: Float, scaleIsFixed: Boolean = false) : this(id, frameConfig, fixedRelativeScale, scaleIsFixed, Int.MIN_VALUE)

    /**
     * The drawable id is wrapped with ImageSource.create and handed to the ImageSource constructor
     * below.
     */
    constructor(id: String, @DrawableRes frameId: Int, aspectConfig: CropAspectAsset?, groupId: Int) : this(id, ImageSource.create(frameId), aspectConfig, groupId)

    constructor(id: String, @DrawableRes frameId: Int, @DrawableRes frameMaskId: Int, aspectConfig: CropAspectAsset?, groupId: Int) : this(id, ImageSource.create(frameId), ImageSource.create(frameMaskId), aspectConfig, groupId)

    constructor(id: String, frameSource: ImageSource, aspectConfig: CropAspectAsset?, groupId: Int) : super(id) {
        this.frameSource = frameSource
        frameMaskSource = null
        imageLimit = null

        // FREE_CROP is rejected by identity, but a null aspectConfig is accepted and later counts
        // as free crop in isFreeCrop and getAspect.
        if (aspectConfig === CropAspectAsset.FREE_CROP)
            throw IllegalArgumentException("FREE_CROP is not compatible with static frames.")

        this.aspectConfig = aspectConfig

        // Static images never scale relative to the photo, so scale is fixed at 1.
        scaleIsFixed = true
        fixedRelativeScale = 1f
        hasMaskResource = false
        this.groupId = groupId

        frameSource.logErrorIfScaledResource()
    }

    constructor(id: String, frameSource: ImageSource, frameMaskSource: ImageSource, aspectConfig: CropAspectAsset?, groupId: Int) : super(id) {
        this.frameSource = frameSource
        this.frameMaskSource = frameMaskSource
        imageLimit = null

        if (aspectConfig === CropAspectAsset.FREE_CROP)
            throw IllegalArgumentException("FREE_CROP is not compatible with static frames.")

        this.aspectConfig = aspectConfig

        scaleIsFixed = true
        fixedRelativeScale = 1f
        // Only this constructor and the parcel constructor can set hasMaskResource to true.
        hasMaskResource = true
        this.groupId = groupId

        frameSource.logErrorIfScaledResource()
    }

    private constructor(id: String, frameConfig: CustomPatchFrameAsset?, relativeScale: Float, groupId: Int) : this(id, frameConfig, relativeScale, false, groupId)
    /**
     * Patch-frame path: no image, mask or aspect config, so isAspectFittingFrame is true and
     * getAspect returns null for these assets.
     */
    private constructor(id: String, frameConfig: CustomPatchFrameAsset?, relativeScale: Float, scaleIsFixed: Boolean, groupId: Int) : super(id) {
        frameSource = null
        frameMaskSource = null
        imageLimit = null
        aspectConfig = null

        this.frameConfig = frameConfig
        this.scaleIsFixed = scaleIsFixed
        fixedRelativeScale = relativeScale
        hasMaskResource = false
        this.groupId = groupId
    }

    /**
     * Passes -1 as the relative scale, not fixed, with groupId Int.MIN_VALUE.
     */
    constructor(id: String, frameConfig: CustomPatchFrameAsset?) : this(id, frameConfig, -1f, false, Int.MIN_VALUE)

    /**
     * Reads must follow writeToParcel's exact order after the superclass fields; a cached
     * frameLimits Rect is restored too.
     */
    constructor(parcel: Parcel) : super(parcel) {
        hasMaskResource = parcel.readByte() != 0.toByte()
        frameSource = parcel.readParcelable(ImageSource::class.java.classLoader)
        frameMaskSource = parcel.readParcelable(ImageSource::class.java.classLoader)
        aspectConfig = parcel.readParcelable(CropAspectAsset::class.java.classLoader)
        imageLimit = parcel.readParcelable(Rect::class.java.classLoader)
        groupId = parcel.readInt()
        frameConfig = parcel.readParcelable(CustomPatchFrameAsset::class.java.classLoader)
        fixedRelativeScale = parcel.readFloat()
        scaleIsFixed = parcel.readInt() != 0
        frameLimits = parcel.readParcelable(Rect::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeByte((if (hasMaskResource) 1 else 0).toByte())
        dest.writeParcelable(frameSource, flags)
        dest.writeParcelable(frameMaskSource, flags)
        dest.writeParcelable(aspectConfig, flags)
        dest.writeParcelable(imageLimit, flags)
        dest.writeInt(groupId)
        dest.writeParcelable(frameConfig, flags)
        dest.writeFloat(fixedRelativeScale)
        dest.writeInt(if (scaleIsFixed) 1 else 0)
        dest.writeParcelable(frameLimits, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Uses only groupId, which equals compares first, so equal assets hash alike while different
     * frames of one group collide.
     */
    override fun hashCode(): Int {
        return groupId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false

        other as FrameAsset

        if (groupId != other.groupId) return false
        // Passes only when both sources are equal and non-null or both are null; e.g. this null
        // and other non-null hits the inner check, fails it and returns false.
        if (frameSource == null || frameSource != other.frameSource)
            if (!(frameSource == null && other.frameSource == null))
                return false

        if (frameMaskSource == null || frameMaskSource != other.frameMaskSource)
            if (!(frameMaskSource == null && other.frameMaskSource == null))
                return false

        // Exact float comparison, so scales 1.0 and 1.0000001 differ.
        if (fixedRelativeScale != other.fixedRelativeScale)
            return false

        return frameConfig == other.frameConfig
    }


    val fixedRelativeScale: Float
    val groupId: Int
    private val hasMaskResource: Boolean
    val frameSource: ImageSource?
    val frameMaskSource: ImageSource?
    private val aspectConfig: CropAspectAsset?
    private var frameLimits: Rect? = null
    private val scaleIsFixed: Boolean
    private var frameConfig: CustomPatchFrameAsset? = null
    fun getFrameConfig(): CustomPatchFrameAsset? = frameConfig
    open fun hasFixedRelativeScale(): Boolean = scaleIsFixed
    open fun hasMask(): Boolean = hasMaskResource
    /**
     * A missing aspect config is treated as free crop.
     */
    open fun isFreeCrop(): Boolean = aspectConfig == null || aspectConfig.isFreeCrop()
    /**
     * True only when there is neither an image source nor a patch config, as for NONE_FRAME.
     */
    open fun isNonFrame(): Boolean = frameSource == null && frameConfig == null
    /**
     * Width over height at seven significant digits, e.g. 1920x1080 gives 1.777778; a 0x0 limit
     * from a missing source makes divide throw ArithmeticException.
     */
    open fun getFrameAspect(): BigDecimal {
        val imageLimit = getImageLimit()!!
        return imageLimit.width().toBigDecimal().divide(imageLimit.height().toBigDecimal(), MathContext.DECIMAL32)
    }

    private var imageLimit: Rect? = null
    /**
     * Fills once from getFrameLimit, so afterwards it is the same Rect instance as frameLimits.
     */
    open fun getImageLimit(): Rect? {
        if (imageLimit == null) {
            imageLimit = getFrameLimit()
        }
        return imageLimit
    }

    /**
     * Null for patch frames and non-frames, whose aspect follows the photo; with no or free-crop
     * config the image's own ratio is used, else the config's fixed aspect.
     */
    open fun getAspect(): BigDecimal? =
            if (isAspectFittingFrame())
                null
            else
                if (aspectConfig == null || aspectConfig.isFreeCrop()) {
                    getFrameAspect()
                } else {
                    aspectConfig.getAspect()
                }

    open fun isAspectFittingFrame() = (frameConfig != null) || isNonFrame()

    /**
     * The same config instance (including both null) counts as equal; a null crop against a
     * non-null config does not.
     */
    open fun hasEqualAspect(crop: CropAspectAsset?): Boolean {
        if (aspectConfig !== crop) {
            if (crop == null) return false

            val cropAspect: BigDecimal = crop.getAspect()
            val frameAspect: BigDecimal?

            frameAspect = this.getAspect()

            // When getAspect is null the crop aspect is compared with itself, giving 0 and true;
            // e.g. crop 1.5 against frame 1.5005 differs by 0.0005, within 0.001, so true.
            return Is.value(cropAspect.subtract(frameAspect
                    ?: crop.getAspect()).abs()).lessOrEqual(BigDecimal(FRAME_THRESHOLD))
        }
        return true
    }

    /**
     * Builds the Rect once at origin from the source's size; with no source the size is
     * ImageSize.ZERO, a 0x0 Rect.
     */
    open fun getFrameLimit(): Rect {
        if (frameLimits == null) {
            val imageSize = frameSource?.getSize()
                    ?: ImageSize.ZERO
            frameLimits = RectRecycler.obtain(0, 0, imageSize.width, imageSize.height)
        }
        return frameLimits!!
    }

    override fun getConfigType(): Class<out AbstractAsset> = FrameAsset::class.java

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FrameAsset> = object : Parcelable.Creator<FrameAsset> {
            override fun createFromParcel(parcel: Parcel) = FrameAsset(parcel)

            override fun newArray(size: Int) = arrayOfNulls<FrameAsset>(size)
        }

        const val NONE_FRAME_ID = "imgly_frame_none"

        /**
         * The "no frame" option, identified by [NONE_FRAME_ID].
         */
        @JvmField
        val NONE_FRAME = FrameAsset(NONE_FRAME_ID, null, 1f, false)

        /**
         * The threshold value for that the frame is not clear to have another aspect.
         * This is needed to ignore rounding errors.
         */
        @JvmField
        var FRAME_THRESHOLD = 0.001
    }
}
