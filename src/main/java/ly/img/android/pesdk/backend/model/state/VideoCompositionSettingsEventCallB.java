/*
 * Adapts EventAccessorInterface.Call to
 * $VideoCompositionSettings_EventAccessor.callSourceChangedOrSourceInfoOnMainThread. call hands
 * over the event set, settings model and calledByMe flag unchanged and returns nothing; both
 * constructors build the same stateless object, the int one ignoring its argument.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

final public class VideoCompositionSettingsEventCallB implements EventAccessorInterface.Call {

  public VideoCompositionSettingsEventCallB() {}

  @Override
  final public void call(EventSetInterface eventSet, Object settingsModel, boolean calledByMe) {
    $VideoCompositionSettings_EventAccessor.callSourceChangedOrSourceInfoOnMainThread(eventSet, settingsModel, calledByMe);
  }

  public VideoCompositionSettingsEventCallB(int ignored) {}

}
