/*
 * Wraps a call to the holder's onPositionChanged in a Runnable, so it can run later against the
 * holder it was built with.
 */
package ly.img.android.pesdk.ui.viewholder;

/** The main-thread replay that $ColorViewHolder_EventAccessor posts on init: ColorViewHolder.onPositionChanged. */
final class $ColorViewHolder_EventAccessor$1 implements Runnable {
  private final ColorViewHolder handler;

  $ColorViewHolder_EventAccessor$1(ColorViewHolder handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.onPositionChanged();
  }
}
