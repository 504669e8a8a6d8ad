/*
 * Runnable holding a TransformToolPanel; run calls onAspectChanged on it, with no arguments and no
 * state lookup.
 */
package ly.img.android.pesdk.ui.panels;

/** The main-thread replay that $TransformToolPanel_EventAccessor posts on init: the aspect replay, TransformToolPanel.onAspectChanged. */
final class $TransformToolPanel_EventAccessor$2 implements Runnable {
  private final TransformToolPanel handler;

  $TransformToolPanel_EventAccessor$2(TransformToolPanel handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.onAspectChanged();
  }
}
