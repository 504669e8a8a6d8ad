/*
 * Runnable holding an event set and a MenuToolPanel. run reads UiStateMenu from the event set at
 * the moment it runs, not at construction, and passes it to changeQuickOptionVisibility.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/** The main-thread replay that $MenuToolPanel_EventAccessor posts on init: the quick options follow the tool stack. */
final class $MenuToolPanel_EventAccessor$3 implements Runnable {
  private final EventSetInterface eventSet;
  private final MenuToolPanel handler;

  $MenuToolPanel_EventAccessor$3(EventSetInterface eventSet, MenuToolPanel handler) {
    this.eventSet = eventSet;
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.changeQuickOptionVisibility(eventSet.getStateModel(UiStateMenu.class));
  }
}
