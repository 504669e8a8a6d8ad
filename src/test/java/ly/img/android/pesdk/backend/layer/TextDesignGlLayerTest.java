/*
 * Runs a text design through the editor's state models under native Robolectric graphics. One test
 * loads a green PNG, adds a blue text design, saves headlessly to a file, and checks that the
 * design's text and colour are reset and that the exported middle pixel stays green. The other
 * test adds a design, listens for its events, and checks that newSeed announces the SEED event.
 */
package ly.img.android.pesdk.backend.layer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text_design.layout.TextDesignEqualWidth;

/** A text design added as the text-design panel adds it, in an editor without a licence (none exists). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextDesignGlLayerTest {

  @Test
  public void anUnlicensedTextDesignIsLockedAndItsLayerLeavesTheExportAsItIs() throws IOException {
    File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "design-in.png");
    File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "design-out.png");
    // Deleted first, so the decoded result can only come from this run's save.
    output.delete();
    Bitmap picture = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
    picture.eraseColor(Color.GREEN);
    try (FileOutputStream out = new FileOutputStream(source)) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication(), new PhotoEditorSettingsList(false));
    stateHandler.getStateModel(LoadState.class);
    stateHandler.getStateModel(TransformSettings.class);
    stateHandler.getSettingsModel(LoadSettings.class).setSource(Uri.fromFile(source));
    stateHandler.getSettingsModel(PhotoEditorSaveSettings.class).setOutputToUri(Uri.fromFile(output));

    // The design is created through the handler with an equal-width layout, then filled and
    // coloured before it joins the layer list.
    TextDesignLayerSettings design = stateHandler.createLayerSettingsModel(TextDesignLayerSettings.class, new TextDesignEqualWidth());
    design.setText("Hello");
    design.setColor(Color.BLUE);
    stateHandler.getSettingsModel(LayerListSettings.class).addLayer(design);
    // A second write made after addLayer covers changes that arrive once the layer exists.
    design.setText("Hello again");

    EditorSaveState saveState = stateHandler.getStateModel(EditorSaveState.class);
    saveState.prepareOutputHeadless();
    // A Kotlin function must return Unit, so the lambda hands back Unit.INSTANCE. It ignores the
    // handler, input and result, and the test reads the written file instead.
    saveState.saveResult(RuntimeEnvironment.getApplication(), (handler, input, result) -> kotlin.Unit.INSTANCE);
    Bitmap result = BitmapFactory.decodeFile(output.getPath());

    // the layer is made and drawn, but the lock dropped the text written before and after it was added
    assertTrue(design.getLayer() instanceof TextDesignGlLayer);
    // The assertions expect empty text and -1, which is opaque white as an ARGB int, instead of
    // the values set above.
    assertEquals("", design.getText());
    assertEquals(-1, design.getColor());
    // Pixel (20, 10) is the middle of the 40 by 20 picture, so green there means the design drew
    // nothing over it.
    assertEquals(Color.GREEN, result.getPixel(20, 10));
  }

  @Test
  public void aNewSeedTellsTheLayerToLayItOutAgain() {
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    // No source is loaded here; only the settings, the layer list and the callback take part.
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication(), new PhotoEditorSettingsList(false));
    TextDesignLayerSettings design = stateHandler.createLayerSettingsModel(TextDesignLayerSettings.class, new TextDesignEqualWidth());
    stateHandler.getSettingsModel(LayerListSettings.class).addLayer(design);
    // The layer listens to its settings as it does while on screen.
    List<String> heard = new ArrayList<>();
    // Each event reaches the callback as a string and is appended in the order it arrives.
    design.addCallback(heard::add);

    design.newSeed();

    // The heard list is the failure message, so a miss shows which events did arrive.
    assertTrue(heard.toString(), heard.contains("TextDesignLayerSettings.SEED"));
  }
}
