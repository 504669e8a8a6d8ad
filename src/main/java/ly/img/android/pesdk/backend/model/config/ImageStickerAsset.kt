/*
 * Holds a sticker's image source and optional option mode, with constructors from an ImageSource
 * or a drawable resource id, a parcel round trip, and equality and hashing over exactly those two
 * fields. Companion factories make temporary upload stickers with random or given ids using
 * PERSONAL_STICKER_OPTION_MODE, and copy an asset with metadata attached to its source. Variants
 * come from the source's variant count, each wrapped in a new asset that keeps the id and option
 * mode.
 */
package ly.img.android.pesdk.backend.model.config

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlin.jvm.JvmField
import java.util.UUID
import ly.img.android.pesdk.backend.decoder.ImageSource

open class ImageStickerAsset : AbstractAsset {
    /**
     * The id type is nullable but id!! throws NullPointerException on null; the option mode
     * defaults to NO_OPTIONS when omitted.
     */
    @JvmOverloads
    constructor(id: String?, stickerSource: ImageSource, optionMode: OPTION_MODE? = OPTION_MODE.NO_OPTIONS) : super(id!!) {
        this.stickerSource = stickerSource
        this.optionMode = optionMode
    }

    constructor(id: String?, @DrawableRes stickerResId: Int) : this(id, stickerResId, OPTION_MODE.NO_OPTIONS)

    constructor(id: String?, @DrawableRes stickerResId: Int, optionMode: OPTION_MODE?) : super(id!!) {
        stickerSource = ImageSource.create(stickerResId)
        this.optionMode = optionMode
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null source in the parcel makes !! throw.
        stickerSource = parcel.readParcelable(ImageSource::class.java.classLoader)!!
        val modeIndex = parcel.readInt()
        // -1 stands for a null mode; other values index values() by ordinal, so reordering the
        // enum changes how parceled data decodes.
        optionMode = if (modeIndex == -1) null else OPTION_MODE.values()[modeIndex]
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(stickerSource, flags)
        dest.writeInt(optionMode?.ordinal ?: -1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Ignores the id and parentId, so two assets with different ids but the same source and mode
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false

        other as ImageStickerAsset

        if (stickerSource != other.stickerSource)
            return false

        return optionMode == other.optionMode
    }

    val stickerSource: ImageSource
    val optionMode: OPTION_MODE?

    /** The id of the multi-image sticker this asset is a variant of, or null. */
    var parentId: String? = null
    override fun getConfigType(): Class<out AbstractAsset> = ImageStickerAsset::class.java

    /**
     * True only when the source reports more than one variant.
     */
    open fun hasVariants() : Boolean = variantCount > 1
    open val variantCount: Int get() = stickerSource.getVariantCount()
    open fun getVariantAsset(i: Int): ImageStickerAsset? {
        // The new asset keeps this id and option mode but not parentId.
        return ImageStickerAsset(getId(), stickerSource.getVariant(i), optionMode)
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, keeping the two consistent.
        var result = stickerSource?.hashCode() ?: 0
        result = 31 * result + (optionMode?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageStickerAsset> = object : Parcelable.Creator<ImageStickerAsset> {
            override fun createFromParcel(parcel: Parcel) = ImageStickerAsset(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ImageStickerAsset>(size)
        }

        /**
         * Mutable global default, read each time a temporary sticker is created below.
         */
        @JvmField
        var PERSONAL_STICKER_OPTION_MODE: OPTION_MODE = OPTION_MODE.NO_OPTIONS

        @JvmStatic
        fun createTemporaryStickerAsset(dataUri: Uri?): ImageStickerAsset {
            val imageSource = ImageSource.create(dataUri)
            imageSource.fixExifRotation()
            val imageStickerAsset = ImageStickerAsset("imgly_upload_" + UUID.randomUUID(), imageSource, PERSONAL_STICKER_OPTION_MODE)
            imageStickerAsset.flagAsTemporary()
            return imageStickerAsset
        }

        @JvmStatic
        fun createTemporaryStickerAsset(id: String?, base64: String?): ImageStickerAsset {
            val imageStickerAsset = ImageStickerAsset(id, ImageSource.createFromBase64String(base64), PERSONAL_STICKER_OPTION_MODE)
            imageStickerAsset.flagAsTemporary()
            return imageStickerAsset
        }

        @JvmStatic
        fun createTemporaryStickerAsset(imageSource: ImageSource): ImageStickerAsset {
            val imageStickerAsset = ImageStickerAsset("imgly_upload_" + UUID.randomUUID(), imageSource, PERSONAL_STICKER_OPTION_MODE)
            imageStickerAsset.flagAsTemporary()
            return imageStickerAsset
        }

        @JvmStatic
        fun createWithMetadata(stickerAsset: ImageStickerAsset, metadata: Map<String, String>): ImageStickerAsset {
            // MultiImageStickerAsset inputs go to its own factory so the subtype is kept; others
            // become a plain asset with the same id and mode but a metadata-wrapped source.
            return if (stickerAsset is MultiImageStickerAsset) {
                MultiImageStickerAsset.createWithMetadata(stickerAsset, metadata)
            } else {
                ImageStickerAsset(stickerAsset.getId(), ImageSource.create(stickerAsset.stickerSource, metadata), stickerAsset.optionMode)
            }
        }
    }


    /**
     * The option mode allows to select what meta data is used and how this sticker can be modified in the sticker fragment.
     * Default Mode is [NO_OPTIONS].
     */
    enum class OPTION_MODE {
        /**
         * The default Mode. No datas are used, and no options are in the [ly.img.android.pesdk.ui.panels.StickerOptionsToolPanel]
         */
        NO_OPTIONS,

        /**
         * A flag that an ImageSticker is a solid white to black Vector Sticker.
         */
        SOLID_STICKER,

        /**
         * A flag that an ImageSticker is a dynamic colorized Sticker
         */
        COLORIZED_STICKER,

        /**
         * A unique flag for self-customized adjustments
         */
        ADJUSTMENT_OPTIONS;

        /**
         * These aliases are reassignable vars holding existing entries, so they add no new
         * ordinals to parceled data.
         */
        companion object {
            /**
             * Deprecated alias of [COLORIZED_STICKER].
             */
            @Deprecated("")
            @JvmField
            var INK_STICKER: OPTION_MODE = COLORIZED_STICKER

            /**
             * Deprecated alias of [SOLID_STICKER].
             */
            @Deprecated("")
            @JvmField
            var TINT_STICKER: OPTION_MODE = SOLID_STICKER
        }
    }
}
