/*
 * Bridges the event callback interface to one static method: call hands the event set, caller and
 * reset flag unchanged to $MenuToolPanel_EventAccessor.dispatchBackgroundRemovalAvailable. Both
 * constructors build the same stateless object.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

public final class EventCallMenuToolPanelH implements EventAccessorInterface.Call {
  public EventCallMenuToolPanelH() {}

  @Override
  public final void call(EventSetInterface instance, Object caller, boolean isReset) {
    $MenuToolPanel_EventAccessor.dispatchBackgroundRemovalAvailable(instance, caller, isReset);
  }

  public EventCallMenuToolPanelH(int i) {}
}
