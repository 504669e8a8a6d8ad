package ly.img.android.pesdk.backend.model.state

import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.PESDK
import ly.img.android.R
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import kotlin.math.roundToInt

/**
 * The EditorLoadSettings holds the source image and loading information.
 * To edit a certain image usually an direct Android Uri to a file on
 * the devices filesystem is used.
 *
 * So a typical call to load an image from the filesystem will look like:
 * `loadSettings.setImageSource(Uri.fromFile(FILE));`
 */
@Deprecated(message = "Please use LoadSettings instead")
open class EditorLoadSettings : ImglySettings {

    /**
     * Creates an [EditorLoadSettings]
     */
    constructor()

    /**
     * This class stores nothing itself. Every read and write goes to LoadSettings or LoadState,
     * which are looked up on first use.
     */
    private val settings: LoadSettings by lazy { getStateModel(LoadSettings::class.java) }
    private val state: LoadState by lazy { getStateModel(LoadState::class.java) }

    /**
     * This method will return the preview image as a bitmap.
     * This method will not return `null`.
     *
     * @return the Preview Image
     */
    @Deprecated("This method is removed without replacement")
    open fun getPreviewImage(): Bitmap {
        return getPreviewImage(DEFAULT_IMAGE_SOURCE)
    }

    /**
     * Set the [Uri]to the image that should be used as source image.
     *
     * @param value the pathToImage
     */
    fun setImageSource(value: Uri?) {
        settings.source = value
    }


    /**
     * This method will return the preview image as a bitmap.
     * This method will not return `null`.
     *
     * @param fallback instance of [ImageSource] that will used as
     * preview image if not other return value is not useful.
     * @return the Preview Image
     */
    open fun getPreviewImage(fallback: ImageSource): Bitmap {
        // 64 is scaled by screen density and rounded, so a density of 2.0 gives 128 px and 1.5
        // gives 96 px.
        val previewDpi = (64 * PESDK.getAppResource().displayMetrics.density).roundToInt()
        val bitmap: Bitmap?

        val previewImageSource = state.imageSource
        bitmap = if (previewImageSource != null) {
            // The loaded source is decoded at a fixed 64x64 without density scaling. If decoding
            // yields null, the fallback is used at the scaled size.
            previewImageSource.getBitmap(64, 64, false)
                ?: fallback.getBitmap(previewDpi, previewDpi, false)
        } else {
            fallback.getBitmap(previewDpi, previewDpi, false)
        }

        // As a last resort, a mutable ARGB_8888 copy of the shared placeholder is returned.
        // Callers can change it without altering NOTHING_BITMAP.
        return bitmap ?: BitmapFactoryUtils.NOTHING_BITMAP.copy(Bitmap.Config.ARGB_8888, true)
    }

    /**
     * Set the [Uri]to the image that should be used as source image and
     * returns itself.
     *
     * @param imagePath the pathToImage
     * @return this EditorLoadSettings
     */
    open fun setImageSourceChained(imagePath: Uri): EditorLoadSettings {
        // This has the same effect as setImageSource but returns this so calls can be chained.
        setSource(imagePath)
        return this
    }


    constructor(parcel: Parcel) : super(parcel)

    /**
     * @suppress
     */
    override fun hasNonDefaults(): Boolean {
        // This always reports defaults because the values live in LoadSettings and LoadState.
        return false
    }

    /**
     * Set the [Uri] to the image that should be used as source image and
     * returns itself.
     *
     * @param source the pathToImage
     * @return this EditorLoadSettings
     */
    private fun setSource(source: Uri?): EditorLoadSettings {
        settings.source = source
        return this
    }

    /**
     * Get the calculated image format of the current image source.
     *
     * @return the ImageFileFormat of the source image or UNSUPPORTED.
     */
    val imageFileFormat: ImageFileFormat
        get() {
            val imageSource = state.imageSource
            // This is UNSUPPORTED until LoadState holds an image source.
            return imageSource?.imageFormat ?: ImageFileFormat.UNSUPPORTED
        }

    /**
     * @return a clone of this Settings Instance
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * @suppress
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Return the uri of the source image.
     *
     * @return the uri of the source image
     */
    val imageSource: Uri?
        get() = settings.source

    /**
     * Return the aspect ratio of the source image.
     *
     * @return the aspect ratio of the source image
     */
    val imageAspect: Double
        get() = state.sourceSize.aspect.toDouble()

    /**
     * Return true if the loaded source image has an height and width.
     *
     * @return true if the loaded source image has an height and width.
     */
    open fun hasSize(): Boolean = !state.sourceSize.isZero

    /**
     * return the image Width
     *
     * @return the Width
     */
    val realImageSourceWidth: Int
        get() = state.sourceSize.realWidth

    /**
     * return the image Height
     *
     * @return the Height
     */
    val realImageSourceHeight: Int
        get() = state.sourceSize.realHeight

    /**
     * Return the angle in degrees that this image has to rotate
     *
     * @return the Angle
     */
    val sourceAngle: Int
        get() = state.sourceSize.rotation

    /**
     * Return the original image height that this image has has when rendered to the the screen
     *
     * @return the Original Height
     */
    val sourceHeight: Int
        get() = state.sourceSize.height

    /**
     * Return the original image width that this image has has when rendered to the the screen
     *
     * @return the Original Width
     */
    val sourceWidth: Int
        get() = state.sourceSize.width

    /**
     * Check if the given rect is outside the raw image.
     *
     * @param chunkRect the rect to check
     * @return true if the rect can not be cut from the image
     */
    open fun isRectOutsideTheRawImage(chunkRect: Rect): Boolean {
        // A broken source reports every rect as inside, so it never rejects a chunk. Otherwise the
        // rect must be at least 2x2 and overlap the image. With a 100x80 image, left = 100 or
        // right = 0 is outside, while left = -10 and right = 50 still counts as inside.
        return if (isSourceBroken) {
            false
        } else chunkRect.width() < 2 ||
                chunkRect.height() < 2 ||
                chunkRect.right <= 0 ||
                chunkRect.bottom <= 0 ||
                chunkRect.left >= realImageSourceWidth ||
                chunkRect.top >= realImageSourceHeight
    }

    /**
     * This is true only when LoadState marks the source type as BROKEN.
     */
    val isSourceBroken: Boolean
        get() = state.sourceType == LoadState.SourceType.BROKEN

    /**
     * Contains String literals that can be used to register for specific
     * change events.
     */
    object Event {

        /**
         * This event is triggered when the [ImageSource] is changed. This usually happens
         * when a new image is selected.
         */
        @Deprecated("Use LoadState.Event.SOURCE")
        const val SOURCE_IMAGE = "LoadSettings.SOURCE"

        /**
         * This event is triggered after a image is successful loaded or broken.
         */
        @Deprecated("Use LoadState.Event.SOURCE_INFO")
        const val SOURCE_IMAGE_INFO = "LoadState.SOURCE_INFO"

        /**
         * This event is triggered if the given image is broken.
         */
        @Deprecated("Use LoadState.Event.SOURCE_IS_BROKEN")
        const val IMAGE_IS_BROKEN = "LoadState.SOURCE_IS_BROKEN"
    }

    companion object {
        /**
         * Preview resolution in dpi.
         */
        @JvmField
        var PREVIEW_RESOLUTION_IN_DPI: Int = 64

        /**
         * Parcelable requires this field. Each unparcelled instance is built through the Parcel
         * constructor.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EditorLoadSettings> = object : Parcelable.Creator<EditorLoadSettings> {
            override fun createFromParcel(source: Parcel): EditorLoadSettings {
                return EditorLoadSettings(source)
            }

            override fun newArray(size: Int): Array<EditorLoadSettings?> {
                return arrayOfNulls(size)
            }
        }


        /**
         * This is the default fallback for getPreviewImage() when no argument is given. It is
         * created once with the companion object.
         */
        private val DEFAULT_IMAGE_SOURCE = ImageSource.create(R.drawable.imgly_filter_preview_photo)

    }
}
