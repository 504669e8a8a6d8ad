/*
 * Adapts EventAccessorInterface.Call to $HistoryState_EventAccessor.handleSourceInfoChange. call
 * hands over the event set, settings model and calledByMe flag unchanged and returns nothing; both
 * constructors build the same stateless object.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

final public class HistoryStateEventCallA implements EventAccessorInterface.Call {

  public HistoryStateEventCallA() {}

  @Override
  final public void call(EventSetInterface eventSet, Object settingsModel, boolean calledByMe) {
    $HistoryState_EventAccessor.handleSourceInfoChange(eventSet, settingsModel, calledByMe);
  }

  public HistoryStateEventCallA(int ignored) {}

}
