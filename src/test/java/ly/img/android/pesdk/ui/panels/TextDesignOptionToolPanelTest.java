/*
 * Opens the photo editor directly from an ImgLyIntent built on a generated PNG, writes a text
 * design in the text-design tool and leaves it. It then checks that the option tool for the new
 * layer is shown with its quick options. Tapping the fourth quick option, Invert, must leave the
 * layer unchanged and log the refusal under the IMGLY tag. The private idle helper waits, across
 * sleeps and looper runs, for each tool panel to be ready before the test touches its views.
 */
package ly.img.android.pesdk.ui.panels;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import ly.img.android.IMGLYAutoInit;
import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.activity.ImgLyIntent;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/** The options tool of a text design layer, as the editor opens it for the layer the text-design tool adds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextDesignOptionToolPanelTest {

  /**
   * Polls at most 500 times, sleeping 10 ms each round, so about five seconds, until the current
   * tool is initiated and its panel view is visible. On timeout it returns without failing, and
   * the checks that follow report it. Each round runs what the main looper has queued after the
   * sleep, so work posted from other threads meanwhile also runs.
   */
  private static void idle(UiStateMenu menu) throws InterruptedException {
    for (int i = 0; i < 500 && !(menu.getCurrentTool().isInitiated() && menu.getCurrentTool().getPanelView().getVisibility() == View.VISIBLE); i++) {
      Thread.sleep(10);
      shadowOf(getMainLooper()).idle();
    }
  }

  @Test
  public void theAddedDesignOpensItsOptionsWithTheQuickOptionsAndTheUnlicensedLayerRefusesInverting() throws Exception {
    Robolectric.setupContentProvider(IMGLYAutoInit.class, "com.zenvotro.zunucamera.IMGLYAutoInit");
    // The source image is a blank 40x30 ARGB PNG written to the app's cache directory, so the test
    // needs no asset file.
    File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "design.png");
    try (FileOutputStream out = new FileOutputStream(image)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    PhotoEditorSettingsList settingsList = new PhotoEditorSettingsList(false);
    settingsList.getSettingsModel(LoadSettings.class).setSource(Uri.fromFile(image));
    ImgLyIntent intent = new ImgLyIntent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class);
    // The settings list rides inside the ImgLyIntent; getIntent below yields the plain Intent that
    // Robolectric builds the activity from.
    intent.setSettingsList(settingsList);
    try (ActivityController<PhotoEditorActivity> controller = Robolectric.buildActivity(PhotoEditorActivity.class, intent.getIntent()).setup()) {
      shadowOf(getMainLooper()).idle();
      StateHandler stateHandler = controller.get().getStateHandler();
      UiStateMenu menu = stateHandler.getStateModel(UiStateMenu.class);

      // A text design is written in the text-design tool; leaving it adds the layer and selects it.
      menu.openMainTool(TextDesignToolPanel.TOOL_ID);
      idle(menu);
      EditText input = menu.getCurrentTool().getPanelView().findViewById(ResourceIds.IdResources.textInputField);
      input.setText("Hello");
      // Leaving with goBackwards(false) closes the text-design tool; the looper run and the second
      // wait let the option tool replace it.
      menu.goBackwards(false);
      shadowOf(getMainLooper()).idle();
      idle(menu);
      // The cast fails with ClassCastException if the selected layer is not a text design.
      TextDesignLayerSettings design = (TextDesignLayerSettings) stateHandler.getSettingsModel(LayerListSettings.class).getSelected();

      // The selected layer's tool is open, its quick options laid out: add, delete, a gap, invert, ...
      assertTrue(menu.getCurrentTool() instanceof TextDesignOptionToolPanel);
      View panelView = menu.getCurrentTool().getPanelView();
      ViewGroup quickOptions = panelView.findViewById(ResourceIds.IdResources.quickOptionList);
      assertEquals(View.VISIBLE, quickOptions.getVisibility());
      // Index 3 follows the order laid out above, counting the gap as a child.
      View invert = quickOptions.getChildAt(3);
      assertEquals("Invert", ((TextView) invert.findViewById(ResourceIds.IdResources.label)).getText().toString());

      // Without a licence the layer refuses the inversion.
      ShadowLog.clear();
      invert.performClick();
      shadowOf(getMainLooper()).idle();
      // The flag stays unset: the refusal shows both here and in the log message.
      assertFalse(design.isInverted());
      assertTrue(ShadowLog.getLogsForTag("IMGLY").stream()
          .anyMatch(log -> log.msg.contains("doesn't allow editing TextDesignLayerSettings")));
    }
  }
}
