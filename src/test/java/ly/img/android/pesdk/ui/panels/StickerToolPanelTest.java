/*
 * Checks the sticker tool of the app's editor in two ways. The first test walks the same route as
 * a user: the app's PhotoEditActivity starts the editor for a result, the recorded intent builds
 * PhotoEditorActivity, and a gallery result turns into a single image sticker layer read back from
 * the state handler. The second test needs no activity: it writes a sticker category to a Parcel
 * and reads it back, checking that a metadata sticker in the middle of the list and the entry
 * after it survive.
 */
package ly.img.android.pesdk.ui.panels;

import static ly.img.android.pesdk.ui.panels.EditorTaps.click;
import static ly.img.android.pesdk.ui.panels.EditorTaps.png;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;

import java.io.File;
import java.util.Arrays;

import androidx.fragment.app.DialogFragment;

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
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.MetadataImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerToolPanelTest {

  /** The sticker tool of the app's editor: "Add" picks an image from the gallery, which goes onto the image as a sticker layer. */
  @Test
  public void aStickerPickedFromTheGalleryIsAddedAsALayerWhoseStickerTheLicenceLocks() throws Exception {
    CameraJobsTest.freshProcess();
    // The SDK's init provider is set up before any activity is built.
    Robolectric.setupContentProvider(IMGLYAutoInit.class, "com.zenvotro.zunucamera.IMGLYAutoInit");
    File photo = png("IMG_1.png");
    // The app's edit screen starts the editor with its own tools and sticker lists.
    PhotoEditActivity app = Robolectric.buildActivity(PhotoEditActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class).setData(Uri.fromFile(photo))
            .putExtra("KEY_FROM_DRIVE", false)).setup().get();
    // Taken from the app's shadow, since Robolectric records the start but does not launch the
    // editor itself.
    Intent editorIntent = shadowOf(app).getNextStartedActivityForResult().intent;
    try (ActivityController<PhotoEditorActivity> controller =
             Robolectric.buildActivity(PhotoEditorActivity.class, editorIntent).setup()) {
      PhotoEditorActivity editor = controller.get();
      // Taps by label only, unlike the sticker option test, which also names the option list.
      click(editor, "Sticker");
      click(editor, "Add");

      // The gallery hands back an image, which becomes the sticker.
      ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
      shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("sticker.png"))));
      shadowOf(getMainLooper()).idle();

      LayerListSettings layers = editor.getStateHandler().getSettingsModel(LayerListSettings.class);
      // Exactly one layer, and of the image sticker type: the picked image became that layer.
      assertEquals(1, layers.getLayerSettingsList().size());
      assertTrue(layers.getLayerSettingsList().get(0) instanceof ImageStickerLayerSettings);
      // With no licence the layer's sticker is locked: it holds none and draws nothing.
      assertNull(((ImageStickerLayerSettings) layers.getLayerSettingsList().get(0)).getStickerConfigValue());
    }
  }

  /** A category handed to the editor in its settings list keeps a sticker that asks for metadata, and the ones after it. */
  @Test
  public void aCategoryWithAMetadataStickerIsParcelledWhole() {
    // The metadata sticker sits between two plain ones, so a read that stopped at it or lost its
    // place would show up in the size or in the id of the last entry.
    StickerCategoryItem category = new StickerCategoryItem("category", 0, null, Arrays.asList(
        new ImageStickerItem("first", null),
        new MetadataImageStickerItem("metadata", null, DialogFragment.class),
        new ImageStickerItem("last", null)));
    Parcel parcel = Parcel.obtain();
    // writeParcelable stores the class name ahead of the item, and readParcelable uses it with the
    // given class loader to rebuild a StickerCategoryItem.
    parcel.writeParcelable(category, 0);
    // Rewinds to the start; without it the read would begin after the data just written.
    parcel.setDataPosition(0);
    StickerCategoryItem read = parcel.readParcelable(StickerCategoryItem.class.getClassLoader());
    // Recycling after the read returns the parcel to the pool; the checks below use only the
    // rebuilt object.
    parcel.recycle();

    assertEquals(3, read.getStickerList().size());
    // The fragment class comes back as the same Class object, DialogFragment.
    assertEquals(DialogFragment.class, ((MetadataImageStickerItem) read.getStickerList().get(1)).getFragmentClass());
    assertEquals("last", read.getStickerList().get(2).getId());
  }
}
