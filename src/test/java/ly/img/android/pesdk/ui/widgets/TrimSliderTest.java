/*
 * Drives the video editor's trim slider on a fake one-second video. ShadowMediaExtractor is given
 * a track for a tiny file, the editor activity starts on it, and a TrimSlider is built by hand and
 * added to the content view at 1000 by 100 pixels. A drag on the timeline must move the video's
 * seek time, and a drag of the start thumb must leave the trim start at zero. The drag helper
 * sends a down, one move and an up with made-up event times, then runs the main looper.
 */
package ly.img.android.pesdk.ui.widgets;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaFormat;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import ly.img.android.IMGLYAutoInit;
import ly.img.android.pesdk.VideoEditorSettingsList;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.TrimSettings;
import ly.img.android.pesdk.backend.model.state.VideoState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.activity.ImgLyIntent;
import ly.img.android.pesdk.ui.activity.VideoEditorActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrimSliderTest {

  /**
   * Sends one ACTION_DOWN, a single ACTION_MOVE and an ACTION_UP at half the view's height. The
   * event times are set 400 and 500 ms after the down without any real wait, and the looper run
   * lets the slider's posted updates land.
   */
  private static void drag(View view, float fromX, float toX) {
    long time = SystemClock.uptimeMillis();
    float y = view.getHeight() / 2f;
    view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_MOVE, toX, y, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, toX, y, 0));
    shadowOf(getMainLooper()).idle();
  }

  @Test
  public void dragAlongTheTimelineSeeksTheVideoAndDragOfTheStartThumbIsRefusedWithNoLicence() throws Exception {
    Robolectric.setupContentProvider(IMGLYAutoInit.class, "com.zenvotro.zunucamera.IMGLYAutoInit");
    // A one-second 40x20 video at 10 frames a second.
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "trim.mp4");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // Whatever the bytes, what the editor reads of this file comes from the track registered for
      // its URI below.
      out.write(new byte[] {0, 0, 0, 24});
    }
    Uri video = Uri.fromFile(file);
    MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 40, 20);
    // KEY_DURATION is in microseconds, so 1,000,000 is one second.
    format.setLong(MediaFormat.KEY_DURATION, 1_000_000L);
    format.setInteger(MediaFormat.KEY_FRAME_RATE, 10);
    // The track is tied to this file's data source, with 64 zero bytes as its sample data.
    ShadowMediaExtractor.addTrack(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video, null), format, new byte[64]);
    VideoEditorSettingsList settingsList = new VideoEditorSettingsList(false);
    settingsList.getSettingsModel(LoadSettings.class).setSource(video);
    ImgLyIntent intent = new ImgLyIntent(RuntimeEnvironment.getApplication(), VideoEditorActivity.class);
    intent.setSettingsList(settingsList);

    try (ActivityController<VideoEditorActivity> controller =
             Robolectric.buildActivity(VideoEditorActivity.class, intent.getIntent()).setup()) {
      shadowOf(getMainLooper()).idle();
      StateHandler stateHandler = controller.get().getStateHandler();
      // What the preview asks for once it is ready (the GL preview is not in the editor's layout).
      stateHandler.getStateModel(LoadState.class).loadSourceInfo();
      // The slider is not part of the editor's layout here, so one is built on the activity and
      // added by hand.
      TrimSlider slider = new TrimSlider(controller.get());
      // Auto zoom is switched off before layout; the positions used below treat the full
      // 1000-pixel width as the one-second timeline.
      slider.setAutoZoomEnabled(false);
      ((ViewGroup) controller.get().findViewById(android.R.id.content)).addView(slider, new ViewGroup.LayoutParams(1000, 100));
      shadowOf(getMainLooper()).idle();

      // From the middle of the timeline to three quarters of it: the video seeks to about 0.75 s.
      drag(slider, 500, 750);
      long seek = stateHandler.getStateModel(VideoState.class).getSeekTimeInNano();
      // 750 of 1000 pixels gives 750,000,000 ns; the check allows anything between 0.6 and 0.9 s
      // and prints the value on failure.
      assertTrue("seek " + seek, seek > 600_000_000L && seek < 900_000_000L);

      // The start thumb at the left end, dragged right: the licence refuses the trim.
      drag(slider, 2, 500);
      // Still zero after the drag, so the trim start was refused.
      assertEquals(0L, stateHandler.getSettingsModel(TrimSettings.class).getStartTimeInNanoseconds());
    }
  }
}
