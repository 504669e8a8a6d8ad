/*
 * Runnable holding a StickerOptionToolPanel; run calls onBackgroundRemovalStatusChanged on it and
 * takes no state from any event set.
 */
package ly.img.android.pesdk.ui.panels;

/** The main-thread replay that $StickerOptionToolPanel_EventAccessor posts on init: the background-removal support. */
final class $StickerOptionToolPanel_EventAccessor$1 implements Runnable {
  private final StickerOptionToolPanel handler;

  $StickerOptionToolPanel_EventAccessor$1(StickerOptionToolPanel handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.onBackgroundRemovalStatusChanged();
  }
}
