/*
 * Adapts EventAccessorInterface.Call to
 * $TransformSettings_EventAccessor.callOnMainThreadIfSourceInfo. call hands over the event set,
 * settings model and calledByMe flag unchanged and returns nothing; both constructors build the
 * same stateless object.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

final public class TransformSettingsEventCallB implements EventAccessorInterface.Call {

  public TransformSettingsEventCallB() {}

  @Override
  final public void call(EventSetInterface eventSet, Object settingsModel, boolean calledByMe) {
    $TransformSettings_EventAccessor.callOnMainThreadIfSourceInfo(eventSet, settingsModel, calledByMe);
  }

  public TransformSettingsEventCallB(int ignored) {}

}
