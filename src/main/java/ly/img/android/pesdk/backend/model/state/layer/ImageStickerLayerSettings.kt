package ly.img.android.pesdk.backend.model.state.layer

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads

import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.R
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.bgremoval.StickerBackgroundRemovalSupport
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.layer.StickerGlLayer
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.config.MultiImageStickerAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Settings for stickers and GIFs.
 */
open class ImageStickerLayerSettings : SpriteLayerSettings {

    // Settings -----------------------------------------------------------------------------------

    private var stickerSizeValue: Double by ValueImp(
        0.75,
        Double::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf<String>(),
        null,
        null,
        null,
        null,
        null,
    )

    open var stickerConfigValue: ImageStickerAsset? by ValueImp(
        null,
        ImageStickerAsset::class.java,
        RevertStrategy.CLONE_REVERT,
        true,
        arrayOf<String>(),
        null,
        null,
        null,
        null,
        null,
    )

    /**
     * The aspect ratio used for the relative width and height of the sticker.
     */
    var serializeAspect: Double by ValueImp(
        1.0,
        Double::class.java,
        RevertStrategy.NONE,
        true,
        arrayOf<String>(),
        null,
        null,
        null,
        null,
        null,
    )

    private var variantValue: Int by ValueImp(
        0,
        Int::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf<String>(),
        null,
        null,
        null,
        null,
        null,
    )

    /**
     * This is not a persisted setting. It is kept in sync with the current asset by the
     * constructor, the config setter and createLayer. It must be at least 1 for the modulo steps.
     */
    @JvmField
    internal var variantCount = 1

    /**
     * Is true, when the user wants the background to be removed.
     */
    var removeBackground: Boolean by ValueImp(
        false,
        Boolean::class.javaObjectType,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf(Event.REMOVE_BACKGROUND),
        null,
        null,
        null,
        null,
        null,
    )

    /**
     * The background removal support state of this sticker. Setting it to
     * [StickerBackgroundRemovalSupport.YES] or [StickerBackgroundRemovalSupport.NO] dispatches the
     * matching event.
     */
    var backgroundRemovalState: StickerBackgroundRemovalSupport = StickerBackgroundRemovalSupport.UNKNOWN
        set(value) {
            // The field is assigned before dispatching so listeners read the new state. UNKNOWN
            // dispatches no event.
            field = value
            if (value == StickerBackgroundRemovalSupport.YES) {
                dispatchEvent(Event.BG_REMOVAL_SUPPORTED)
            } else if (value == StickerBackgroundRemovalSupport.NO) {
                dispatchEvent(Event.BG_REMOVAL_UNSUPPORTED)
            }
        }

    /**
     * The factor to scale the sticker.
     */
    val stickerSize: Double
        get() = MathUtils.clamp(stickerSizeValue, MIN_STICKER_SCALING, MAX_STICKER_SCALING)

    /**
     * The target relative width of the sticker.
     */
    val relativeWidth: Double
        get() = if (serializeAspect < 1.0) {
            // This uses the unclamped stickerSizeValue, not stickerSize. The longer side equals
            // the size. With size 0.75 and aspect 0.5, width is 0.375 and height is 0.75.
            stickerSizeValue * serializeAspect
        } else stickerSizeValue

    /**
     * The target relative height of the sticker.
     */
    val relativeHeight: Double
        get() = if (serializeAspect < 1.0) {
            // With size 0.75 and aspect 2.0, width is 0.75 and height is 0.375.
            stickerSizeValue
        } else stickerSizeValue / serializeAspect

    /**
     * Is true when the currently active sticker asset has variants, false otherwise.
     */
    fun hasVariants(): Boolean = variantCount > 1

    /**
     * The configuration UI sticker tool ID.
     */
    override fun getLayerToolId(): String = "imgly_tool_sticker_options"

    /**
     * Sprite events are prefixed with this class name, matching the constants in Event.
     */
    override fun getSpriteEventName(event: String): String = "${Event.CLASS}.$event"

    /**
     * Returns the currently active [TintMode].
     */
    val tintMode: TintMode
        get() = when {
            // Solid color wins over colorize color when both are set.
            solidColor != Color.TRANSPARENT -> TintMode.SOLID
            colorizeColor != Color.TRANSPARENT -> TintMode.COLORIZED
            else -> TintMode.NONE
        }

    /**
     * Allow the sticker to scale down by this factor.
     */
    override fun getScaleDownFactor(): Float = 1.0f

    /**
     * Replaces a variant asset by its parent [MultiImageStickerAsset] and selects the matching
     * variant, otherwise returns [value] unchanged.
     */
    internal fun unwrapChildToParent(value: ImageStickerAsset): ImageStickerAsset {
        // Only a child whose parent is a MultiImageStickerAsset is replaced. A missing parent, a
        // non-multi parent or no matching variant id returns value unchanged and leaves variant
        // untouched.
        val parentId = value.parentId
        if (parentId != null) {
            val parent = settingsHandler[AssetConfig::class]
                .getAssetById(ImageStickerAsset::class.java, parentId) as? MultiImageStickerAsset

            if (parent != null) {
                for (i in 0 until parent.variantCount) {
                    if (parent.getVariantAsset(i).id == value.id) {
                        // Selects the matching variant before the parent is returned, so the
                        // stickerConfig getter resolves back to this child.
                        variant = i
                        return parent
                    }
                }
            }
        }
        return value
    }

    /**
     * Serializes the sticker config swap inside the sequenced setter runnable.
     */
    @JvmField
    internal val stickerConfigChangeLock: ReentrantLock = ReentrantLock()

    @Keep
    @JvmOverloads
    constructor(
        parcel: Parcel? = null,
    ) : super(parcel)

    @Keep
    constructor(
        stickerConfig: ImageStickerAsset,
    ) : this() {
        // The backing value is assigned directly. This skips the sequenced setter, child-to-parent
        // unwrapping and the CONFIG event.
        stickerConfigValue = stickerConfig
        variantCount = stickerConfig.variantCount
    }

    /**
     * Known events which can be thrown by [ImageStickerLayerSettings].
     */
    @Suppress("DEPRECATION")
    @ImglyEvents
    object Event {

        /**
         * The name of this class as dispatched in the events.
         */
        const val CLASS = "ImageStickerLayerSettings"

        /**
         * Called when the sticker config changes.
         */
        const val CONFIG = "$CLASS.CONFIG"

        /**
         * Called when the remove background state changes.
         */
        const val REMOVE_BACKGROUND = "$CLASS.REMOVE_BACKGROUND"

        /**
         * The placement of the sprite is invalid.
         */
        const val PLACEMENT_INVALID = "$CLASS.SpriteLayer.PLACEMENT_INVALID"

        /**
         * The edit mode of this layer has changed.
         */
        const val EDIT_MODE = "$CLASS.EDIT_MODE"

        /**
         * The x or y position has changed.
         */
        const val POSITION = "$CLASS.SpriteLayer.POSITION"

        /**
         * The flip state of the sprite. IE if it was flipped horizontally or vertically.
         */
        const val FLIP_HORIZONTAL = "$CLASS.SpriteLayer.FLIP_HORIZONTAL"

        /**
         * The flip state of the sprite. IE if it was flipped horizontally or vertically.
         */
        const val FLIP_VERTICAL = "$CLASS.SpriteLayer.FLIP_VERTICAL"

        /**
         * The start time of the sprite.
         */
        const val START_TIME = "$CLASS.SpriteLayer.START_TIME"

        /**
         * The end time of the sprite.
         */
        const val END_TIME = "$CLASS.SpriteLayer.END_TIME"

        /**
         * The solid color of the sprite.
         */
        const val SOLID_COLOR = "$CLASS.SpriteLayer.SOLID_COLOR"

        /**
         * The solid color of the sprite.
         */
        @Deprecated("Use SOLID_COLOR instead.", ReplaceWith("SOLID_COLOR"))
        const val TINT_COLOR = "$CLASS.SpriteLayer.SOLID_COLOR"

        /**
         * The colorize color of the sprite.
         */
        const val COLORIZE_COLOR = "$CLASS.SpriteLayer.COLORIZE_COLOR"

        /**
         * The colorize color of the sprite.
         */
        @Deprecated("Use COLORIZE_COLOR instead.", ReplaceWith("COLORIZE_COLOR"))
        const val INK_COLOR = "$CLASS.SpriteLayer.COLORIZE_COLOR"

        /**
         * The ColorFilter of the sprite.
         */
        const val COLOR_FILTER = "$CLASS.SpriteLayer.COLOR_FILTER"

        /**
         * The state reverting is known as undo and redo.
         */
        const val STATE_REVERTED = "$CLASS.STATE_REVERTED"

        /**
         * Event fired when background removal is supported.
         */
        const val BG_REMOVAL_SUPPORTED = "$CLASS.BG_REMOVAL_SUPPORTED"

        /**
         * Event fired when background removal is not supported.
         */
        const val BG_REMOVAL_UNSUPPORTED = "$CLASS.BG_REMOVAL_UNSUPPORTED"
    }

    /**
     * Allowed only with the [Feature.STICKER] feature.
     */
    final override fun isAllowedWithLicensed(): Boolean {
        return hasFeature(Feature.STICKER)
    }

    /**
     * Always reports non-default values.
     */
    override fun hasNonDefaults(): Boolean = true

    // Initialize -----------------------------------------------------------------------------

    /**
     * Set the position, rotation and size of the sprite as normalized values and mark the
     * sprite as initially positioned.
     *
     * @return this settings instance
     */
    override fun setPosition(
        stickerX: Double,
        stickerY: Double,
        stickerAngle: Float,
        stickerSize: Double,
    ): ImageStickerLayerSettings {
        normalizedXValue = stickerX
        normalizedYValue = stickerY
        // Stored unclamped. stickerSize clamps it to the MIN_STICKER_SCALING to
        // MAX_STICKER_SCALING range, 0.05 to 2.5 by default.
        stickerSizeValue = stickerSize
        rotationValue = stickerAngle
        // Marks the sprite as placed so it is treated as having an explicit position.
        hasInitialPosition = true

        dispatchEvent(Event.POSITION)
        // The placement is flagged invalid after every explicit position change.
        dispatchEvent(Event.PLACEMENT_INVALID)

        return this
    }

    override fun clone(): Any {
        return super.clone()
    }

    // Serialization ---------------------------------------------------------------------------

    override fun describeContents(): Int = 0

    /**
     * Not a singleton: several sticker layers may exist at once.
     */
    override fun isSingleton(): Boolean = false

    // STICKER ------------------------------------------------------------------------------

    fun refreshContent() = dispatchEvent(Event.CONFIG)

    /**
     * Switches to the next variant of the sticker.
     */
    fun nextVariant() {
        // Wraps around. With 3 variants, variant 2 goes to 0. With a single variant it stays 0.
        variant = (variant + 1) % variantCount
        dispatchEvent(Event.CONFIG)
    }

    fun toggleRemoveBackground() {
        removeBackground = !removeBackground
    }

    var variant: Int
        get() = variantValue
        set(value) {
            // Negative values are stored as 0. There is no upper bound here, and wrapping happens
            // in the config setter and nextVariant.
            variantValue = if (value < 0) 0 else value
        }

    /**
     * The current [ImageStickerAsset]. Setting it to [rawValue] runs through a sequenced
     * runnable.
     */
    open var stickerConfig: ImageStickerAsset
        get() = (stickerConfigValue as? MultiImageStickerAsset)?.getVariantAsset(variant) ?: stickerConfigValue ?: STICKER_NOT_LOADED_DUMMY
        set(rawValue) {
            // System.identityHashCode(null) is 0, so every instance uses the same job id and the
            // same sequenced job name.
            val jobId = "Set_Sticker_Source${System.identityHashCode(null)}"

            object : ThreadUtils.SequencedThreadRunnable(jobId) {
                override fun run() {
                    stickerConfigChangeLock.withLock {
                        val value = unwrapChildToParent(rawValue)

                        // The layer has to be recreated when switching between GIF and non-GIF sources.
                        val changesLayerType = stickerConfigValue?.let {
                            (value.stickerSource.imageFormat == ImageFileFormat.GIF) !=
                                (stickerConfigValue?.stickerSource?.imageFormat == ImageFileFormat.GIF)
                        } ?: false

                        // When the GIF status changes, the layer is detached and layer creation is
                        // locked before the new config is stored. The lock is released only after
                        // the config and variant count are updated below.
                        if (changesLayerType) {
                            onDetached()
                            layerCreationLock.lock()
                            resetLayer()
                        }

                        stickerConfigValue = value
                        variantCount = value.variantCount
                        // This keeps the current variant inside the new asset's range. For
                        // example, variant 3 with a new count of 2 becomes 1. A variant count of 0
                        // would throw ArithmeticException here.
                        variant %= value.variantCount

                        if (changesLayerType) {
                            layerCreationLock.unlock()
                            onAttached()
                        }

                        dispatchEvent(Event.CONFIG)
                    }
                }
            }.invoke()
        }

    override fun createLayer(): LayerI {
        // unwrapChildToParent may change variant as a side effect. If the stored asset was a
        // variant child, the parent is assigned through the sequenced setter, which also updates
        // variantCount. Otherwise variantCount is synced directly.
        val value = unwrapChildToParent(stickerConfig)
        if (value != stickerConfig) {
            stickerConfig = value
        } else {
            // stickerConfigValue must be non-null by the time the layer is created.
            variantCount = stickerConfigValue!!.variantCount
        }
        return when (product) {
            IMGLYProduct.VESDK -> {
                try {
                    // The animated layer is loaded by reflection, as it may not be on the classpath.
                    val aniLayer = Class
                        .forName("ly.img.android.pesdk.backend.layer.AnimatedStickerGlLayer")
                        .getConstructor(StateHandler::class.java, ImageStickerLayerSettings::class.java)
                        .newInstance(settingsHandler!!, this)
                    aniLayer as LayerI
                } catch (e: ClassNotFoundException) {
                    StickerGlLayer(settingsHandler!!, this)
                }
            }
            else -> {
                StickerGlLayer(settingsHandler!!, this)
            }
        }
    }

    override fun layerCanvasMode(): Int {
        return 4
    }

    /**
     * The possible sticker tint modes.
     */
    enum class TintMode(val id: String) {
        /**
         * The sticker image is not tinted.
         */
        NONE("none"),

        /**
         * The sticker image is filled by a solid color.
         */
        SOLID("solid"),

        /**
         * The sticker image is recolored by [SpriteLayerSettings.colorizeColor].
         */
        COLORIZED("colorized"),
    }

    companion object {
        /**
         * These are mutable at runtime. Changing them affects only the clamp in stickerSize, not
         * relativeWidth or relativeHeight.
         */
        @JvmField
        var MIN_STICKER_SCALING = 0.05

        @JvmField
        var MAX_STICKER_SCALING = 2.5

        @JvmField
        val CREATOR: Parcelable.Creator<ImageStickerLayerSettings> = object : Parcelable.Creator<ImageStickerLayerSettings> {
            override fun createFromParcel(source: Parcel): ImageStickerLayerSettings = ImageStickerLayerSettings(source)

            override fun newArray(size: Int): Array<ImageStickerLayerSettings?> = arrayOfNulls(size)
        }

        private val STICKER_NOT_LOADED_DUMMY: ImageStickerAsset = ImageStickerAsset(
            "sticker_not_loaded",
            ImageSource.create(R.drawable.imgly_icon_wait),
        )
    }
}
