package ly.img.android.pesdk.ui.panels;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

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
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.activity.ImgLyIntent;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/** The text tool in the editor: typing a text and leaving the tool. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextToolPanelTest {

  @Test
  public void leavingTheTextToolAddsAndSelectsATextLayerThatRefusesTheTextWithoutALicence() throws Exception {
    Robolectric.setupContentProvider(IMGLYAutoInit.class, "com.zenvotro.zunucamera.IMGLYAutoInit");
    File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "text.png");
    try (FileOutputStream out = new FileOutputStream(image)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    PhotoEditorSettingsList settingsList = new PhotoEditorSettingsList(false);
    settingsList.getSettingsModel(LoadSettings.class).setSource(Uri.fromFile(image));
    ImgLyIntent intent = new ImgLyIntent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class);
    intent.setSettingsList(settingsList);
    try (ActivityController<PhotoEditorActivity> controller = Robolectric.buildActivity(PhotoEditorActivity.class, intent.getIntent()).setup()) {
      shadowOf(getMainLooper()).idle();
      StateHandler stateHandler = controller.get().getStateHandler();
      UiStateMenu menu = stateHandler.getStateModel(UiStateMenu.class);
      menu.openMainTool(TextToolPanel.TOOL_ID);
      AbstractToolPanel panel = menu.getCurrentTool();
      for (int i = 0; i < 500 && !(panel.isInitiated() && panel.getPanelView().getVisibility() == View.VISIBLE); i++) {
        Thread.sleep(10);
        shadowOf(getMainLooper()).idle();
      }
      assertTrue(panel instanceof TextToolPanel);
      ShadowLog.clear();

      EditText input = panel.getPanelView().findViewById(ResourceIds.IdResources.textInputField);
      input.setText("  Hello  ");
      menu.goBackwards(false);
      shadowOf(getMainLooper()).idle();

      // The layer list takes the new layer and selects it; the unlicensed layer refuses the typed text.
      TextLayerSettings layer = (TextLayerSettings) stateHandler.getSettingsModel(LayerListSettings.class).getSelected();
      assertEquals("", layer.getStickerConfig().getText());
      assertTrue(ShadowLog.getLogsForTag("IMGLY").stream()
          .anyMatch(log -> log.msg.contains("doesn't allow editing TextLayerSettings")));
    }
  }
}
