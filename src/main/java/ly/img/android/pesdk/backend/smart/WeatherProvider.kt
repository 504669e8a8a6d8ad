package ly.img.android.pesdk.backend.smart

import androidx.annotation.Keep

import org.jetbrains.annotations.ApiStatus.Experimental

import ly.img.android.pesdk.backend.model.state.ProviderState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * This Abstract class need to be implemented to implement a custom Weater Provider
 */
abstract class WeatherProvider @Keep constructor() {
    /*
     * This is used to communicate with the Engine
     */
    var stateHandler: StateHandler? = null

    companion object {
        /**
         * Key passed to updateProvider by update(); renaming it changes which provider entry the
         * engine refreshes.
         */
        const val PROVIDER_NAME = "WeatherProvider"
    }

    /**
     * This will be calls if a Weater sticker will be used and needs to know the value that should be displayed
     * You need to return a Temperatur object. See {@link WeatherProvider.Temperature}
     */
    @Experimental
    abstract fun provideTemperature(): Temperature?

    /**
     * This will be called while the editor ui is open.
     * It can be used to enable a location listener to get informed if the location changes
     */
    abstract fun onStart()

    /**
     * This will be called after the editor ui will be closed.
     * It can be used to disable a location listener to stop all weather call in foreground.
     */
    abstract fun onStop()

    /**
     * To display a weather sticker to the user its needed to configure the unit as well.
     * The underlying data is KELVIN. (See {@link WeatherProvider.Unit})
     */
    @Experimental
    abstract fun getShownUnit(): Unit

    /**
     * This method will trigger the engine to check for changes in the temperature
     */
    fun update() {
        // Does nothing while stateHandler is null, so calls before the engine assigns it are
        // silently dropped.
        stateHandler?.get(ProviderState::class)?.updateProvider(PROVIDER_NAME)
    }

    /**
     * An enum for the units representing the weather. The value is configured via [getShownUnit] and
     * used to display the value to the user via (See {@link WeatherProvider})
     */

    enum class Unit {
        /**
         * Describes a Unit which uses FAHRENHEIT as scale
         */
        Fahrenheit {
            // Example: 293.15 K gives 20 °C, and 20 * 9 / 5 + 32 = 68 °F.
            override fun fromKelvin(value: Float) = (value - 273.15f) * 9F / 5F + 32f
            // Inverse of fromKelvin: 68 °F gives 36 * 5 / 9 = 20 °C, which is 293.15 K.
            override fun toKelvin(value: Float) = (value - 32f) * 5F / 9F + 273.15f
        },
        /**
         * Describes a Unit which uses CELSIUS as scale
         */
        Celsius {
            // No range check, so Kelvin values below zero give results below -273.15 °C.
            override fun fromKelvin(value: Float) = value - 273.15f
            override fun toKelvin(value: Float) = value + 273.15f
        },
        /**
         * Describes a Unit which uses KELVIN as scale
         */
        Kelvin {
            // Identity in both directions, because Temperature already stores Kelvin.
            override fun fromKelvin(value: Float) = value
            override fun toKelvin(value: Float) = value
        };

        /**
         * Converts from Kelvin to the unit
         */
        abstract fun fromKelvin(value: Float): Float

        /**
         * Converts from the unit to Kelvin
         */
        abstract fun toKelvin(value: Float): Float
    }

    /**
     * A Temperature that will be used to store the underling data in KELVIN.
     * You can read the temperature value in any supported unit ([Unit.Celsius], [Unit.Fahrenheit], [Unit.Kelvin])
     */
    class Temperature(value: Float, unit: Unit) {

        /**
         * The temperature in KELVIN
         */
        private val kelvin = unit.toKelvin(value)

        /**
         * This returns the tempreature in the given unit
         */
        fun getIn(unit: Unit) = unit.fromKelvin(kelvin)
    }
}
