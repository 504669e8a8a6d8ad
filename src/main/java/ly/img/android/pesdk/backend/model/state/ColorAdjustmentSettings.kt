/*
 * Holds twelve float color adjustments as delegated properties with their initial values and event
 * names, and can write those initial values back. Each property is registered with its own event
 * name plus the shared PREVIEW_DIRTY name. Every event string is built by prefixing the property
 * name with the class name. A reset runs the base reset first and restores the companion defaults
 * only when the adjustments feature check passes. The Parcel constructor and CREATOR let an
 * instance be rebuilt from a Parcel.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Settings for the color adjustments
 */
open class ColorAdjustmentSettings : ImglySettings {
    constructor() : super()
    constructor(parcel: Parcel) : super(parcel)

    /**
     * For example, GAMMA expands to "ColorAdjustmentSettings.GAMMA".
     */
    @ImglyEvents
    object Event {
        private const val CLASS = "ColorAdjustmentSettings"
        const val PREVIEW_DIRTY = "$CLASS.PREVIEW_DIRTY"
        const val GAMMA = "$CLASS.GAMMA"
        const val BLACKS = "$CLASS.BLACKS"
        const val WHITES = "$CLASS.WHITES"
        const val SHADOW = "$CLASS.SHADOW"
        const val CLARITY = "$CLASS.CLARITY"
        const val EXPOSURE = "$CLASS.EXPOSURE"
        const val CONTRAST = "$CLASS.CONTRAST"
        const val HIGHLIGHT = "$CLASS.HIGHLIGHT"
        const val SHARPNESS = "$CLASS.SHARPNESS"
        const val SATURATION = "$CLASS.SATURATION"
        const val BRIGHTNESS = "$CLASS.BRIGHTNESS"
        const val TEMPERATURE = "$CLASS.TEMPERATURE"
        const val STATE_REVERTED = "$CLASS.STATE_REVERTED"
    }

    /**
     * Gamma starts at 1F and every other adjustment at 0F. Each property lists its own event first
     * and PREVIEW_DIRTY second, so one change is tied to two event names.
     */
    var gamma: Float by ValueImp(1F, arrayOf(Event.GAMMA, Event.PREVIEW_DIRTY))
    var blacks: Float by ValueImp(0F, arrayOf(Event.BLACKS, Event.PREVIEW_DIRTY))
    var whites: Float by ValueImp(0F, arrayOf(Event.WHITES, Event.PREVIEW_DIRTY))
    var shadow: Float by ValueImp(0F, arrayOf(Event.SHADOW, Event.PREVIEW_DIRTY))
    var clarity: Float by ValueImp(0F, arrayOf(Event.CLARITY, Event.PREVIEW_DIRTY))
    var exposure: Float by ValueImp(0F, arrayOf(Event.EXPOSURE, Event.PREVIEW_DIRTY))
    var contrast: Float by ValueImp(0F, arrayOf(Event.CONTRAST, Event.PREVIEW_DIRTY))
    var highlight: Float by ValueImp(0F, arrayOf(Event.HIGHLIGHT, Event.PREVIEW_DIRTY))
    var sharpness: Float by ValueImp(0F, arrayOf(Event.SHARPNESS, Event.PREVIEW_DIRTY))
    var saturation: Float by ValueImp(0F, arrayOf(Event.SATURATION, Event.PREVIEW_DIRTY))
    var brightness: Float by ValueImp(0F, arrayOf(Event.BRIGHTNESS, Event.PREVIEW_DIRTY))
    var temperature: Float by ValueImp(0F, arrayOf(Event.TEMPERATURE, Event.PREVIEW_DIRTY))

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    /**
     * Marked final so subclasses cannot change the check that decides whether reset restores the
     * defaults.
     */
    final override fun isAllowedWithLicensed(): Boolean =
        hasFeature(Feature.ADJUSTMENTS)

    /**
     * The base reset runs first. If the feature check fails, the adjustments are left as the base
     * reset leaves them.
     */
    override fun reset() {
        super.reset()

        if (isAllowedWithLicensed()) {
            setDefaultValues()
        }
    }

    /**
     * Each assignment goes through the property's delegate, just like an ordinary set. The values
     * written equal the ValueImp initial values.
     */
    fun setDefaultValues() {
        gamma = DEFAULT_GAMMA
        blacks = DEFAULT_BLACKS
        whites = DEFAULT_WHITES
        shadow = DEFAULT_SHADOW
        clarity = DEFAULT_CLARITY
        exposure = DEFAULT_EXPOSURE
        contrast = DEFAULT_CONTRAST
        highlight = DEFAULT_HIGHLIGHT
        sharpness = DEFAULT_SHARPNESS
        saturation = DEFAULT_SATURATION
        brightness = DEFAULT_BRIGHTNESS
        temperature = DEFAULT_TEMPERATURE
    }

    /**
     * These constants repeat the initial values passed to ValueImp above, so a change to one must
     * be made to the other.
     */
    companion object {
        const val DEFAULT_GAMMA = 1F
        const val DEFAULT_BLACKS = 0F
        const val DEFAULT_WHITES = 0F
        const val DEFAULT_SHADOW = 0F
        const val DEFAULT_CLARITY = 0F
        const val DEFAULT_EXPOSURE = 0F
        const val DEFAULT_CONTRAST = 0F
        const val DEFAULT_HIGHLIGHT = 0F
        const val DEFAULT_SHARPNESS = 0F
        const val DEFAULT_SATURATION = 0F
        const val DEFAULT_BRIGHTNESS = 0F
        const val DEFAULT_TEMPERATURE = 0F

        @JvmField
        val CREATOR = object : Parcelable.Creator<ColorAdjustmentSettings> {
            override fun createFromParcel(parcel: Parcel) =
                ColorAdjustmentSettings(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ColorAdjustmentSettings?>(size)
        }
    }
}
