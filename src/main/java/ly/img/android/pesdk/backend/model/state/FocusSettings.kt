package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import androidx.core.math.MathUtils
import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.layer.FocusUILayer
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.constant.RevertStrategy

/**
 * PESDK FocusSettings.
 * Settings class to set the overall focus to an image.
 */
open class FocusSettings : AbsLayerSettings {

    /**
     * Set of strings describing the events dispatched by these settings.
     */
    @ImglyEvents
    object Event {
        /**
         * Identifier of this class.
         * @suppress
         */
        private const val CLASS = "FocusSettings"

        /**
         * Is emitted by changing the focus gradient radius via
         * [FocusSettings.focusInnerRadius], [FocusSettings.focusOuterRadius] and [FocusSettings.setFocusPosition].
         */
        const val GRADIENT_RADIUS = "FocusSettings.GRADIENT_RADIUS"

        /**
         * Is emitted by changing the focus mode via [FocusSettings.focusMode].
         */
        const val MODE = "FocusSettings.MODE"

        /**
         * Is emitted by changing the position via [FocusSettings.setFocusPosition].
         */
        const val POSITION = "FocusSettings.POSITION"

        /**
         * Is emitted by changing the intensity via [FocusSettings.intensity].
         */
        const val INTENSITY = "FocusSettings.INTENSITY"

        /**
         * Is emitted when the state is reverted.
         */
        const val STATE_REVERTED = "FocusSettings.STATE_REVERTED"
    }

    /**
     * Available focus modes.
     * @suppress
     */
    enum class MODE {
        /**
         * NO_FOCUS is the default mode and the one reset restores.
         */
        NO_FOCUS, RADIAL, MIRRORED, LINEAR, GAUSSIAN
    }

    /**
     * The angle of the focus, set via [setFocusPosition].
     */
    var focusAngle: Float by ValueImp(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
        /**
         * Only setFocusPosition and reset write this. It has no event of its own, so
         * setFocusPosition announces the change with POSITION.
         */
        private set

    /**
     * The relative x position of the focus center, set via [setFocusPosition].
     */
    var focusX: Double by ValueImp(.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
        private set

    /**
     * The relative y position of the focus center, set via [setFocusPosition].
     */
    var focusY: Double by ValueImp(.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
        private set

    /**
     * Raw radii as stored. The public getters clamp on read, so these fields may hold out-of-range
     * values.
     */
    private var focusInnerRadiusValue by ValueImp(.25, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
    private var focusOuterRadiusValue by ValueImp(.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true)

    /**
     * The focus's intensity. Dispatches [Event.INTENSITY] when changed.
     */
    var intensity: Float by ValueImp(.5f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf(Event.INTENSITY))

    /**
     * The current [MODE]. Dispatches [Event.MODE] when changed.
     */
    var focusMode: MODE by ValueImp(MODE.NO_FOCUS, MODE::class.java, RevertStrategy.PRIMITIVE, true, arrayOf(Event.MODE))

    /**
     * PESDK FocusSettings Default constructor. Use only if you know what you do.
     */
    constructor()

    /**
     * Constructor to create FocusSettings instance with a given [Parcel]
     *
     * @param parcel     Parcel with a focus state
     */
    constructor(parcel: Parcel) : super(parcel)

    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Get the focus inner radius, clamped to the range 0.01..1.5.
     *
     * @return The double value of the inner focus radius.
     */
    /**
     * Set the focus inner radius in a relative range to the image coordinates.
     * Dispatches [Event.GRADIENT_RADIUS].
     *
     * @param radius Double value of the inner radius
     */
    var focusInnerRadius: Double
        get() = MathUtils.clamp(focusInnerRadiusValue, MIN_FOCUS_RADIUS, 1.5)
        set(radius) {
            // Stored unclamped: a stored 2.0 is kept but reads back as 1.5, and 0.001 reads back
            // as 0.01.
            focusInnerRadiusValue = radius
            dispatchEvent(Event.GRADIENT_RADIUS)
        }

    /**
     * Get the focus outer radius, clamped between the inner radius plus a twentieth of the intensity and 2.5.
     *
     * @return The double value of the outer focus radius.
     */
    var focusOuterRadius: Double
        get() {
            // The floor grows with intensity. With inner 0.25 and intensity 0.5 the floor is
            // 0.275, so a stored 0.2 reads as 0.275 and a stored 3.0 reads as 2.5.
            val minFocusRadius = focusInnerRadius + this.intensity / 20
            val outerRadius = MathUtils.clamp(focusOuterRadiusValue,
                minFocusRadius, 2.5)
            return outerRadius
        }
        /**
         * Set the focus outer radius in a relative range to the image coordinates.
         * Dispatches [Event.GRADIENT_RADIUS].
         *
         * @param radius Double value of the outer radius
         */
        set(radius) {
            // Like the inner radius, this is stored unclamped; the getter applies the floor and
            // the 2.5 cap.
            focusOuterRadiusValue = radius
            dispatchEvent(Event.GRADIENT_RADIUS)
        }

    override fun layerCanvasMode(): Int? {
        return 0
    }

    override fun getLayerToolId(): String? {
        return null
    }

    override fun isSingleton(): Boolean = true

    override fun reset() {
        super.reset()
        // Without the focus feature, reset leaves every focus value unchanged.
        if (isAllowedWithLicensed()) {
            focusX = .5
            focusY = .5
            focusMode = MODE.NO_FOCUS
            intensity = .5f
            focusAngle = 0f
            // The radii go straight to their backing fields, bypassing the setters that dispatch
            // GRADIENT_RADIUS.
            focusInnerRadiusValue = .25
            focusOuterRadiusValue = .5
        }
    }

    /**
     * Set the focus position, angle and radii.
     * Dispatches [Event.POSITION] and [Event.GRADIENT_RADIUS].
     *
     * @param focusX     sets the focus's relative x position
     * @param focusY     sets the focus's relative y position
     * @param focusAngle sets the focus's angle
     * @param focusInnerRadius sets the inner focus radius
     * @param focusOuterRadius sets the outer focus radius
     * @see MODE
     */
    fun setFocusPosition(focusX: Double, focusY: Double, focusAngle: Float,
                         focusInnerRadius: Double, focusOuterRadius: Double): FocusSettings {
        this.focusX = focusX
        this.focusY = focusY
        this.focusAngle = focusAngle
        // Written to the backing fields rather than through the setters, so GRADIENT_RADIUS fires
        // once below and not once per radius.
        focusInnerRadiusValue = focusInnerRadius
        focusOuterRadiusValue = focusOuterRadius

        // Both events fire only after position, angle and radii are all written, so listeners see
        // one consistent state.
        dispatchEvent(Event.POSITION)
        dispatchEvent(Event.GRADIENT_RADIUS)
        return this
    }

    final override fun isAllowedWithLicensed() = hasFeature(Feature.FOCUS)

    /**
     * Requires bound settings; with a null settingsHandler the !! throws a NullPointerException.
     */
    override fun createLayer(): LayerI = FocusUILayer(settingsHandler!!)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FocusSettings> =
            object : Parcelable.Creator<FocusSettings> {
                override fun createFromParcel(source: Parcel): FocusSettings {
                    return FocusSettings(source)
                }

                override fun newArray(size: Int): Array<FocusSettings?> {
                    return arrayOfNulls(size)
                }
            }

        // Lower bound applied when the inner radius is read; the upper bound is 1.5.
        private const val MIN_FOCUS_RADIUS = 0.01
    }
}
