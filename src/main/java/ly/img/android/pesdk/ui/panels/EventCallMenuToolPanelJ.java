/*
 * Bridges the event callback interface to one static method: call hands the event set, caller and
 * reset flag unchanged to $MenuToolPanel_EventAccessor.dispatchBackgroundRemovalUnavailable. Both
 * constructors build the same stateless object.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class EventCallMenuToolPanelJ implements EventAccessorInterface.Call {
  public EventCallMenuToolPanelJ() {}

  @Override
  public final void call(EventSetInterface instance, Object caller, boolean isReset) {
    $MenuToolPanel_EventAccessor.dispatchBackgroundRemovalUnavailable(instance, caller, isReset);
  }

  public EventCallMenuToolPanelJ(int i) {}
}
