/*
 * Drives the app's own photo-edit screen until it starts the SDK photo editor, then builds that
 * editor from the captured intent and taps into the brush tool with EditorTaps.click. After the
 * tap it reads the menu state, the layer list and the brush settings from the editor's
 * StateHandler. The test checks that the brush tool is current and that its settings are both a
 * listed layer and the selected one. It then taps a red colour and checks that the brush keeps its
 * white colour.
 */
package ly.img.android.pesdk.ui.panels;

import static ly.img.android.pesdk.ui.panels.EditorTaps.click;
import static ly.img.android.pesdk.ui.panels.EditorTaps.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import com.zenvotro.zunucamera.ui.camera.CameraJobsTest;
import com.zenvotro.zunucamera.ui.edit.PhotoEditActivity;
import ly.img.android.IMGLYAutoInit;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushToolPanelTest {

  /** The app's brush tool selects the brush layer to paint on; without a licence BrushSettings refuses a new colour. */
  @Test
  public void theBrushToolSelectsTheBrushLayerAndTheLicenceLocksItsColour() throws Exception {
    // Resets process-wide state left by other tests before the SDK's provider is registered again.
    CameraJobsTest.freshProcess();
    // Registers the SDK's auto-init provider under the app's authority, so the SDK is initialised
    // before any editor activity is built.
    Robolectric.setupContentProvider(IMGLYAutoInit.class, "com.zenvotro.zunucamera.IMGLYAutoInit");
    PhotoEditActivity app = Robolectric.buildActivity(PhotoEditActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class).setData(Uri.fromFile(png("IMG_1.png")))
            .putExtra("KEY_FROM_DRIVE", false)).setup().get();
    // The app screen only starts the editor for a result, and Robolectric records that launch
    // instead of running it, so the intent is taken from the shadow and used to build the editor
    // here.
    Intent editorIntent = shadowOf(app).getNextStartedActivityForResult().intent;
    // Leaving the try block closes the controller, which tears the editor down even when an
    // assertion fails.
    try (ActivityController<PhotoEditorActivity> controller =
             Robolectric.buildActivity(PhotoEditorActivity.class, editorIntent).setup()) {
      PhotoEditorActivity editor = controller.get();
      // The brush entry sits in the option list of the tool on top, which here is the main menu.
      click(editor, ResourceIds.IdResources.optionList, "Brush");

      UiStateMenu menu = editor.getStateHandler().getStateModel(UiStateMenu.class);
      LayerListSettings layers = editor.getStateHandler().getSettingsModel(LayerListSettings.class);
      BrushSettings brush = editor.getStateHandler().getSettingsModel(BrushSettings.class);
      assertTrue(menu.getCurrentTool() instanceof BrushToolPanel);
      // The brush settings object is itself a layer, so a plain membership check on the layer list
      // is enough.
      assertTrue(layers.getLayerSettingsList().contains(brush));
      assertSame(brush, layers.getSelected());

      click(editor, ResourceIds.IdResources.optionList, "Color");
      click(editor, ly.img.android.pesdk.ui.R.id.colorList, "Red Color");
      // The red tap leaves the brush colour at white, which shows that the new colour never
      // reached BrushSettings.
      assertEquals(Color.WHITE, brush.getBrushColor());
    }
  }
}
