/*
 * Adapts EventAccessorInterface.Call to $LayerListSettings_EventAccessor.handleImageRectChange.
 * call hands over the event set, settings model and calledByMe flag unchanged and returns nothing;
 * both constructors build the same stateless object.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

final public class LayerListSettingsEventCallA implements EventAccessorInterface.Call {

  public LayerListSettingsEventCallA() {}

  @Override
  final public void call(EventSetInterface eventSet, Object settingsModel, boolean calledByMe) {
    $LayerListSettings_EventAccessor.handleImageRectChange(eventSet, settingsModel, calledByMe);
  }

  public LayerListSettingsEventCallA(int ignored) {}

}
