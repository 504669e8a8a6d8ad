/*
 * Adapts EventAccessorInterface.Call to $LayerListSettings_EventAccessor.applyImageRect. call
 * hands over the event set, settings model and calledByMe flag unchanged and returns nothing; both
 * constructors build the same stateless object.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

final public class LayerListSettingsEventCallB implements EventAccessorInterface.Call {

  public LayerListSettingsEventCallB() {}

  @Override
  final public void call(EventSetInterface eventSet, Object settingsModel, boolean calledByMe) {
    $LayerListSettings_EventAccessor.applyImageRect(eventSet, settingsModel, calledByMe);
  }

  public LayerListSettingsEventCallB(int ignored) {}

}
