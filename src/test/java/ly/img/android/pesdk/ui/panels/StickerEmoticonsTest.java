/*
 * Opens the sticker tool in the editor that the app's own screen launches, then its emoticon
 * category, both with EditorTaps.click. It checks the category's grid contents and the asset
 * behind its first sticker. It then lays the grid out, taps that first cell and reads
 * LayerListSettings to see the sticker layer the tap added and the empty sticker value it holds.
 */
package ly.img.android.pesdk.ui.panels;

import static ly.img.android.pesdk.ui.panels.EditorTaps.click;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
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
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.ui.sticker.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerEmoticonsTest {

  /** The app's sticker tool lists the emoticon category; tapping one of its stickers adds it as a layer. */
  @Test
  public void anEmoticonTappedInItsCategoryIsAddedAsAStickerLayer() throws Exception {
    // Resets shared process state and registers the SDK's provider again before the app screen is
    // built.
    CameraJobsTest.freshProcess();
    Robolectric.setupContentProvider(IMGLYAutoInit.class, "com.zenvotro.zunucamera.IMGLYAutoInit");
    File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_1.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    PhotoEditActivity app = Robolectric.buildActivity(PhotoEditActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class).setData(Uri.fromFile(photo))
            .putExtra("KEY_FROM_DRIVE", false)).setup().get();
    // The app screen only starts the editor for a result, so the recorded intent is used to build
    // the editor.
    Intent editorIntent = shadowOf(app).getNextStartedActivityForResult().intent;
    try (ActivityController<PhotoEditorActivity> controller =
             Robolectric.buildActivity(PhotoEditorActivity.class, editorIntent).setup()) {
      PhotoEditorActivity editor = controller.get();
      click(editor, "Sticker");
      // This tap goes to the sticker tool's option list, which is on top after the first tap.
      click(editor, "Emoticons");

      ViewGroup tools = editor.findViewById(ResourceIds.IdResources.toolPanelContainer);
      // The container's last child is the tool on top, which is now the emoticon category with its
      // grid.
      RecyclerView grid = tools.getChildAt(tools.getChildCount() - 1).findViewById(R.id.grid);
      DataSourceListAdapter stickers = (DataSourceListAdapter) grid.getAdapter();
      // Pins the exact number of entries the category lists.
      assertEquals(58, stickers.getItemCount());
      // The tapped entry's sticker is the asset the pack registered under its id.
      ImageStickerItem alien = (ImageStickerItem) stickers.getEntityAt(0);
      assertEquals("imgly_sticker_emoticons_alien", alien.getId());
      // getData resolves the item's id in AssetConfig's image-sticker map, and a non-null result
      // shows that the pack registered an asset under that id.
      assertNotNull(alien.getData(editor.getStateHandler().getSettingsModel(AssetConfig.class).getAssetMap(ImageStickerAsset.class)));
      // Measuring and laying the grid out at 1080x1920 creates its child views, so getChildAt(0)
      // is the first cell.
      grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
      grid.layout(0, 0, 1080, 1920);
      grid.getChildAt(0).performClick();
      // Drains the work the tap posted before the layer list is read.
      shadowOf(getMainLooper()).idle();

      LayerListSettings layers = editor.getStateHandler().getSettingsModel(LayerListSettings.class);
      // Exactly one layer exists after the tap, and it is an image-sticker layer.
      assertEquals(1, layers.getLayerSettingsList().size());
      assertTrue(layers.getLayerSettingsList().get(0) instanceof ImageStickerLayerSettings);
      // With no licence the layer's sticker is locked: it holds none and draws nothing.
      assertNull(((ImageStickerLayerSettings) layers.getLayerSettingsList().get(0)).getStickerConfigValue());
    }
  }
}
