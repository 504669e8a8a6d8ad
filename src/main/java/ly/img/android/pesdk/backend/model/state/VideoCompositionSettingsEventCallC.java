/*
 * Adapts EventAccessorInterface.Call to
 * $VideoCompositionSettings_EventAccessor.callSourceInfoAvailable. call hands over the event set,
 * settings model and calledByMe flag unchanged and returns nothing; both constructors build the
 * same stateless object, ignoring any int.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

final public class VideoCompositionSettingsEventCallC implements EventAccessorInterface.Call {

  public VideoCompositionSettingsEventCallC() {}

  @Override
  final public void call(EventSetInterface eventSet, Object settingsModel, boolean calledByMe) {
    $VideoCompositionSettings_EventAccessor.callSourceInfoAvailable(eventSet, settingsModel, calledByMe);
  }

  public VideoCompositionSettingsEventCallC(int ignored) {}

}
