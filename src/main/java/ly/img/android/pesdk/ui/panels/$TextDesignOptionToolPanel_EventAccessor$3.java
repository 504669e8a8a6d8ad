/*
 * Runnable holding an event set and a TextDesignOptionToolPanel. run reads UiStateMenu from the
 * event set only when it executes and passes it to changeQuickOptionVisibility.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/** The main-thread replay that $TextDesignOptionToolPanel_EventAccessor posts on init for the tool stack. */
final class $TextDesignOptionToolPanel_EventAccessor$3 implements Runnable {
  private final EventSetInterface eventSet;
  private final TextDesignOptionToolPanel handler;

  $TextDesignOptionToolPanel_EventAccessor$3(EventSetInterface eventSet, TextDesignOptionToolPanel handler) {
    this.eventSet = eventSet;
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.changeQuickOptionVisibility(eventSet.getStateModel(UiStateMenu.class));
  }
}
