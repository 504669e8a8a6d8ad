/*
 * Checks that a video export without a licence ignores a trim and writes every frame of the
 * source. video writes a tiny file and registers a 40x20, one-second, 10 fps AVC track for its URI
 * with Robolectric's ShadowMediaExtractor, so the format the editor reads is the one given there.
 * The test then loads the source info, sets a trim and the output on a headless session, and
 * saves. It checks the result URI, the trim start read back and the output's byte length.
 */
package ly.img.android.pesdk.backend.operator.rox.saver;

import static org.junit.Assert.assertEquals;

import android.media.MediaFormat;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.VideoEditorSettingsList;
import ly.img.android.pesdk.backend.model.state.EditorSaveState;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.TrimSettings;
import ly.img.android.pesdk.backend.model.state.VideoEditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoxSaverVideoTest {

  /** A one-second 40x20 video at 10 frames a second, as the phone's media extractor reads it. */
  private static Uri video(String name) throws IOException {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      // Four bytes are written so that a file exists at the URI.
      out.write(new byte[] {0, 0, 0, 24});
    }
    Uri uri = Uri.fromFile(file);
    MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 40, 20);
    // KEY_DURATION is in microseconds, so 1_000_000 is one second; at 10 frames a second that
    // makes 10 frames.
    format.setLong(MediaFormat.KEY_DURATION, 1_000_000L);
    format.setInteger(MediaFormat.KEY_FRAME_RATE, 10);
    // The track is keyed by a DataSource built from the same URI that is loaded later, so the
    // extractor reports this format for the source.
    ShadowMediaExtractor.addTrack(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri, null), format, new byte[64]);
    return uri;
  }

  @Test
  public void unlicensedVideoExportRefusesTheTrimAndWritesEveryFrameOfTheVideo() throws IOException {
    Uri source = video("export-in.mp4");
    File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "export-out.mp4");
    output.delete();
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication(), new VideoEditorSettingsList(false));
    stateHandler.getStateModel(TransformSettings.class);
    stateHandler.getSettingsModel(LoadSettings.class).setSource(source);
    // The source info is loaded after the source is set and before the trim is set.
    stateHandler.getStateModel(LoadState.class).loadSourceInfo();
    TrimSettings trim = stateHandler.getSettingsModel(TrimSettings.class);
    // A trim that was kept would run from 0.3 to 0.8 s, five frames at 10 a second (0.3 to 0.7).
    // The checks below show it was not kept.
    trim.setStartTimeInNanoseconds(300_000_000L);
    trim.setEndTimeInNanoseconds(800_000_000L);
    VideoEditorSaveSettings saveSettings = stateHandler.getSettingsModel(VideoEditorSaveSettings.class);
    saveSettings.setOutputToUri(Uri.fromFile(output));
    EditorSaveState saveState = stateHandler.getStateModel(EditorSaveState.class);
    List<Uri> saved = new ArrayList<>();

    saveState.prepareOutputHeadless();
    saveState.saveResult(RuntimeEnvironment.getApplication(), (handler, input, result) -> {
      saved.add(result);
      return kotlin.Unit.INSTANCE;
    });

    // The callback hands back the URI that was written, the one set on the save settings.
    assertEquals(Uri.fromFile(output), saved.get(0));
    // With no licence the trim is refused, so all of the second at 10 frames a second is exported:
    // the frames at 0.0 to 0.9 s, each at the video's 40x20 (the encoder stand-in writes a frame as
    // its ARGB pixels).
    assertEquals(0L, trim.getStartTimeInNanoseconds());
    // That is 10 × 40 × 20 × 4 = 32000 bytes; the five trimmed frames would have given 16000.
    assertEquals(10 * 40 * 20 * 4, output.length());
  }
}
