/*
 * Describes a holder of settings models that callers look up by Java or Kotlin class. It also
 * reports the product and available features, resets a settings class and hands out holder
 * references.
 */
package ly.img.android.pesdk.backend.model.state.manager

import kotlin.reflect.KClass
import ly.img.android.Feature
import ly.img.android.IMGLYProduct

interface SettingsHolderInterface : IDocumentSettings {

  /**
   * @param stateClass Gets the Settings Model by Class.
   */
  fun <StateClass : Settings<*>> getSettingsModel(stateClass: Class<StateClass>?): StateClass

  fun <StateClass : Settings<*>> getSettingsModel(stateClass: KClass<StateClass>?): StateClass

  fun reset(settingsClass: Class<out Settings<*>>)

  val product: IMGLYProduct

  fun hasFeature(feature: Feature): Boolean

  fun acquireReference(): SettingsHolderInterface
}
