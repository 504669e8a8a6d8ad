/*
 * Forwards one event to a static handler: call passes the event set, caller and reset flag
 * unchanged to $MenuToolPanel_EventAccessor.notifyMenuHistory. The int constructor ignores its
 * argument.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class EventCallMenuToolPanelK implements EventAccessorInterface.Call {
  public EventCallMenuToolPanelK() {}

  @Override
  public final void call(EventSetInterface instance, Object caller, boolean isReset) {
    $MenuToolPanel_EventAccessor.notifyMenuHistory(instance, caller, isReset);
  }

  public EventCallMenuToolPanelK(int i) {}
}
