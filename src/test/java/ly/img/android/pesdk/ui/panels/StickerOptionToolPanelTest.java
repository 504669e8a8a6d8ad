/*
 * Runs the app's photo editor under Robolectric to check the sticker option tool. The app's
 * PhotoEditActivity is built on a PNG, and the editor intent it starts for a result is lifted from
 * its shadow and used to build PhotoEditorActivity. A sticker is then added through a faked
 * gallery result and removed from the quick options. State is read from the editor's state handler
 * models after the main looper has run the queued work.
 */
package ly.img.android.pesdk.ui.panels;

import static ly.img.android.pesdk.ui.panels.EditorTaps.click;
import static ly.img.android.pesdk.ui.panels.EditorTaps.png;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import com.zenvotro.zunucamera.ui.camera.CameraJobsTest;
import com.zenvotro.zunucamera.ui.edit.PhotoEditActivity;
import ly.img.android.IMGLYAutoInit;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerOptionToolPanelTest {

  /** A sticker added in the app's editor is selected and its option tool opens; its "Delete" removes the layer. */
  @Test
  public void theOptionToolOpensForANewStickerAndDeletesIt() throws Exception {
    CameraJobsTest.freshProcess();
    // The SDK's init provider is created under the app's authority before either activity is
    // built, so this call has to come first.
    Robolectric.setupContentProvider(IMGLYAutoInit.class, "com.zenvotro.zunucamera.IMGLYAutoInit");
    PhotoEditActivity app = Robolectric.buildActivity(PhotoEditActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class).setData(Uri.fromFile(png("IMG_1.png")))
            .putExtra("KEY_FROM_DRIVE", false)).setup().get();
    // Robolectric only records activities started for a result, so the editor is built by hand
    // from the recorded intent; if the app started nothing, this call gives null and the test
    // stops here.
    Intent editorIntent = shadowOf(app).getNextStartedActivityForResult().intent;
    try (ActivityController<PhotoEditorActivity> controller =
             Robolectric.buildActivity(PhotoEditorActivity.class, editorIntent).setup()) {
      PhotoEditorActivity editor = controller.get();
      // Opens the sticker tool by tapping the option-list entry labelled "Sticker", then its "Add"
      // entry, which starts the picker recorded below.
      click(editor, ResourceIds.IdResources.optionList, "Sticker");
      click(editor, ResourceIds.IdResources.optionList, "Add");
      ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
      // The result is delivered as a picker would deliver it: RESULT_OK with sticker.png as the
      // data URI.
      shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("sticker.png"))));
      // Lets the posted work run, so the layer exists and the option tool has opened before the
      // checks.
      shadowOf(getMainLooper()).idle();

      LayerListSettings layers = editor.getStateHandler().getSettingsModel(LayerListSettings.class);
      UiStateMenu menu = editor.getStateHandler().getStateModel(UiStateMenu.class);
      assertTrue(menu.getCurrentTool() instanceof StickerOptionToolPanel);
      // The selected layer must be the first entry of the layer list, that is, the sticker just
      // added.
      assertEquals(layers.getLayerSettingsList().get(0), layers.getSelected());

      click(editor, ResourceIds.IdResources.quickOptionList, "Delete");
      // A count of zero also shows the sticker was the only layer; no looper idle runs between the
      // tap and this check.
      assertEquals(0, layers.getLayerSettingsList().size());
    }
  }
}
