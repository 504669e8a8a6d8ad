/*
 * Checks that VideoEditorSaveSettings switches from a user URI to gallery output. With gallery
 * output it must use a video file name pattern and drop the URI set earlier.
 */
package ly.img.android.pesdk.backend.model.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.VideoEditorSettingsList;
import ly.img.android.pesdk.backend.model.constant.OutputType;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

@RunWith(RobolectricTestRunner.class)
public class SaveSettingsTest {

  @Test
  public void galleryOutputOfTheVideoEditorTakesAVideoNameAndDropsAnEarlierUri() {
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication(), new VideoEditorSettingsList(false));
    VideoEditorSaveSettings settings = stateHandler.getSettingsModel(VideoEditorSaveSettings.class);

    // Setting an explicit URI selects the USER_URI output type.
    settings.setOutputToUri(Uri.parse("file:///cache/out.mp4"));
    assertEquals(OutputType.USER_URI, settings.getOutputType());

    settings.setOutputToGallery(Environment.DIRECTORY_DCIM);
    assertEquals(OutputType.GALLERY_URI, settings.getOutputType());
    // The gallery name is a pattern with a vid_ prefix and a date-time placeholder, filled in at
    // export.
    assertEquals("vid_<yyyy_MM_dd_HH_mm_ss>", settings.getOutputName());
    // The earlier user URI must be cleared, so it is not used as the target for gallery output.
    assertNull(settings.getOutputUri());
  }
}
