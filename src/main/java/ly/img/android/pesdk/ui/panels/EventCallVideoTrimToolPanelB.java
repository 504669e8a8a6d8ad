/*
 * Bridges the event callback interface to one static method: call hands the event set, caller and
 * reset flag unchanged to $VideoTrimToolPanel_EventAccessor.dispatchTimeViews. Both constructors
 * build the same stateless object.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class EventCallVideoTrimToolPanelB implements EventAccessorInterface.Call {
  public EventCallVideoTrimToolPanelB() {}

  @Override
  public final void call(EventSetInterface instance, Object caller, boolean isReset) {
    $VideoTrimToolPanel_EventAccessor.dispatchTimeViews(instance, caller, isReset);
  }

  public EventCallVideoTrimToolPanelB(int i) {}
}
