/*
 * Adapts EventAccessorInterface.Call to $LoadState_EventAccessor.loadSourceInfoOnWorker. call
 * hands over the event set, settings model and calledByMe flag unchanged and returns nothing; both
 * constructors build the same stateless object.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

final public class LoadStateEventCallA implements EventAccessorInterface.Call {

  public LoadStateEventCallA() {}

  @Override
  final public void call(EventSetInterface eventSet, Object settingsModel, boolean calledByMe) {
    $LoadState_EventAccessor.loadSourceInfoOnWorker(eventSet, settingsModel, calledByMe);
  }

  public LoadStateEventCallA(int ignored) {}

}
