/*
 * Stores which WeatherProvider class smart stickers use and builds a provider instance from it
 * through a SingletonReference factory, wired to this config's settings handler. Setting a new
 * class calls forceDestroy on that reference. When the weather-provider update event fires, each
 * image sticker layer whose source has a WeatherProvider is refreshed on the main thread while the
 * layer list's read lock is held. startProvider and stopProvider pass their call on to the current
 * provider.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.smart.WeatherProvider
import ly.img.android.pesdk.utils.SingletonReference
import ly.img.android.pesdk.utils.ThreadUtils

open class SmartStickerConfig @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartStickerConfig> = object : Parcelable.Creator<SmartStickerConfig> {

            override fun createFromParcel(source: Parcel): SmartStickerConfig {
                return SmartStickerConfig(source)
            }

            override fun newArray(size: Int): Array<SmartStickerConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Starts as the base WeatherProvider class itself, so the factory below instantiates that
     * class until another one is set.
     */
    private var weatherProviderClassValue: Class<out WeatherProvider>? by ValueImp(
            WeatherProvider::class.java,
            Class::class.java,
            RevertStrategy.PRIMITIVE,
            true,
            arrayOf(),
            null, null, null, null, null
    )

    private val weatherProviderSingletonReference: SingletonReference<WeatherProvider> = SingletonReference {
        // newInstance needs a no-argument constructor; the new provider gets this config's
        // settingsHandler as its stateHandler before it is returned.
        weatherProviderClassValue?.newInstance()?.also {
            it.stateHandler = settingsHandler
        }
    }

    /**
     * Here you can set a custom [WeatherProvider] class which is used to determine the current
     * weather status.
     *
     * Setting `null` keeps the current class, but the provider instance is recreated.
     */
    var weatherProviderClass: Class<out WeatherProvider>?
        get() = this.weatherProviderClassValue
        set(value) {
            if (value != null) {
                this.weatherProviderClassValue = value
            }
            weatherProviderSingletonReference.forceDestroy()
        }

    val weatherProvider: WeatherProvider? by weatherProviderSingletonReference

    @OnEvent("SmartStickerConfig.WEATHER_PROVIDER_UPDATE")
    fun onWeatherProviderUpdate() {
        getStateModel(LayerListSettings::class.java).apply {
            // The read lock is taken before iterating layerSettingsList and released in finally,
            // so an exception from a refresh still frees it.
            acquireLayerReadLock()
            try {
                for (settings in this.layerSettingsList) {
                    if (settings is ImageStickerLayerSettings) {
                        if (settings.stickerConfig.stickerSource.hasProvider("WeatherProvider")) {
                            // Only stickers whose source has a WeatherProvider are refreshed, each
                            // on the main thread.
                            ThreadUtils.syncWithMainThread {
                                settings.refreshContent()
                            }
                        }
                    }
                }
            } finally {
                releaseLayerReadLock()
            }
        }
    }

    fun startProvider() {
        // If weatherProvider is null, this call does nothing, and the same holds for stopProvider.
        weatherProvider?.onStart()
    }

    fun stopProvider() {
        weatherProvider?.onStop()
    }
}
