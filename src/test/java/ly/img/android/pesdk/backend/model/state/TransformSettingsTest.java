/*
 * Provides sessionWithImage, which other tests reuse, and checks TransformSettings on it. When a
 * source is loaded, the event chain from LoadSettings through LoadState must set the crop to the
 * whole image. Crop, turn and flip changes must be refused without a licence, while the edit mode
 * still switches.
 */
package ly.img.android.pesdk.backend.model.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

@RunWith(RobolectricTestRunner.class)
public class TransformSettingsTest {

  /** An editor session (no licence) whose source is a PNG of the given size. */
  static StateHandler sessionWithImage(String name, int width, int height) throws IOException {
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication(), new PhotoEditorSettingsList(false));
    // The file goes into the app cache dir; a second call with the same name overwrites it.
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      // A blank bitmap of the requested size is written as a lossless PNG, so the decoded size is
      // exact.
      Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    stateHandler.getStateModel(LoadState.class);
    // Both models are requested before the source is set, so they exist and can react to the
    // source events it dispatches.
    stateHandler.getStateModel(TransformSettings.class);
    stateHandler.getSettingsModel(LoadSettings.class).setSource(Uri.fromFile(file));
    // The source is set last; by then the event chain has run and the crop reflects the image.
    return stateHandler;
  }

  private static RectF crop(TransformSettings settings) {
    // getCropRect fills the given MultiRect, which is copied into a RectF so it can be compared
    // with equals.
    return new RectF(settings.getCropRect(MultiRect.obtain()));
  }

  @Test
  public void sourceInfoReachesTheTransformHandlerAndCropsTheWholeImage() throws IOException {
    // LoadSettings.SOURCE -> $LoadState_EventAccessor -> LoadState.SOURCE_INFO -> $TransformSettings_EventAccessor
    StateHandler stateHandler = sessionWithImage("transform.png", 40, 20);
    TransformSettings transform = stateHandler.getSettingsModel(TransformSettings.class);

    // The crop covers the whole 40x20 image, and as it is the default, hasNonDefaults stays false.
    assertEquals(new RectF(0, 0, 40, 20), crop(transform));
    assertFalse(transform.hasNonDefaults());
  }

  @Test
  public void cropTurnAndFlipAreRefusedWithoutALicence() throws IOException {
    StateHandler stateHandler = sessionWithImage("refused.png", 40, 20);
    TransformSettings transform = stateHandler.getSettingsModel(TransformSettings.class);

    transform.setAspect(new CropAspectAsset("imgly_crop_1_1", 1, 1, false));
    // A square aspect, a turn and a flip are all attempted, and each is expected to be ignored.
    transform.changeOrientationCCW();
    transform.flipHorizontal();

    assertEquals(new RectF(0, 0, 40, 20), crop(transform));
    assertEquals(0f, transform.getRotation(), 0f);
    assertFalse(transform.isHorizontalFlipped());
    // The aspect stays the free crop.
    assertTrue(transform.getAspectConfig().isFreeCrop());
    assertFalse(transform.hasNonDefaults());
    // the edit mode is no licensed feature
    transform.setInEditMode(true);
    // setInEditMode takes effect even without a licence.
    assertTrue(transform.isInEditMode());
  }
}
