/*
 * Adapts EventAccessorInterface.Call to $TransformSettings_EventAccessor.callImageRectChanged.
 * call hands over the event set, settings model and calledByMe flag unchanged and returns nothing;
 * both constructors build the same stateless object.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

final public class TransformSettingsEventCallA implements EventAccessorInterface.Call {

  public TransformSettingsEventCallA() {}

  @Override
  final public void call(EventSetInterface eventSet, Object settingsModel, boolean calledByMe) {
    $TransformSettings_EventAccessor.callImageRectChanged(eventSet, settingsModel, calledByMe);
  }

  public TransformSettingsEventCallA(int ignored) {}

}
