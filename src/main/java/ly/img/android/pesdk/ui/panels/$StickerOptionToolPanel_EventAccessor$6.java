/*
 * Runnable holding a StickerOptionToolPanel; run calls updateSeekBarView on it and needs no state
 * from an event set.
 */
package ly.img.android.pesdk.ui.panels;

/** The main-thread replay that $StickerOptionToolPanel_EventAccessor posts on init: the option list after undo or redo. */
final class $StickerOptionToolPanel_EventAccessor$6 implements Runnable {
  private final StickerOptionToolPanel handler;

  $StickerOptionToolPanel_EventAccessor$6(StickerOptionToolPanel handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.updateSeekBarView();
  }
}
