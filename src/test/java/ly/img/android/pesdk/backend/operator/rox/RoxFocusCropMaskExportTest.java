/*
 * Runs a headless export with radial focus and a round masked crop requested in a session without
 * a licence. Both requests are expected to be dropped, so the settings return to their defaults
 * and the output keeps its full size and colour. The focus and crop-mask operations must still
 * come in order before saving in the export stack.
 */
package ly.img.android.pesdk.backend.operator.rox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.state.EditorSaveState;
import ly.img.android.pesdk.backend.model.state.FocusSettings;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/** The export runs through the focus and crop-mask operations; without a licence (none exists) their settings stay at the defaults. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoxFocusCropMaskExportTest {

  @Test
  public void unlicensedFocusAndRoundCropAreDroppedAndTheExportPassesThroughBothOperations() throws IOException {
    File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "focus-in.png");
    Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
    // A solid blue picture, so any masking or focus would change the corner pixel checked at the
    // end.
    picture.eraseColor(Color.BLUE);
    try (FileOutputStream out = new FileOutputStream(source)) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "focus-out.png");
    // A stale output is removed, so the decode reads this run's result.
    output.delete();
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication(), new PhotoEditorSettingsList(false));
    stateHandler.getStateModel(LoadState.class);
    // TransformSettings is kept because it is read back after the export; like LoadState, it is
    // requested before the source is set.
    TransformSettings transform = stateHandler.getStateModel(TransformSettings.class);
    stateHandler.getSettingsModel(LoadSettings.class).setSource(Uri.fromFile(source));
    stateHandler.getSettingsModel(PhotoEditorSaveSettings.class).setOutputToUri(Uri.fromFile(output));
    FocusSettings focus = stateHandler.getSettingsModel(FocusSettings.class);

    // Radial focus is requested; without a licence it is expected to stay at NO_FOCUS.
    focus.setFocusMode(FocusSettings.MODE.RADIAL);
    // A masked 1:1 aspect is requested; the assertion below expects it to be refused, so the crop
    // stays unmasked.
    transform.setAspect(new CropAspectAsset("round", 1, 1, false, true, true));
    EditorSaveState saveState = stateHandler.getStateModel(EditorSaveState.class);
    // The stack is read before the export; it lists the operations whatever the settings are.
    List<Class<?>> export = Arrays.asList(saveState.getExportOperatorClasses());
    saveState.prepareOutputHeadless();
    // saveResult runs on the calling thread here, so the output exists once it returns.
    saveState.saveResult(RuntimeEnvironment.getApplication(), (handler, input, result) -> kotlin.Unit.INSTANCE);
    Bitmap result = BitmapFactory.decodeFile(output.getPath());

    assertTrue(export.indexOf(RoxFocusOperation.class) < export.indexOf(RoxCropMaskOperation.class));
    // Focus runs before the crop mask, and both run before saving.
    assertTrue(export.indexOf(RoxCropMaskOperation.class) < export.indexOf(RoxSaveOperation.class));
    assertEquals(FocusSettings.MODE.NO_FOCUS, focus.getFocusMode());
    // Neither request survived: the focus mode is off and the crop is not masked.
    assertFalse(transform.getAspectConfig().isMaskedCrop());
    assertEquals(40, result.getWidth());
    // The width stays 40 and the corner pixel stays opaque blue, since no round mask cut it away.
    assertEquals(Color.BLUE, result.getPixel(0, 0));
  }
}
