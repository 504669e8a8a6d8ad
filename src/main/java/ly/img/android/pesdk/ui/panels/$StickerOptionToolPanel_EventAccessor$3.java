/*
 * Runnable holding a StickerOptionToolPanel and an event set. run fetches HistoryState from the
 * event set when it executes and passes it to onHistoryChanged, so the panel sees the state of
 * that moment.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.HistoryState;

/** The main-thread replay that $StickerOptionToolPanel_EventAccessor posts on init: the history options. */
final class $StickerOptionToolPanel_EventAccessor$3 implements Runnable {
  private final StickerOptionToolPanel handler;
  private final EventSetInterface runner;

  $StickerOptionToolPanel_EventAccessor$3(StickerOptionToolPanel handler, EventSetInterface runner) {
    this.handler = handler;
    this.runner = runner;
  }

  @Override
  public void run() {
    handler.onHistoryChanged(runner.getStateModel(HistoryState.class));
  }
}
