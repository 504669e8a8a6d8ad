/*
 * Runnable holding a StickerOptionToolPanel; run calls updateColor on it with no arguments and no
 * state lookup.
 */
package ly.img.android.pesdk.ui.panels;

/** The main-thread replay that $StickerOptionToolPanel_EventAccessor posts on init: the sticker colours. */
final class $StickerOptionToolPanel_EventAccessor$8 implements Runnable {
  private final StickerOptionToolPanel handler;

  $StickerOptionToolPanel_EventAccessor$8(StickerOptionToolPanel handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.updateColor();
  }
}
