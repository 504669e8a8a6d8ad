/*
 * Loads a blank 40x20 PNG into a StateHandler, records paint chunks on a Painting that a
 * PaintGlLayer draws, and renders the layer into a frame buffer texture copied to a bitmap. One
 * stroke is finished and a second only started before the cancel event, so the test checks that
 * the empty chunk is removed and the finished stroke shows in the pixels.
 */
package ly.img.android.pesdk.backend.layer;

import static org.junit.Assert.assertEquals;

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
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.brush.models.Brush;
import ly.img.android.pesdk.backend.brush.models.Painting;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.operator.rox.models.Request;

/** Strokes of a painting on the brush layer of a 40x20 picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintGlLayerTest {

  @Test
  public void aRecordedStrokeIsDrawnAndAnEmptyStrokeIsDroppedWhenTheTouchIsCancelled() throws IOException {
    File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "paint-in.png");
    try (FileOutputStream out = new FileOutputStream(source)) {
      Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    IMGLY.initSDK(RuntimeEnvironment.getApplication());
    StateHandler stateHandler = new StateHandler(RuntimeEnvironment.getApplication(), new PhotoEditorSettingsList(false));
    stateHandler.getSettingsModel(LoadSettings.class).setSource(Uri.fromFile(source));
    // Loading the source info gives the state the picture's 40x20 size, which the brush radius is
    // measured against.
    stateHandler.getStateModel(LoadState.class).loadSourceInfo();

    Brush brush = new Brush(0.1, 1.0, Color.RED);
    Painting painting = new Painting();
    PaintGlLayer layer = new PaintGlLayer(stateHandler, painting, brush);
    // Registered before the event is dispatched, so the layer receives the cancel.
    stateHandler.registerSettingsEventListener(layer);
    painting.startPaintChunk(brush);
    // Both points sit on y = 10, from x = 5 to 35, a horizontal line through the middle.
    painting.addPoint(5f, 10f);
    painting.addPoint(35f, 10f);
    painting.finalizePaintChunk();
    painting.startPaintChunk(brush);
    // Sent while the second chunk is open and holds no points.
    stateHandler.dispatchEvent("EditorShowState.CANCELED_LAYER_EVENT");

    GlFrameBufferTexture output = new GlFrameBufferTexture(40, 20);
    // Recording starts cleared to transparent, so pixels the stroke misses stay transparent.
    output.startRecord(true, Color.TRANSPARENT);
    layer.prepareDraw();
    // The region covers the whole 40x20 picture.
    layer.draw(Request.obtain().setRegion(MultiRect.obtain(0f, 0f, 40f, 20f)).setIsPreviewMode(false), null);
    output.stopRecord();
    Bitmap result = output.copyToBitmap();

    assertEquals(1, painting.getPaintChunks().size());
    // radius 0.1 of the longer side: a line 8 pixels thick along y = 10
    assertEquals(Color.RED, result.getPixel(20, 10));
    // y = 2 is 8 from the line's centre, outside the band y = 6 to 14 that a radius of 4 covers.
    assertEquals(Color.TRANSPARENT, result.getPixel(20, 2));
  }
}
