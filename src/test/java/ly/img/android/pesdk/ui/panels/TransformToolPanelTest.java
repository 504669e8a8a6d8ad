/*
 * Checks the transform tool without an activity. The SDK is set up by hand, a StateHandler and a
 * TransformToolPanel are built on a default settings list, and an aspect item is handed straight
 * to onItemClick. The transform settings must stay on free crop, with the refusal logged under the
 * IMGLY tag.
 */
package ly.img.android.pesdk.ui.panels;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigAspect;

@RunWith(RobolectricTestRunner.class)
public class TransformToolPanelTest {

  @Test
  public void choosingAnAspectSetsItOnTheTransformWhichRefusesWithoutALicence() {
    // With no activity or content provider here, the SDK is initialised directly before the
    // StateHandler is built.
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication(), new PhotoEditorSettingsList(false));
    TransformSettings transform = stateHandler.getSettingsModel(TransformSettings.class);
    TransformToolPanel panel = new TransformToolPanel(stateHandler);
    ShadowLog.clear();

    // The square entry of the default aspect list, as a tap on it hands it to the panel.
    panel.onItemClick(stateHandler.getSettingsModel(UiConfigAspect.class).getAspectList().findById("imgly_crop_1_1"));

    // Still free crop after the square aspect was chosen, because the settings refused it.
    assertTrue(transform.getAspectConfig().isFreeCrop());
    assertTrue(ShadowLog.getLogsForTag("IMGLY").stream()
        .anyMatch(log -> log.msg.contains("doesn't allow editing TransformSettings")));
  }
}
