/*
 * Runnable holding a StickerOptionToolPanel; run calls onBackgroundRemovalToggle on it and reads
 * nothing else.
 */
package ly.img.android.pesdk.ui.panels;

/** The main-thread replay that $StickerOptionToolPanel_EventAccessor posts on init: the remove-background state. */
final class $StickerOptionToolPanel_EventAccessor$2 implements Runnable {
  private final StickerOptionToolPanel handler;

  $StickerOptionToolPanel_EventAccessor$2(StickerOptionToolPanel handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.onBackgroundRemovalToggle();
  }
}
