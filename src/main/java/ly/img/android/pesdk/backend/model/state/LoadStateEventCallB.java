/*
 * Adapts EventAccessorInterface.Call to $LoadState_EventAccessor.loadSourceInfo2. call hands over
 * the event set, settings model and calledByMe flag unchanged and returns nothing; both
 * constructors build one stateless object.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

final public class LoadStateEventCallB implements EventAccessorInterface.Call {

  public LoadStateEventCallB() {}

  @Override
  final public void call(EventSetInterface eventSet, Object settingsModel, boolean calledByMe) {
    $LoadState_EventAccessor.loadSourceInfo2(eventSet, settingsModel, calledByMe);
  }

  public LoadStateEventCallB(int ignored) {}

}
