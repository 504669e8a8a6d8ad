/*
 * Bridges the event callback interface to one static method: call hands the event set, caller and
 * reset flag unchanged to $VideoTrimToolPanel_EventAccessor.dispatchTimeViewsUpdate. Both
 * constructors build the same stateless object, keeping no state.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class EventCallVideoTrimToolPanelC implements EventAccessorInterface.Call {
  public EventCallVideoTrimToolPanelC() {}

  @Override
  public final void call(EventSetInterface instance, Object caller, boolean isReset) {
    $VideoTrimToolPanel_EventAccessor.dispatchTimeViewsUpdate(instance, caller, isReset);
  }

  public EventCallVideoTrimToolPanelC(int i) {}
}
