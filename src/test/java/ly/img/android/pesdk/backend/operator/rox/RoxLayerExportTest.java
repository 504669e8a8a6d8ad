/*
 * Checks what the photo export does with sticker and text layers and with a crop when no licence
 * exists: locked settings drop what is written to them, and the output keeps the source as it is.
 * png writes a flat-colour PNG to the cache, editorFor builds a headless session that reads one
 * file and writes another, and export runs the save and decodes the result. Each test builds a
 * session, changes its settings, exports, and then checks both the settings models and the
 * output's pixels or size.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ly.img.android.IMGLY;
import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.layer.TextGlLayer;
import ly.img.android.pesdk.backend.layer.base.GlLayerBase;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.config.TextStickerConfig;
import ly.img.android.pesdk.backend.model.state.EditorSaveState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/** What the export makes of layers and a crop in an editor without a licence (none exists: the licence core refuses). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoxLayerExportTest {

  /**
   * PNG is lossless, so the single colour written here can be compared exactly with assertEquals
   * after the export.
   */
  private static File png(String name, int width, int height, int color) throws IOException {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    picture.eraseColor(color);
    try (FileOutputStream out = new FileOutputStream(file)) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  private static StateHandler editorFor(File source, File output) {
    // initSDK runs before the StateHandler is built. LoadState and TransformSettings are fetched
    // only for their effect on the session, since their values are discarded.
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication(), new PhotoEditorSettingsList(false));
    stateHandler.getStateModel(LoadState.class);
    stateHandler.getStateModel(TransformSettings.class);
    stateHandler.getSettingsModel(LoadSettings.class).setSource(Uri.fromFile(source));
    stateHandler.getSettingsModel(PhotoEditorSaveSettings.class).setOutputToUri(Uri.fromFile(output));
    return stateHandler;
  }

  private static Bitmap export(StateHandler stateHandler, File output) throws IOException {
    EditorSaveState saveState = stateHandler.getStateModel(EditorSaveState.class);
    saveState.prepareOutputHeadless();
    // The callback ignores its arguments. The file is decoded as soon as saveResult returns, so
    // the export must be finished by then.
    saveState.saveResult(RuntimeEnvironment.getApplication(), (handler, input, result) -> kotlin.Unit.INSTANCE);
    return BitmapFactory.decodeFile(output.getPath());
  }

  @Test
  public void unlicensedStickerAndTextLayersAreLockedAndTheExportLeavesTheSourceAsItIs() throws IOException {
    File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sticker-out.png");
    // The output is removed first, so only this export can produce the file that is decoded.
    output.delete();
    // The source is 40x20 and all red; the sticker below is drawn from an 8x8 blue PNG.
    StateHandler stateHandler = editorFor(png("sticker-in.png", 40, 20, Color.RED), output);
    ImageStickerLayerSettings sticker = new ImageStickerLayerSettings(
        new ImageStickerAsset("blue", ImageSource.create(Uri.fromFile(png("sticker.png", 8, 8, Color.BLUE))),
        ImageStickerAsset.OPTION_MODE.NO_OPTIONS));

    TextLayerSettings text = new TextLayerSettings(
        new TextStickerConfig("Hello", android.graphics.Paint.Align.CENTER, null, Color.BLUE, Color.WHITE));

    stateHandler.getSettingsModel(LayerListSettings.class).addLayer(sticker);
    // Both layers are in the list before any setter is called, so the write below goes to a layer
    // in the session.
    stateHandler.getSettingsModel(LayerListSettings.class).addLayer(text);
    // a locked value drops the write and reads its default
    sticker.setPosition(0.25, 0.25, 0f, 0.5);
    Bitmap result = export(stateHandler, output);

    // The layer stays in the list even though its settings are locked.
    assertTrue(stateHandler.getSettingsModel(LayerListSettings.class).getLayerSettingsList().contains(sticker));
    // setPosition passed 0.25 as the first value, but the sprite x reads back 0.5. This shows that
    // the write was dropped and the default was read.
    assertEquals(0.5, sticker.getSpriteX(), 0.0);
    assertFalse(sticker.getHasInitialPosition());
    // The sticker's layer is not a GlLayerBase here, so nothing of it is drawn into the export.
    assertFalse(sticker.getLayer() instanceof GlLayerBase);
    // the text layer draws, but its locked config is the empty one
    assertTrue(text.getLayer() instanceof TextGlLayer);
    assertEquals(TextStickerConfig.NO_CONFIG, text.getStickerConfig());
    // Pixel (20, 10) is the centre of the 40x20 source. It is still exactly Color.RED, so nothing
    // was drawn over the middle of the image.
    assertEquals(Color.RED, result.getPixel(20, 10));
  }

  @Test
  public void anUnlicensedCropIsDroppedSoTheExportKeepsTheSourceSize() throws IOException {
    File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop-out.png");
    output.delete();
    StateHandler stateHandler = editorFor(png("crop-in.png", 40, 20, Color.GREEN), output);

    // The crop asks for the top-left 20x10, half of each side of the 40x20 source.
    stateHandler.getSettingsModel(TransformSettings.class).setCropRect(MultiRect.obtain(0f, 0f, 20f, 10f));
    Bitmap result = export(stateHandler, output);

    // The output is 40x20 rather than 20x10, which shows the crop was dropped.
    assertEquals(40, result.getWidth());
    assertEquals(20, result.getHeight());
  }
}
