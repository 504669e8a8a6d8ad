/*
 * Bridges the event callback interface to one static method: call hands the event set, caller and
 * reset flag unchanged to $VideoTrimToolPanel_EventAccessor.dispatchSourceInfo. Both constructors
 * build the same stateless object.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class EventCallVideoTrimToolPanelF implements EventAccessorInterface.Call {
  public EventCallVideoTrimToolPanelF() {}

  @Override
  public final void call(EventSetInterface instance, Object caller, boolean isReset) {
    $VideoTrimToolPanel_EventAccessor.dispatchSourceInfo(instance, caller, isReset);
  }

  public EventCallVideoTrimToolPanelF(int i) {}
}
