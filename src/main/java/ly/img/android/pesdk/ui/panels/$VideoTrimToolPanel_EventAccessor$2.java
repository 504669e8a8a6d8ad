/*
 * Runnable holding a VideoTrimToolPanel; run calls updateTimeViews on it, with no arguments and no
 * state lookup.
 */
package ly.img.android.pesdk.ui.panels;

/** The main-thread replay that $VideoTrimToolPanel_EventAccessor posts on init for the time events: VideoTrimToolPanel.updateTimeViews. */
final class $VideoTrimToolPanel_EventAccessor$2 implements Runnable {
  private final VideoTrimToolPanel handler;

  $VideoTrimToolPanel_EventAccessor$2(VideoTrimToolPanel handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.updateTimeViews();
  }
}
