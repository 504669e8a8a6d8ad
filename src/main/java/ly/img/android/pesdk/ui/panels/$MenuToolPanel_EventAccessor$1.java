/*
 * Runnable that keeps a MenuToolPanel reference and, when run, calls its
 * onBackgroundRemovalAvailable with no arguments and no state lookup.
 */
package ly.img.android.pesdk.ui.panels;

/** The main-thread replay that $MenuToolPanel_EventAccessor posts on init: MenuToolPanel.onBackgroundRemovalAvailable. */
final class $MenuToolPanel_EventAccessor$1 implements Runnable {
  private final MenuToolPanel handler;

  $MenuToolPanel_EventAccessor$1(MenuToolPanel handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.onBackgroundRemovalAvailable();
  }
}
