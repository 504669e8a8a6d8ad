/*
 * Relays provider refresh notices to two audiences: the event system and directly registered
 * OnProviderUpdate listeners. updateProvider dispatches WEATHER_PROVIDER_UPDATE only for the
 * weather provider name, then hands every name to UpdateMap. UpdateMap walks its listeners inside
 * a ThreadUtils.MainThreadRunnable. Listeners are added and removed through the two wrapper
 * methods and kept in the WeakCallSet that UpdateMap extends.
 */
package ly.img.android.pesdk.backend.model.state

import androidx.annotation.MainThread

import ly.img.android.pesdk.annotations.ImglyEvents
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.WeakCallSet

open class ProviderState : ImglyState() {

  val updateListener = UpdateMap()

  @ImglyEvents
  object Event {
    // Yields the event string "SmartStickerConfig.WEATHER_PROVIDER_UPDATE".
    private const val CLASS = "SmartStickerConfig"
    const val WEATHER_PROVIDER_UPDATE = "$CLASS.WEATHER_PROVIDER_UPDATE"

  }

  interface OnProviderUpdate {
    fun onProviderUpdate(providerName: String)
  }

  class UpdateMap : WeakCallSet<OnProviderUpdate>() {
    internal fun onProviderUpdate(providerName: String) {
      // The loop is wrapped in a MainThreadRunnable that is created and invoked at once, and whose
      // run is marked @MainThread.
      object : ThreadUtils.MainThreadRunnable() {
        @MainThread
        override fun run() {
          for (i in this@UpdateMap) {
            i.onProviderUpdate(providerName)
          }
        }
      }.invoke()
    }
  }

  fun addProviderUpdateListener(listener: OnProviderUpdate) {
    updateListener.add(listener)
  }

  fun removeProviderUpdateListener(listener: OnProviderUpdate) {
    updateListener.remove(listener)
  }

  fun updateProvider(providerName: String) {
    // Any other name dispatches no event but still reaches the listeners below.
    when (providerName) {
      WEATHER_PROVIDER_NAME -> dispatchEvent(Event.WEATHER_PROVIDER_UPDATE)
    }
    updateListener.onProviderUpdate(providerName)
  }

  companion object {
    /**
     * Weather provider name for provider update callbacks. See [addProviderUpdateListener] and [updateProvider].
     */
    const val WEATHER_PROVIDER_NAME = "WeatherProvider"
  }
}
