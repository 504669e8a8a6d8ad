/*
 * Adapts EventAccessorInterface.Call to $EditorShowState_EventAccessor.handleStateInvalidation.
 * call hands over the event set, settings model and calledByMe flag unchanged and returns nothing;
 * both constructors build the same stateless object.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

final public class EditorShowStateEventCallA implements EventAccessorInterface.Call {

  public EditorShowStateEventCallA() {}

  @Override
  final public void call(EventSetInterface eventSet, Object settingsModel, boolean calledByMe) {
    $EditorShowState_EventAccessor.handleStateInvalidation(eventSet, settingsModel, calledByMe);
  }

  public EditorShowStateEventCallA(int ignored) {}

}
