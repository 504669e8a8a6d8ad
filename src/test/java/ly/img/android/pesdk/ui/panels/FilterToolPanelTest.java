/*
 * Tests the filter tool both in an editor built from a settings list and in the editor that the
 * app's own screen launches. editorWith and start build and launch an editor whose menu holds a
 * single tool. openTool taps that tool and clears the log. clickEntry lays out an option list,
 * taps a position and lets animations run. refusals counts the SDK's logged refusals, so a test
 * can check how many edits the settings models turned down. The focus tool test reuses these
 * package-level helpers.
 */
package ly.img.android.pesdk.ui.panels;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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

import com.zenvotro.zunucamera.ui.camera.CameraJobsTest;
import com.zenvotro.zunucamera.ui.edit.PhotoEditActivity;
import ly.img.android.IMGLYAutoInit;
import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.filter.FilterAsset;
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.activity.ImgLyIntent;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigFilter;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.panels.item.FilterItem;
import ly.img.android.pesdk.ui.panels.item.ToolItem;

/** The filter tool, opened from the editor's menu: a filter is picked from its list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterToolPanelTest {

  /**
   * Adds a filter of the app's own and checks that the UI marks it while FilterSettings keeps no
   * filter and logs a refusal for each value.
   */
  @Test
  public void pickingAFilterMarksItAndShowsItsSliderWhileFilterSettingsRefusesItWithoutALicence() throws Exception {
    // The menu lists only the filter tool, so openTool's tap on position 0 opens it.
    PhotoEditorSettingsList settingsList = editorWith(FilterToolPanel.TOOL_ID, ResourceIds.string.pesdk_filter_title_name);
    // The app's own filter, a lookup table with an intensity.
    File lut = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edit.png");
    // The lookup-table asset points at the same edit.png that editorWith wrote, and is registered
    // under the id that the second list item uses.
    settingsList.getSettingsModel(AssetConfig.class).addAsset(new LutColorFilterAsset("app_filter", ImageSource.create(Uri.fromFile(lut)), 1, 1, 30));
    // Position 0 is the none entry and position 1 is the app's filter, so the tap at 1 below picks
    // the app's filter.
    settingsList.getSettingsModel(UiConfigFilter.class).setFilterList(Arrays.asList(
        new FilterItem("imgly_filter_none", 0), new FilterItem("app_filter", 0)));

    try (ActivityController<PhotoEditorActivity> controller = start(settingsList)) {
      View filterTool = openTool(controller.get());
      assertTrue(((AbstractToolPanel.ToolView) filterTool).getPanel() instanceof FilterToolPanel);
      View slider = filterTool.findViewById(ly.img.android.pesdk.ui.filter.R.id.seekBar);
      // The intensity slider stays hidden until a filter other than none is picked.
      assertEquals(View.INVISIBLE, slider.getVisibility());

      // The app's filter is marked and its intensity slider shows; the filter and its intensity are refused.
      RecyclerView list = clickEntry(filterTool, 1);
      // The adapter marks position 1 even though the settings refuse the change.
      assertEquals(1, ((DataSourceListAdapter<?>) list.getAdapter()).getSelectedPosition());
      assertEquals(View.VISIBLE, slider.getVisibility());
      // FilterSettings still holds the none filter, because the pick never reached it.
      assertSame(FilterAsset.NONE_FILER, controller.get().getStateHandler().getSettingsModel(FilterSettings.class).getFilter());
      // openTool cleared the log, so exactly the two refusals from this tap are counted: one for
      // the filter and one for its intensity.
      assertEquals(2, refusals("FilterSettings"));
    }
  }

  /** The app's editor lists the basic filter pack; the tapped filter is the lookup table the pack registered under its id. */
  @Test
  public void theAppsFilterToolListsTheBasicPackAndATappedFilterHasItsAsset() throws Exception {
    CameraJobsTest.freshProcess();
    Robolectric.setupContentProvider(IMGLYAutoInit.class, "com.zenvotro.zunucamera.IMGLYAutoInit");
    File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_1.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    PhotoEditActivity app = Robolectric.buildActivity(PhotoEditActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), PhotoEditActivity.class).setData(Uri.fromFile(photo))
            .putExtra("KEY_FROM_DRIVE", false)).setup().get();
    // The app screen only starts the editor for a result, so the recorded intent is replayed to
    // build the editor.
    Intent editorIntent = shadowOf(app).getNextStartedActivityForResult().intent;
    try (ActivityController<PhotoEditorActivity> controller =
             Robolectric.buildActivity(PhotoEditorActivity.class, editorIntent).setup()) {
      ViewGroup tools = controller.get().findViewById(ResourceIds.IdResources.toolPanelContainer);
      // The app's menu: transform, then filter.
      clickEntry(waitFor(tools, 0), 1);
      // Child 1 appears once the opened tool has inflated on top of the menu.
      View filterTool = waitFor(tools, 1);
      assertTrue(((AbstractToolPanel.ToolView) filterTool).getPanel() instanceof FilterToolPanel);

      // The tap at position 1 both selects that filter and returns the list, so its adapter can be
      // inspected.
      RecyclerView list = clickEntry(filterTool, 1);
      DataSourceListAdapter<?> filters = (DataSourceListAdapter<?>) list.getAdapter();
      // More than one item means the list holds a filter pack beyond the none entry.
      assertTrue(filters.getItemCount() > 1);
      assertEquals(1, filters.getSelectedPosition());
      FilterItem picked = (FilterItem) filters.getEntityAt(1);
      assertEquals("imgly_lut_ad1920", picked.getId());
      // getData looks the item's id up in AssetConfig's filter asset map, so the type check proves
      // an asset is registered under that id.
      assertTrue(picked.getData(controller.get().getStateHandler().getSettingsModel(AssetConfig.class)
          .getAssetMap(FilterAsset.class)) instanceof LutColorFilterAsset);
    }
  }

  /** Settings for the editor with one tool in its menu and an image to edit. */
  static PhotoEditorSettingsList editorWith(String toolId, int titleRes) throws Exception {
    // Registers the SDK's provider, writes a blank 40x30 PNG to edit.png in the cache dir and
    // loads it as the source.
    Robolectric.setupContentProvider(IMGLYAutoInit.class, "com.zenvotro.zunucamera.IMGLYAutoInit");
    File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edit.png");
    try (FileOutputStream out = new FileOutputStream(image)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    PhotoEditorSettingsList settingsList = new PhotoEditorSettingsList(false);
    settingsList.getSettingsModel(LoadSettings.class).setSource(Uri.fromFile(image));
    // The menu gets one ToolItem in a mutable list. The filter icon is used whatever toolId is
    // given.
    settingsList.getSettingsModel(UiConfigMainMenu.class).setToolList(new ArrayList<>(Arrays.asList(
        new ToolItem(toolId, titleRes, ImageSource.create(ResourceIds.drawable.imgly_icon_tool_filters)))));
    return settingsList;
  }

  /**
   * Sends the settings list inside an ImgLyIntent and runs setup, which takes the activity through
   * its start-up lifecycle.
   */
  static ActivityController<PhotoEditorActivity> start(PhotoEditorSettingsList settingsList) {
    ImgLyIntent intent = new ImgLyIntent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class);
    intent.setSettingsList(settingsList);
    return Robolectric.buildActivity(PhotoEditorActivity.class, intent.getIntent()).setup();
  }

  /** Taps the menu's one tool and returns the tool's view once it is inflated. */
  static View openTool(PhotoEditorActivity activity) throws InterruptedException {
    ViewGroup tools = activity.findViewById(ResourceIds.IdResources.toolPanelContainer);
    // Position 0 is the menu's only tool.
    clickEntry(waitFor(tools, 0), 0);
    View tool = waitFor(tools, 1);
    // Clearing the log here means that refusals later counts only what happens after the tool is
    // open.
    ShadowLog.clear();
    return tool;
  }

  /**
   * Counts IMGLY-tagged log lines whose message names the settings class, e.g. "FilterSettings",
   * as refusing an edit.
   */
  static long refusals(String settings) {
    return ShadowLog.getLogsForTag("IMGLY").stream()
        .filter(log -> log.msg.contains("doesn't allow editing " + settings)).count();
  }

  /** The tool view at index of the tool container, once it is inflated (the panels inflate asynchronously). */
  private static View waitFor(ViewGroup tools, int index) throws InterruptedException {
    // Waits until the container holds a child at index and that child has children of its own,
    // polling at most 500 rounds of 10 ms. When the wait runs out, the child is returned as it
    // stands.
    for (int i = 0; i < 500 && (tools.getChildCount() <= index
        || ((ViewGroup) tools.getChildAt(index)).getChildCount() == 0); i++) {
      Thread.sleep(10);
      shadowOf(getMainLooper()).idle();
    }
    return tools.getChildAt(index);
  }

  /** Taps the entry at position of the tool's option list and lets the animations run; returns the list. */
  static RecyclerView clickEntry(View tool, int position) throws InterruptedException {
    RecyclerView list = tool.findViewById(ResourceIds.IdResources.optionList);
    // A fixed 1000x200 measure and layout makes the RecyclerView bind its view holders. Without
    // them, findViewHolderForAdapterPosition would find none, and positions that fall outside the
    // 1000 px width still do.
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1000, 200);
    // The click goes to the item's content holder rather than to the item view.
    list.findViewHolderForAdapterPosition(position).itemView.findViewById(ResourceIds.IdResources.contentHolder).performClick();
    // Twenty rounds of 10 ms let the tap's posted work and animations finish before the caller
    // checks the result.
    for (int i = 0; i < 20; i++) {
      Thread.sleep(10);
      shadowOf(getMainLooper()).idle();
    }
    return list;
  }
}
