/*
 * Adapts EventAccessorInterface.Call to
 * $SmartStickerConfig_EventAccessor.callWeatherProviderUpdateIfInit. call hands over the event
 * set, settings model and calledByMe flag unchanged and returns nothing; both constructors build
 * the same stateless object, ignoring any int.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

final public class SmartStickerConfigEventCallB implements EventAccessorInterface.Call {

  public SmartStickerConfigEventCallB() {}

  @Override
  final public void call(EventSetInterface eventSet, Object settingsModel, boolean calledByMe) {
    $SmartStickerConfig_EventAccessor.callWeatherProviderUpdateIfInit(eventSet, settingsModel, calledByMe);
  }

  public SmartStickerConfigEventCallB(int ignored) {}

}
