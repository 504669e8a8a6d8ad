/*
 * Builds an editor whose only menu tool is the overlay tool and registers an overlay asset of its
 * own. It opens the tool, picks that overlay and then slides its intensity with a touch. At each
 * step the test compares the visible slider and blend-mode bar with what OverlaySettings holds,
 * and counts the refusals logged under the IMGLY tag. The private helpers copy
 * FilterToolPanelTest's waiting and tapping, except that clickEntry here does not wait, so the
 * test calls idle itself.
 */
package ly.img.android.pesdk.ui.panels;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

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
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.OverlayAsset;
import ly.img.android.pesdk.backend.model.constant.BlendMode;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.activity.ImgLyIntent;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay;
import ly.img.android.pesdk.ui.panels.item.OverlayItem;
import ly.img.android.pesdk.ui.panels.item.ToolItem;
import ly.img.android.pesdk.ui.widgets.SeekSlider;

/** The overlay tool, opened from the editor's menu: an overlay is picked from its list and its intensity slid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayToolPanelTest {

  @Test
  public void pickingAnOverlayShowsItsSliderAndOverlaySettingsRefusesItWithoutALicence() throws Exception {
    // Registers the SDK's provider and writes a blank 40x30 PNG that serves both as the photo and
    // as the overlay's image.
    Robolectric.setupContentProvider(IMGLYAutoInit.class, "com.zenvotro.zunucamera.IMGLYAutoInit");
    File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edit.png");
    try (FileOutputStream out = new FileOutputStream(image)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // An app that offers the overlay tool in its menu, with an overlay of its own.
    PhotoEditorSettingsList settingsList = new PhotoEditorSettingsList(false);
    settingsList.getSettingsModel(LoadSettings.class).setSource(Uri.fromFile(image));
    settingsList.getSettingsModel(UiConfigMainMenu.class).setToolList(new ArrayList<>(Arrays.asList(new ToolItem(
        OverlayToolPanel.TOOL_ID, ResourceIds.string.pesdk_overlay_title_name, ImageSource.create(ResourceIds.drawable.imgly_icon_tool_overlay)))));
    // The overlay asset uses the same edit.png with the NORMAL blend mode, under the id that the
    // second overlay item refers to.
    settingsList.getSettingsModel(AssetConfig.class).addAsset(
        new OverlayAsset("app_overlay", ImageSource.create(Uri.fromFile(image)), BlendMode.NORMAL, 0.8f));
    // Position 0 is the none entry and position 1 is the app's overlay, which is the one tapped
    // below.
    settingsList.getSettingsModel(UiConfigOverlay.class).setOverlayList(Arrays.asList(
        new OverlayItem("imgly_overlay_none", 0, null), new OverlayItem("app_overlay", 0, null)));
    ImgLyIntent intent = new ImgLyIntent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class);
    intent.setSettingsList(settingsList);

    try (ActivityController<PhotoEditorActivity> controller =
             Robolectric.buildActivity(PhotoEditorActivity.class, intent.getIntent()).setup()) {
      PhotoEditorActivity activity = controller.get();
      ViewGroup tools = activity.findViewById(ResourceIds.IdResources.toolPanelContainer);
      // The menu's overlay entry opens the overlay tool.
      clickEntry(waitFor(tools, 0), 0);
      // Child 1 of the container is the overlay tool once it has inflated above the menu at child
      // 0.
      View overlayTool = waitFor(tools, 1);
      assertTrue(((AbstractToolPanel.ToolView) overlayTool).getPanel() instanceof OverlayToolPanel);
      SeekSlider slider = overlayTool.findViewById(ly.img.android.pesdk.ui.overlay.R.id.seekBar);
      assertEquals(View.INVISIBLE, slider.getVisibility());
      OverlaySettings overlaySettings = activity.getStateHandler().getSettingsModel(OverlaySettings.class);
      // The log is cleared only after the tool is open, so refusals counts from the pick onward.
      ShadowLog.clear();

      // Picking the app's overlay shows the intensity slider and the blend modes; the settings refuse it.
      clickEntry(overlayTool, 1);
      // This file's clickEntry returns right after the click, so the posted work is drained here.
      idle();
      assertEquals(View.VISIBLE, slider.getVisibility());
      assertEquals(View.VISIBLE, overlayTool.findViewById(ly.img.android.pesdk.ui.overlay.R.id.modeBar).getVisibility());
      // OverlaySettings still holds NONE_BACKDROP, because the pick never reached it.
      assertSame(OverlayAsset.NONE_BACKDROP, overlaySettings.getOverlayAsset());
      // The asset, its blend mode and its intensity: each refused.
      assertEquals(3, refusals());

      // Sliding the intensity hands it to OverlaySettings, which refuses it too.
      long now = SystemClock.uptimeMillis();
      // A down and an up event at 90% of the slider's width form a tap near its right end.
      slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() * 0.9f, 5f, 0));
      slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, slider.getWidth() * 0.9f, 5f, 0));
      // The slider shows the new value above 0.8, but OverlaySettings keeps 0.5, which is checked
      // with an exact zero delta.
      assertTrue(slider.getValue() > 0.8f);
      assertEquals(0.5f, overlaySettings.getIntensity(), 0f);
      // The slide adds one refusal to the three from the pick.
      assertEquals(4, refusals());
    }
  }

  /**
   * Counts IMGLY-tagged log lines that refuse an edit of OverlaySettings.
   */
  private static long refusals() {
    return ShadowLog.getLogsForTag("IMGLY").stream()
        .filter(log -> log.msg.contains("doesn't allow editing OverlaySettings")).count();
  }

  /**
   * Twenty rounds of 10 ms, each followed by draining the main looper.
   */
  private static void idle() throws InterruptedException {
    for (int i = 0; i < 20; i++) {
      Thread.sleep(10);
      shadowOf(getMainLooper()).idle();
    }
  }

  /** The tool view at index of the tool container, once it is inflated (the panels inflate asynchronously). */
  private static View waitFor(ViewGroup tools, int index) throws InterruptedException {
    // Polls at most 500 rounds of 10 ms until child index exists and has children. When the wait
    // runs out, the child is returned as it stands.
    for (int i = 0; i < 500 && (tools.getChildCount() <= index
        || ((ViewGroup) tools.getChildAt(index)).getChildCount() == 0); i++) {
      Thread.sleep(10);
      shadowOf(getMainLooper()).idle();
    }
    return tools.getChildAt(index);
  }

  /** Taps the entry at position of the tool's option list. */
  private static void clickEntry(View tool, int position) {
    // Lays the list out at a fixed 1000x200 so that view holders are bound before the lookup.
    // Unlike FilterToolPanelTest.clickEntry, it does not wait afterwards.
    RecyclerView list = tool.findViewById(ResourceIds.IdResources.optionList);
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1000, 200);
    list.findViewHolderForAdapterPosition(position).itemView.findViewById(ResourceIds.IdResources.contentHolder).performClick();
  }
}
