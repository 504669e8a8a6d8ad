/*
 * Runs a headless photo export with background removal switched on, on a worker thread, for two
 * source pictures. A picture with a red square on white is expected to be found supported and
 * exported with transparency; a plain white picture is expected to be unsupported and stay opaque.
 * A third test checks the mask area search directly, with a small speck and with a fully opaque
 * mask.
 */
package ly.img.android.pesdk.backend.operator.rox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.backend.ai.SegmentationHelper;
import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.model.state.BackgroundRemovalSettings;
import ly.img.android.pesdk.backend.model.state.BackgroundRemovalState;
import ly.img.android.pesdk.backend.model.state.EditorSaveState;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/** An export with the background removed segments the picture and masks it only where a subject was found. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoxBackgroundRemoveExportTest {

  /**
   * Writes the picture, sets up a session with source and output, turns on background removal,
   * runs the export, and returns the handler so the tests can read the states.
   */
  private static StateHandler exportWithBackgroundRemoved(String name, boolean withSubject) throws IOException {
    File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + "-in.png");
    Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
    picture.eraseColor(Color.WHITE);
    if (withSubject) {
      // The subject is a 30x30 red square at x 25 to 54 and y 15 to 44, inside the 80x60 white
      // picture.
      for (int y = 15; y < 45; y++) for (int x = 25; x < 55; x++) picture.setPixel(x, y, Color.RED);
    }
    try (FileOutputStream out = new FileOutputStream(source)) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + "-out.png");
    // An output left from an earlier run is deleted, so the length check below only sees this
    // export.
    output.delete();
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication(), new PhotoEditorSettingsList(false));
    stateHandler.getStateModel(LoadState.class);
    // LoadState and TransformSettings are requested before the source is set, so they take part in
    // the loading events, as in the other export tests.
    stateHandler.getStateModel(TransformSettings.class);
    stateHandler.getSettingsModel(LoadSettings.class).setSource(Uri.fromFile(source));
    stateHandler.getSettingsModel(PhotoEditorSaveSettings.class).setOutputToUri(Uri.fromFile(output));
    // This flag sends the export through segmentation.
    stateHandler.getSettingsModel(BackgroundRemovalSettings.class).setRemoveBackground(true);

    EditorSaveState saveState = stateHandler.getStateModel(EditorSaveState.class);
    // exports run off the main thread: the segmentation waits for its task there, as the main thread may not
    Thread export = new Thread(() -> {
      try {
        saveState.prepareOutputHeadless();
        // The result callback does nothing; the tests check the output file and the states
        // instead.
        saveState.saveResult(RuntimeEnvironment.getApplication(), (handler, input, result) -> kotlin.Unit.INSTANCE);
      } catch (IOException e) {
        // A failure inside the thread does not reach the test through join; it shows up as a
        // missing or empty output file.
        throw new java.io.UncheckedIOException(e);
      }
    });
    export.start();
    try {
      // join returns after two minutes even if the export is still running, and the size assertion
      // then fails.
      export.join(120_000);
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
    // A non-empty file shows that the export finished and wrote its result.
    assertTrue(output.length() > 0);
    return stateHandler;
  }

  @Test
  public void aSubjectOnABackdropIsFoundAndTheExportHasTransparency() throws IOException {
    StateHandler stateHandler = exportWithBackgroundRemoved("subject", true);

    // The red square counts as a subject, so removal is supported and the output keeps an alpha
    // channel.
    assertEquals(BackgroundRemovalState.Supported.YES, stateHandler.getStateModel(BackgroundRemovalState.class).getState());
    assertTrue(stateHandler.getStateModel(EditorShowState.class).outputWithTransparency());
  }

  @Test
  public void aPlainPictureHasNoSubjectSoTheExportStaysOpaque() throws IOException {
    StateHandler stateHandler = exportWithBackgroundRemoved("plain", false);

    // All white gives no subject, so removal is unsupported and the export stays opaque.
    assertEquals(BackgroundRemovalState.Supported.NO, stateHandler.getStateModel(BackgroundRemovalState.class).getState());
    assertFalse(stateHandler.getStateModel(EditorShowState.class).outputWithTransparency());
  }

  @Test
  public void aSpeckOfAFewPixelsIsNoSubjectWhileAMaskFullOfSubjectIsOne() {
    // a subject needs 26 connected pixels of the 256x256 mask (the default diameter of 0.02)
    byte[] speck = new byte[256 * 256];
    // The speck is 5x5 = 25 fully opaque pixels, one short of the 26 required.
    for (int y = 100; y < 105; y++) for (int x = 100; x < 105; x++) speck[y * 256 + x] = (byte) 0xFF;
    assertFalse(new SegmentationHelper.MaskAreaSearch().hasOpaqueAreas(256, 256, speck, 26));

    byte[] full = new byte[256 * 256];
    java.util.Arrays.fill(full, (byte) 0xFF);
    // With the minimum set to all 65536 pixels, a mask that is entirely opaque still counts as one
    // area.
    assertTrue(new SegmentationHelper.MaskAreaSearch().hasOpaqueAreas(256, 256, full, 256 * 256));
  }
}
