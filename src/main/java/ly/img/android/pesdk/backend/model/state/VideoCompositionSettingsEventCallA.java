/*
 * Adapts EventAccessorInterface.Call to $VideoCompositionSettings_EventAccessor.callSourceChanged.
 * call hands over the event set, settings model and calledByMe flag unchanged and returns nothing;
 * both constructors build the same stateless object, ignoring any int.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

final public class VideoCompositionSettingsEventCallA implements EventAccessorInterface.Call {

  public VideoCompositionSettingsEventCallA() {}

  @Override
  final public void call(EventSetInterface eventSet, Object settingsModel, boolean calledByMe) {
    $VideoCompositionSettings_EventAccessor.callSourceChanged(eventSet, settingsModel, calledByMe);
  }

  public VideoCompositionSettingsEventCallA(int ignored) {}

}
