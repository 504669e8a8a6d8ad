/*
 * Runnable holding an event set and a StickerOptionToolPanel. run does not change the visibility
 * itself; it asks the event set, through setTimeOut with a value of 30, to call the accessor's
 * changeQuickOptionVisibility on the panel later.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/** The main-thread replay that $StickerOptionToolPanel_EventAccessor posts on init: the quick options' visibility (scheduled). */
final class $StickerOptionToolPanel_EventAccessor$5 implements Runnable {
  private final StickerOptionToolPanel handler;
  private final EventSetInterface runner;

  $StickerOptionToolPanel_EventAccessor$5(EventSetInterface runner, StickerOptionToolPanel handler) {
    this.runner = runner;
    this.handler = handler;
  }

  @Override
  public void run() {
    runner.setTimeOut(30, handler, $StickerOptionToolPanel_EventAccessor.changeQuickOptionVisibility);
  }
}
