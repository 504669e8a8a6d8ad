package ly.img.android.pesdk.ui.panels;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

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
    CameraJobsTest.freshProcess();
    Robolectric.setupContentProvider(IMGLYAutoInit.class, "com.zenvotro.zunucamera.IMGLYAutoInit");
    PhotoEditActivity app = Robolectric.buildActivity(PhotoEditActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class).setData(Uri.fromFile(png("IMG_1.png")))
            .putExtra("KEY_FROM_DRIVE", false)).setup().get();
    Intent editorIntent = shadowOf(app).getNextStartedActivityForResult().intent;
    try (ActivityController<PhotoEditorActivity> controller =
             Robolectric.buildActivity(PhotoEditorActivity.class, editorIntent).setup()) {
      PhotoEditorActivity editor = controller.get();
      click(editor, ResourceIds.IdResources.optionList, "Brush");

      UiStateMenu menu = editor.getStateHandler().getStateModel(UiStateMenu.class);
      LayerListSettings layers = editor.getStateHandler().getSettingsModel(LayerListSettings.class);
      BrushSettings brush = editor.getStateHandler().getSettingsModel(BrushSettings.class);
      assertTrue(menu.getCurrentTool() instanceof BrushToolPanel);
      assertTrue(layers.getLayerSettingsList().contains(brush));
      assertSame(brush, layers.getSelected());

      click(editor, ResourceIds.IdResources.optionList, "Color");
      click(editor, ly.img.android.pesdk.ui.R.id.colorList, "Red Color");
      assertEquals(Color.WHITE, brush.getBrushColor());
    }
  }

  private static File png(String name) throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  /** Taps the entry named {@code name} in the list {@code listId} of the tool on top. */
  private static void click(Activity editor, int listId, String name) throws Exception {
    for (int i = 0; i < 300; i++) {
      shadowOf(getMainLooper()).idle();
      ViewGroup tools = editor.findViewById(ResourceIds.IdResources.toolPanelContainer);
      ViewGroup list = tools.getChildAt(tools.getChildCount() - 1).findViewById(listId);
      for (int c = 0; list != null && c < list.getChildCount(); c++) {
        View entry = list.getChildAt(c);
        if (name.contentEquals(entry.getContentDescription())) {
          View button = entry.findViewById(ResourceIds.IdResources.contentHolder);
          (button != null ? button : entry).performClick();
          shadowOf(getMainLooper()).idle();
          return;
        }
      }
      // The entry may lie past the list's end on screen: bring the end into view.
      if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null) {
        ((RecyclerView) list).scrollToPosition(((RecyclerView) list).getAdapter().getItemCount() - 1);
      }
      Thread.sleep(10);
    }
    throw new AssertionError("No entry " + name);
  }
}
