/*
 * Wraps a call to the holder's onColorValueChanged in a Runnable that keeps the holder until it
 * runs.
 */
package ly.img.android.pesdk.ui.viewholder;

/** The main-thread replay that $ColorViewHolder_EventAccessor posts on init: ColorViewHolder.onColorValueChanged. */
final class $ColorViewHolder_EventAccessor$2 implements Runnable {
  private final ColorViewHolder handler;

  $ColorViewHolder_EventAccessor$2(ColorViewHolder handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.onColorValueChanged();
  }
}
