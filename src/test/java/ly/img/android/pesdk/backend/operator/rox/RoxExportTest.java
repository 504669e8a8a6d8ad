/*
 * Runs a headless export of a solid 40x20 PNG into a PNG file and checks size, colour and the
 * reported result URI. A second test reads the export and preview operation stacks and checks
 * their order and their differences, such as the screen operation only in the preview and the save
 * operation only in the export.
 */
package ly.img.android.pesdk.backend.operator.rox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.model.state.EditorSaveState;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoxExportTest {

  /**
   * Every file lives in the app cache dir, so reruns overwrite earlier files.
   */
  private static File file(String name) {
    return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
  }

  /**
   * Builds a session without a licence, with a source and an output URI set; the crop therefore
   * stays the whole image.
   */
  private static StateHandler editorFor(File source, File output) {
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication(), new PhotoEditorSettingsList(false));
    // the editor's screen holds these while it shows a picture
    stateHandler.getStateModel(LoadState.class);
    stateHandler.getStateModel(TransformSettings.class);
    stateHandler.getSettingsModel(LoadSettings.class).setSource(Uri.fromFile(source));
    // The output is a file URI, so the saved result can be decoded from its path.
    stateHandler.getSettingsModel(PhotoEditorSaveSettings.class).setOutputToUri(Uri.fromFile(output));
    return stateHandler;
  }

  @Test
  public void headlessExportOfAPngRunsTheExportStackIntoAPngOfTheCrop() throws IOException {
    File source = file("export-in.png");
    Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
    // A solid colour lets a single pixel check confirm that the picture passed through unchanged.
    picture.eraseColor(Color.rgb(200, 40, 10));
    try (FileOutputStream out = new FileOutputStream(source)) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    File output = file("export-out.png");
    // Deleted first, so a successful decode below can only come from this export.
    output.delete();
    StateHandler stateHandler = editorFor(source, output);
    EditorSaveState saveState = stateHandler.getStateModel(EditorSaveState.class);
    List<Uri> saved = new ArrayList<>();

    // The output must be prepared before saveResult, which then runs the export on the calling
    // thread.
    saveState.prepareOutputHeadless();
    saveState.saveResult(RuntimeEnvironment.getApplication(), (handler, input, result) -> {
      saved.add(result);
      return kotlin.Unit.INSTANCE;
    });

    // The callback reports the output URI set earlier.
    assertEquals(Uri.fromFile(output), saved.get(0));
    Bitmap result = BitmapFactory.decodeFile(output.getPath());
    assertNotNull(result);
    assertEquals(40, result.getWidth());
    assertEquals(20, result.getHeight());
    // The centre pixel of a 40x20 image is at (20, 10); an unchanged colour means that no
    // operation altered it.
    assertEquals(Color.rgb(200, 40, 10), result.getPixel(20, 10));
  }

  @Test
  public void stacksAreReadFromTheResourceArraysLeavingOutOperationsNotInTheProgram() {
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication(), new PhotoEditorSettingsList(false));

    Class<?>[] export = stateHandler.getStateModel(EditorSaveState.class).getExportOperatorClasses();
    // The export stack and the preview stack are read separately.
    Class<?>[] preview = stateHandler.getStateModel(EditorShowState.class).getRoxOperationClasses();

    assertEquals(RoxVideoCompositionOperation.class, export[0]);
    assertEquals(RoxLoadOperation.class, export[1]);
    // The export stack starts with the composition and load operations and ends with saving.
    assertEquals(RoxSaveOperation.class, export[export.length - 1]);
    // The preview stack ends by drawing to the screen instead of saving.
    assertEquals(RoxScreenOperation.class, preview[preview.length - 1]);
    List<Class<?>> exportList = Arrays.asList(export);
    // Adjustments run before the layers are combined.
    assertTrue(exportList.indexOf(RoxAdjustOperation.class) < exportList.indexOf(RoxLayerCombineOperation.class));
    // The export never draws to the screen, while the preview also combines layers.
    assertFalse(exportList.contains(RoxScreenOperation.class));
    assertTrue(Arrays.asList(preview).contains(RoxLayerCombineOperation.class));
  }
}
