/*
 * Checks that FilterSettings, in a session without a licence, ignores changes. The intensity stays
 * at 1 and the filter stays the none filter.
 */
package ly.img.android.pesdk.backend.model.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.filter.FilterAsset;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

@RunWith(RobolectricTestRunner.class)
public class FilterSettingsTest {

  @Test
  public void withoutALicenceFilterChangesAreRefused() {
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication(), new PhotoEditorSettingsList(false));
    FilterSettings settings = stateHandler.getSettingsModel(FilterSettings.class);

    // The settings list was built with false, so filters are not allowed.
    assertFalse(settings.isAllowedWithLicensed());
    // A refused setter leaves the default intensity of 1, which the zero-delta assertion pins
    // exactly.
    settings.setIntensity(0.5f);
    assertEquals(1f, settings.getIntensity(), 0f);
    assertSame(FilterAsset.NONE_FILER, settings.getFilter());
  }
}
