/*
 * Checks that LoadState reports the type and size of a decoded image source. A source file that
 * does not exist must be reported as BROKEN, with a zero size and exactly one SOURCE_IS_BROKEN
 * event.
 */
package ly.img.android.pesdk.backend.model.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

@RunWith(RobolectricTestRunner.class)
public class LoadStateTest {

  @Test
  public void decodedImageGivesItsTypeAndSize() throws Exception {
    // The helper writes a 30x50 PNG and sets it as the source, so the size must read back as 30 by
    // 50.
    StateHandler stateHandler = TransformSettingsTest.sessionWithImage("load.png", 30, 50);
    LoadState loadState = stateHandler.getStateModel(LoadState.class);

    assertEquals(LoadState.SourceType.IMAGE, loadState.getSourceType());
    assertEquals(30, loadState.getSourceSize().width);
    assertEquals(50, loadState.getSourceSize().height);
  }

  @Test
  public void unreadableSourceIsBrokenAndSaysSo() throws Exception {
    StateHandler stateHandler = TransformSettingsTest.sessionWithImage("first.png", 10, 10);
    List<String> events = new ArrayList<>();
    // Only SOURCE_IS_BROKEN is subscribed, so the list counts just broken-source events.
    stateHandler.registerEventCallback((event, isRevert) -> events.add(event), LoadState.Event.SOURCE_IS_BROKEN);
    // The file is never written, so decoding it must fail.
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png");

    stateHandler.getSettingsModel(LoadSettings.class).setSource(Uri.fromFile(file));

    LoadState loadState = stateHandler.getStateModel(LoadState.class);
    assertEquals(LoadState.SourceType.BROKEN, loadState.getSourceType());
    assertTrue(loadState.getSourceSize().isZero());
    // Exactly one event means that the failure is announced once per source change.
    assertEquals(1, events.size());
  }
}
