package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.FloatRange
import ly.img.android.Feature
import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.MathUtils

/**
 * PESDK FilterSettings.
 * Settings class holding the filter and its intensity.
 */
open class FilterSettings : ImglySettings {

    /**
     * Set of strings describing the events dispatched by these settings.
     */
    @ImglyEvents
    object Event {
        /**
         * Identifier of this class.
         * @suppress
         */
        private const val CLASS = "FilterSettings"

        /**
         * Is emitted by changing the filter via [FilterSettings.filter].
         */
        const val FILTER = "FilterSettings.FILTER"

        /**
         * Is emitted by changing the intensity via [FilterSettings.intensity].
         */
        const val INTENSITY = "FilterSettings.INTENSITY"

        /**
         * Is emitted when the state is reverted.
         */
        const val STATE_REVERTED = "FilterSettings.STATE_REVERTED"
    }

    /**
     * Backing store for filter; the public property forwards here, and changes are announced as
     * Event.FILTER.
     */
    private var filterValue by ValueImp(FilterAsset.NONE_FILER, FilterAsset::class.java, RevertStrategy.PRIMITIVE, true,
        arrayOf(Event.FILTER))
    /**
     * javaObjectType gives the boxed java.lang.Float class, not the primitive float type. Only the
     * public intensity setter clamps, so setting 1.4 stores 1 and -0.2 stores 0; reset writes this
     * field directly.
     */
    private var filterIntensityValue by ValueImp(1f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
        arrayOf(Event.INTENSITY))

    /**
     * PESDK FilterSettings Default constructor. Use only if you know what you do.
     */
    constructor()

    /**
     * Constructor to create FilterSettings instance with a given [Parcel]
     *
     * @param parcel Parcel with a filter state
     */
    constructor(parcel: Parcel) : super(parcel)

    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Get the current filter asset. Default is [FilterAsset.NONE_FILER].
     *
     * @return Current [FilterAsset]
     */
    /**
     * Set the filter of the settings. Dispatches [Event.FILTER].
     *
     * @param value The [FilterAsset] to be applied to the image.
     */
    var filter: FilterAsset
        get() = filterValue
        set(value) { filterValue = value }

    /**
     * Get the current intensity of the filter. Default is 1.0f.
     *
     * @return Current intensity of the filter.
     */
    /**
     * Set the intensity for the filter that is applied. Dispatches [Event.INTENSITY].
     *
     * @param intensity The intensity value to be applied. The value is clamped to the range 0..1.
     */
    @setparam:FloatRange(from = 0.0, to = 1.0)
    var intensity: Float
        get() = filterIntensityValue
        set(intensity) { filterIntensityValue = MathUtils.clamp(intensity, 0f, 1f) }

    /**
     * Final so a subclass cannot alter the licence check that reset depends on.
     */
    final override fun isAllowedWithLicensed(): Boolean = hasFeature(Feature.FILTER)

    override fun onBind(stateHandler: StateHandler) {
        super.onBind(stateHandler)
        // The initial state is saved at bind time, after the base class binding has run.
        saveInitState()
    }

    override fun reset() {
        super.reset()
        // Without the filter feature, reset leaves the filter and intensity as they are.
        if (isAllowedWithLicensed()) {
            filterValue = FilterAsset.NONE_FILER
            filterIntensityValue = 1f
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterSettings> = object : Parcelable.Creator<FilterSettings> {
            override fun createFromParcel(source: Parcel): FilterSettings {
                return FilterSettings(source)
            }

            override fun newArray(size: Int): Array<FilterSettings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
