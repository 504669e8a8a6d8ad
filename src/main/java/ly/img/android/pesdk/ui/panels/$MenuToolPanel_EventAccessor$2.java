/*
 * Runnable that keeps a MenuToolPanel reference and, when run, calls its
 * onBackgroundRemovalUnavailable with no arguments and no state lookup.
 */
package ly.img.android.pesdk.ui.panels;

/** The main-thread replay that $MenuToolPanel_EventAccessor posts on init: MenuToolPanel.onBackgroundRemovalUnavailable. */
final class $MenuToolPanel_EventAccessor$2 implements Runnable {
  private final MenuToolPanel handler;

  $MenuToolPanel_EventAccessor$2(MenuToolPanel handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.onBackgroundRemovalUnavailable();
  }
}
