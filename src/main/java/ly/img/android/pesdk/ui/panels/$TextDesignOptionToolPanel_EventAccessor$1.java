/*
 * Runnable holding a TextDesignOptionToolPanel and an event set. run looks up HistoryState from
 * the event set at run time rather than when the runnable is created, and passes it to
 * onHistoryChanged.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.HistoryState;

/** The main-thread replay that $TextDesignOptionToolPanel_EventAccessor posts on init for the history events. */
final class $TextDesignOptionToolPanel_EventAccessor$1 implements Runnable {
  private final TextDesignOptionToolPanel handler;
  private final EventSetInterface eventSet;

  $TextDesignOptionToolPanel_EventAccessor$1(TextDesignOptionToolPanel handler, EventSetInterface eventSet) {
    this.handler = handler;
    this.eventSet = eventSet;
  }

  @Override
  public void run() {
    handler.onHistoryChanged(eventSet.getStateModel(HistoryState.class));
  }
}
