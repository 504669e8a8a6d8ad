/*
 * Builds a video editor session and checks that AudioOverlaySettings clamps the audio level into
 * the range from -1 to 1. Values inside the range are stored exactly as given.
 */
package ly.img.android.pesdk.backend.model.state;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.VideoEditorSettingsList;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

@RunWith(RobolectricTestRunner.class)
public class AudioOverlaySettingsTest {

  @Test
  public void audioLevelIsKeptBetweenMinusOneAndOne() {
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    // Passing false to the settings list constructor gives an editor without a licence, as in the
    // other tests here.
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication(), new VideoEditorSettingsList(false));
    AudioOverlaySettings settings = stateHandler.getSettingsModel(AudioOverlaySettings.class);

    // 1.5 lies above the range and is expected to be stored as 1; likewise -3 is expected as -1.
    settings.setAudioLevel(1.5f);
    assertEquals(1f, settings.getAudioLevel(), 0f);
    settings.setAudioLevel(-3f);
    assertEquals(-1f, settings.getAudioLevel(), 0f);
    // 0.25 lies inside the range and must pass through exactly, hence the zero delta.
    settings.setAudioLevel(0.25f);
    assertEquals(0.25f, settings.getAudioLevel(), 0f);
  }
}
