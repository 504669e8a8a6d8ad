/*
 * Loads a 40x20 image and fits it into a 100x100 preview through EditorShowState. The test checks
 * the resulting image rect and scale, first with the full stage and then with its bottom 20 pixels
 * cut off.
 */
package ly.img.android.pesdk.backend.model.state;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/** Native graphics: the world transformation is matrix math, which Robolectric's legacy Matrix only approximates. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorShowStateTest {

  @Test
  public void cropIsFittedIntoTheStagePartThePanelsLeaveVisible() throws Exception {
    StateHandler stateHandler = TransformSettingsTest.sessionWithImage("stage.png", 40, 20);
    EditorShowState showState = stateHandler.getStateModel(EditorShowState.class);
    showState.setPreviewSize(0, 0, 100, 100);

    showState.fitImageToStage(false);
    // The width limits the fit: scale 100/40 = 2.5 gives a 100x50 image, centred vertically at top
    // (100-50)/2 = 25.
    assertEquals(new Rect(0, 25, 100, 75), showState.getImageRect());

    // a panel covers the lower 20 pixels: the image moves up into what is left
    showState.setStageBottomCut(20);
    showState.fitImageToStage(false);
    // With 80 visible pixels the top becomes (80-50)/2 = 15, giving bottom 65.
    assertEquals(new Rect(0, 15, 100, 65), showState.getImageRect());
    // The scale stays 2.5, because the width still limits the fit.
    assertEquals(2.5f, showState.getScale(), 0.0001f);
  }
}
