/*
 * Adapts EventAccessorInterface.Call to $EditorShowState_EventAccessor.invalidateImageRectOnLoad.
 * call hands over the event set, settings model and calledByMe flag unchanged and returns nothing;
 * both constructors build the same stateless object.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

final public class EditorShowStateEventCallB implements EventAccessorInterface.Call {

  public EditorShowStateEventCallB() {}

  @Override
  final public void call(EventSetInterface eventSet, Object settingsModel, boolean calledByMe) {
    $EditorShowState_EventAccessor.invalidateImageRectOnLoad(eventSet, settingsModel, calledByMe);
  }

  public EditorShowStateEventCallB(int ignored) {}

}
