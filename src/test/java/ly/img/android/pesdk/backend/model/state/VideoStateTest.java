/*
 * Builds a one-track video through Robolectric's MediaExtractor shadow and loads it into a video
 * editor's state. It then checks how VideoState maps a preview time into a trimmed composition
 * part after that part is selected twice.
 */
package ly.img.android.pesdk.backend.model.state;

import static org.junit.Assert.assertEquals;

import android.media.MediaFormat;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.VideoEditorSettingsList;
import ly.img.android.pesdk.backend.model.CompositionPart;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

@RunWith(RobolectricTestRunner.class)
public class VideoStateTest {

  @Test
  public void theSelectedPartSelectedAgainKeepsThePreviewInItsTrim() throws IOException {
    // A one-second video, its one part selected twice, then trimmed to its first half.
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "part.mp4");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // Four bytes are enough for the file to exist behind its Uri; the track format comes from
      // the shadow registration below.
      out.write(new byte[] {0, 0, 0, 24});
    }
    Uri video = Uri.fromFile(file);
    MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 40, 20);
    // KEY_DURATION is in microseconds, so 1,000,000 is one second.
    format.setLong(MediaFormat.KEY_DURATION, 1_000_000L);
    ShadowMediaExtractor.addTrack(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video, null), format, new byte[64]);
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication(), new VideoEditorSettingsList(false));
    stateHandler.getSettingsModel(LoadSettings.class).setSource(video);
    stateHandler.getStateModel(LoadState.class).loadSourceInfo();
    VideoState videoState = stateHandler.getStateModel(VideoState.class);
    // The part at index 0 is the one that is selected twice and trimmed below.
    CompositionPart part = stateHandler.getSettingsModel(VideoCompositionSettings.class).getVideos().get(0);

    videoState.setSelectedPart(part);
    videoState.setSelectedPart(part);
    // A trim end of 500,000,000 ns is 0.5 s, half of the one-second part.
    part.setTrimEndInNano(500_000_000L);

    // The preview loops inside the part's new range: 0.7 s plays as 0.2 s.
    videoState.updatePreviewTime(700_000_000L, false);
    // 700,000,000 ns inside a 500,000,000 ns range wraps to 700 - 500 = 200 million ns.
    assertEquals(200_000_000L, videoState.getPreviewPlayTimeInNano());
  }
}
