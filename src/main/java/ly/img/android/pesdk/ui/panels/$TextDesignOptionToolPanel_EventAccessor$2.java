/*
 * Runnable holding a TextDesignOptionToolPanel; run calls onLayerOrderChange on it and reads no
 * state.
 */
package ly.img.android.pesdk.ui.panels;

/** The main-thread replay that $TextDesignOptionToolPanel_EventAccessor posts on init for the layer-list events. */
final class $TextDesignOptionToolPanel_EventAccessor$2 implements Runnable {
  private final TextDesignOptionToolPanel handler;

  $TextDesignOptionToolPanel_EventAccessor$2(TextDesignOptionToolPanel handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.onLayerOrderChange();
  }
}
