/*
 * Adapts EventAccessorInterface.Call to
 * $SmartStickerConfig_EventAccessor.callWeatherProviderUpdate. call hands over the event set,
 * settings model and calledByMe flag unchanged and returns nothing; both constructors build the
 * same stateless object.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

final public class SmartStickerConfigEventCallA implements EventAccessorInterface.Call {

  public SmartStickerConfigEventCallA() {}

  @Override
  final public void call(EventSetInterface eventSet, Object settingsModel, boolean calledByMe) {
    $SmartStickerConfig_EventAccessor.callWeatherProviderUpdate(eventSet, settingsModel, calledByMe);
  }

  public SmartStickerConfigEventCallA(int ignored) {}

}
