/*
 * Initialises the SDKs from the licence paths in IMGLYConfig, or from licence text passed in
 * directly, then authorises and checks what is unlocked. With no licence accepted every Feature is
 * refused for both products, the watermark is on, and a locked settings model ignores writes.
 */
package ly.img.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.sdk.IMGLYConfig;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

  @Test
  public void withoutLicenceEveryFeatureIsRefusedAndLockedSettingsIgnoreWrites() {
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    PESDK.initSDK(IMGLYConfig.pesdkLicensePath);
    VESDK.initSDK(IMGLYConfig.vesdkLicensePath);
    IMGLY.authorize();

    for (Feature feature : Feature.values()) {
      assertFalse(feature.name(), IMGLYProduct.PESDK.hasFeature(feature));
      assertFalse(feature.name(), IMGLYProduct.VESDK.hasFeature(feature));
    }
    assertTrue(PESDK.hasWatermark());

    PhotoEditorSettingsList settingsList = new PhotoEditorSettingsList(false);
    ColorAdjustmentSettings adjustments = settingsList.getSettingsModel(ColorAdjustmentSettings.class);
    adjustments.setGamma(2f);
    // Gamma stays at 1 after 2 was written, so the write to the locked model was dropped.
    assertEquals(1f, adjustments.getGamma(), 0f);
    settingsList.release();
  }

  @Test
  public void licenceTextHandedInIsNotAccepted() {
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    // Even licence text that names the filter feature leaves FILTER refused after authorising.
    PESDK.initSDKWithLicenseData("{\"owner\":\"test\",\"features\":[\"filter\"]}");
    IMGLY.authorize();

    assertFalse(PESDK.hasFeature(Feature.FILTER));
  }
}
