/*
 * Forwards each event call unchanged to the static notifyMenuUpdate of
 * $MenuToolPanel_EventAccessor, passing the event set, the target object and the dirty flag; the
 * int constructor ignores its argument.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * @exclude
 */
public final class MenuToolPanelEventCall implements EventAccessorInterface.Call {
  public MenuToolPanelEventCall() {
  }

  public MenuToolPanelEventCall(int i) {
  }

  @Override
  public final void call(EventSetInterface eventSetInterface, Object obj, boolean listenerIsDirty) {
    $MenuToolPanel_EventAccessor.notifyMenuUpdate(eventSetInterface, obj, listenerIsDirty);
  }
}
