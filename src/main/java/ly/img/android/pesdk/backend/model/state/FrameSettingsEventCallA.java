/*
 * Adapts EventAccessorInterface.Call to $FrameSettings_EventAccessor.handleAspectInvalidation.
 * call hands over the event set, settings model and calledByMe flag unchanged and returns nothing;
 * both constructors build the same stateless object.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

final public class FrameSettingsEventCallA implements EventAccessorInterface.Call {

  public FrameSettingsEventCallA() {}

  @Override
  final public void call(EventSetInterface eventSet, Object settingsModel, boolean calledByMe) {
    $FrameSettings_EventAccessor.handleAspectInvalidation(eventSet, settingsModel, calledByMe);
  }

  public FrameSettingsEventCallA(int ignored) {}

}
