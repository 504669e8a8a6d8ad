/*
 * Checks that the photo export turns a JPEG source into a JPEG output of the same size, with each
 * pixel still in its place. The export helper paints a picture that is red above and blue below,
 * writes it as the source and wires a headless editor session to read it and write a cache file.
 * It then runs the save and decodes what came out. The tests compare the size and sample pixels in
 * both halves through assertNear. Every call of export overwrites the same two cache files.
 */
package ly.img.android.pesdk.backend.operator.rox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.model.state.EditorSaveState;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoxJpegExportTest {

  /**
   * Red and blue differ by 180 in the red channel and 190 in the blue one, far beyond assertNear's
   * tolerance of 23, so a pixel sampled from the wrong half fails.
   */
  private static final int RED = Color.rgb(200, 40, 10);
  private static final int BLUE = Color.rgb(20, 60, 210);

  private static File file(String name) {
    return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
  }

  /** Exports a width x height JPEG, red above and blue below, and returns what the output file decodes to. */
  private static Bitmap export(int width, int height) throws IOException {
    File source = file("jpeg-in.jpg");
    Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    picture.eraseColor(RED);
    Paint blue = new Paint();
    blue.setColor(BLUE);
    // The blue band starts at height / 2 with integer division: for 64 rows, rows 0 to 31 are red
    // and 32 to 63 blue; for 4300 rows the split is at row 2150.
    new Canvas(picture).drawRect(0, height / 2, width, height, blue);
    try (FileOutputStream out = new FileOutputStream(source)) {
      // Quality 100 keeps the loss in the source small, so most of the difference left is what the
      // export itself adds.
      picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
    }
    File output = file("jpeg-out.jpg");
    // The old output is removed first, so a file left by an earlier run cannot pass the checks
    // below.
    output.delete();
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication(), new PhotoEditorSettingsList(false));
    // The return values of these two calls are unused, so they matter only for what they create in
    // the session before the source and output are set.
    stateHandler.getStateModel(LoadState.class);
    stateHandler.getStateModel(TransformSettings.class);
    stateHandler.getSettingsModel(LoadSettings.class).setSource(Uri.fromFile(source));
    stateHandler.getSettingsModel(PhotoEditorSaveSettings.class).setOutputToUri(Uri.fromFile(output));
    EditorSaveState saveState = stateHandler.getStateModel(EditorSaveState.class);
    // The callback fills this list, and saved.get(0) is read right after saveResult returns, so
    // the callback must have run by then.
    List<Uri> saved = new ArrayList<>();

    saveState.prepareOutputHeadless();
    saveState.saveResult(RuntimeEnvironment.getApplication(), (handler, input, result) -> {
      saved.add(result);
      // The callback is a Kotlin function type that returns Unit, so the Java lambda has to return
      // kotlin.Unit.INSTANCE.
      return kotlin.Unit.INSTANCE;
    });

    assertEquals(Uri.fromFile(output), saved.get(0));
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    // Decoding bounds only reads the header, which fills outMimeType without decoding any pixels,
    // so the check below proves the file is a JPEG.
    bounds.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(output.getPath(), bounds);
    assertEquals("image/jpeg", bounds.outMimeType);
    return BitmapFactory.decodeFile(output.getPath());
  }

  private static void assertNear(int expected, int actual) {
    // Each channel must be within 23 of the expected one. For example, (190, 50, 20) is near RED
    // (200, 40, 10), while (170, 40, 10) is not. The failure message shows the actual pixel in
    // hex.
    assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 24
        && Math.abs(Color.green(expected) - Color.green(actual)) < 24
        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
  }

  @Test
  public void aJpegOf64PixelsOrMoreExportsInChunksIntoOneJpegWithTheSourcesPixelsInPlace() throws IOException {
    Bitmap result = export(96, 64);

    assertNotNull(result);
    assertEquals(96, result.getWidth());
    assertEquals(64, result.getHeight());
    // The samples sit near the left and right edges of both halves: rows 8 and 25 are in the red
    // rows 0 to 31, and rows 40 and 60 are in the blue rows 32 to 63.
    assertNear(RED, result.getPixel(10, 8));
    assertNear(RED, result.getPixel(85, 25));
    assertNear(BLUE, result.getPixel(10, 40));
    assertNear(BLUE, result.getPixel(85, 60));
  }

  @Test
  public void aTallJpegWhoseWidthIsNoMultipleOf8KeepsItsBottomRows() throws IOException {
    // three lines of 1434 rows, rounded up to 1472 and cut back to 1408 under the texture limit: 4224 < 4300
    Bitmap result = export(100, 4300);

    assertEquals(4300, result.getHeight());
    assertNear(RED, result.getPixel(50, 10));
    // Row 4290 is among the last 76 rows past 4224, so it is blue only if those bottom rows were
    // written.
    assertNear(BLUE, result.getPixel(50, 4290));
  }
}
