/*
 * Drives PhotoEditorActivity under Robolectric from the intent built by editorIntent, which writes
 * a 40x30 PNG as the source and names the output file. One test reads the tool container and the
 * title bar, presses cancel, and checks for a canceled result and no output file. The other waits
 * for the preview, presses accept, waits for the activity to finish and checks the status, the URI
 * and the size of the export.
 */
package ly.img.android.pesdk.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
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

import ly.img.android.IMGLYAutoInit;
import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.model.EditorSDKResult;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;

/** The photo editor's screen: its settings list opens the session, the ground tool and its title show, cancel closes, the preview shows the image and accept exports through it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {

  static Intent editorIntent(File output) throws Exception {
    // The auto-init provider is set up before the activity is built from this intent.
    Robolectric.setupContentProvider(IMGLYAutoInit.class, "com.zenvotro.zunucamera.IMGLYAutoInit");
    File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edit.png");
    try (FileOutputStream out = new FileOutputStream(image)) {
      // Only the size of this blank bitmap is checked later, against the 40x30 export.
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    PhotoEditorSettingsList settingsList = new PhotoEditorSettingsList(false);
    settingsList.getSettingsModel(LoadSettings.class).setSource(Uri.fromFile(image));
    settingsList.getSettingsModel(PhotoEditorSaveSettings.class).setOutputToUri(Uri.fromFile(output));
    ImgLyIntent intent = new ImgLyIntent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class);
    // The settings list, carrying the source and the output, reaches the activity through the
    // ImgLyIntent.
    intent.setSettingsList(settingsList);
    return intent.getIntent();
  }

  @Test
  public void editorShowsItsGroundToolAndCancelReturnsCanceledWithNothingWritten() throws Exception {
    // This file has a different name from the accept test's out.png, so that export cannot create
    // the file this test expects to be absent.
    File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "out.jpg");
    try (ActivityController<PhotoEditorActivity> controller =
             Robolectric.buildActivity(PhotoEditorActivity.class, editorIntent(output)).setup()) {
      shadowOf(getMainLooper()).idle();
      PhotoEditorActivity activity = controller.get();

      ViewGroup tools = activity.findViewById(ResourceIds.IdResources.toolPanelContainer);
      // Only one tool view is open, the menu panel at the base of the stack.
      assertEquals(1, tools.getChildCount());
      AbstractToolPanel.ToolView toolView = (AbstractToolPanel.ToolView) tools.getChildAt(0);
      assertTrue(toolView.getPanel() instanceof MenuToolPanel);
      assertEquals(View.VISIBLE, toolView.getVisibility());
      assertNotNull(toolView.findViewById(ResourceIds.IdResources.optionList));
      // The title bar names the tool on top of the stack.
      TextView title = activity.findViewById(ResourceIds.IdResources.imglyActionBar).findViewById(ResourceIds.IdResources.titleText);
      assertEquals("Editor", title.getText().toString());

      // Cancel is pressed and the looper drained, so the activity finishes and sets its result
      // before the checks.
      activity.findViewById(ResourceIds.IdResources.cancelButton).performClick();
      shadowOf(getMainLooper()).idle();

      assertTrue(activity.isFinishing());
      assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
      EditorSDKResult result = new EditorSDKResult(shadowOf(activity).getResultIntent());
      assertEquals(EditorSDKResult.Status.CANCELED, result.getResultStatus());
      assertFalse(output.exists());
    }
  }

  @Test
  public void acceptExportsTheEditAndReturnsExportDoneWithTheResultUri() throws Exception {
    File output = new File(RuntimeEnvironment.getApplication().getCacheDir(), "out.png");
    try (ActivityController<PhotoEditorActivity> controller =
             Robolectric.buildActivity(PhotoEditorActivity.class, editorIntent(output)).setup()) {
      shadowOf(getMainLooper()).idle();
      PhotoEditorActivity activity = controller.get();
      // The editor shows the image: its preview, sized by the layout, draws a frame before accept.
      EditorShowState showState = activity.getStateHandler().getStateModel(EditorShowState.class);
      // The loop polls up to 500 times, 10 ms apart (about 5 seconds), idling the main looper each
      // time to run posted work. It stops as soon as the preview is ready, and the assert after it
      // fails if that never happens.
      for (int i = 0; i < 500 && !showState.isPreviewReady(); i++) {
        Thread.sleep(10);
        shadowOf(getMainLooper()).idle();
      }
      assertTrue(showState.isPreviewReady());

      activity.findViewById(ResourceIds.IdResources.acceptButton).performClick();
      // The same bounded wait, this time until the export ends and the activity is finishing.
      for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
        Thread.sleep(10);
        shadowOf(getMainLooper()).idle();
      }

      assertTrue(activity.isFinishing());
      assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
      EditorSDKResult result = new EditorSDKResult(shadowOf(activity).getResultIntent());
      assertEquals(EditorSDKResult.Status.EXPORT_DONE, result.getResultStatus());
      // The result URI is the output set in editorIntent.
      assertEquals(Uri.fromFile(output), result.getResultUri());
      Bitmap exported = BitmapFactory.decodeFile(output.getPath());
      // The export keeps the source's 40x30 size.
      assertEquals(40, exported.getWidth());
      assertEquals(30, exported.getHeight());
    }
  }
}
