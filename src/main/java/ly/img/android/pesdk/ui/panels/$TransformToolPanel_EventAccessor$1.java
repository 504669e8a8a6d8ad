/*
 * Runnable holding a TransformToolPanel; run calls updateUi on it, with no arguments and no state
 * lookup.
 */
package ly.img.android.pesdk.ui.panels;

/** The main-thread replay that $TransformToolPanel_EventAccessor posts on init: the flip replay, TransformToolPanel.updateUi. */
final class $TransformToolPanel_EventAccessor$1 implements Runnable {
  private final TransformToolPanel handler;

  $TransformToolPanel_EventAccessor$1(TransformToolPanel handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.updateUi();
  }
}
