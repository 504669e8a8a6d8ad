/*
 * Runnable holding a VideoTrimToolPanel; run calls updatePlayState on it, with no arguments and no
 * state lookup.
 */
package ly.img.android.pesdk.ui.panels;

/** The main-thread replay that $VideoTrimToolPanel_EventAccessor posts on init for a video start or stop: VideoTrimToolPanel.updatePlayState. */
final class $VideoTrimToolPanel_EventAccessor$1 implements Runnable {
  private final VideoTrimToolPanel handler;

  $VideoTrimToolPanel_EventAccessor$1(VideoTrimToolPanel handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.updatePlayState();
  }
}
