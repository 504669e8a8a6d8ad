/*
 * Holds the steps that the editor tool tests share. editor writes a small PNG, points the settings
 * list at it, lets the caller adjust the list, and starts PhotoEditorActivity with it. open asks
 * UiStateMenu for a tool, and click finds a list entry by its content description in the tool
 * panel on top. Panels inflate and animate through tasks posted to the main looper. Each helper
 * therefore keeps idling that looper, sleeping 10 ms between rounds, until the view it needs
 * exists.
 */
package ly.img.android.pesdk.ui.panels;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Consumer;
import ly.img.android.IMGLYAutoInit;
import ly.img.android.pesdk.PhotoEditorSettingsList;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.activity.ImgLyIntent;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The editor tool tests' shared steps: the editor on a small image, opening a tool, a picture file to pick, and a tap on a named list entry. */
final class EditorTaps {
  /**
   * Private so the class is only used through its static helpers.
   */
  private EditorTaps() {
  }

  /** Starts the photo editor with the settings list as {@code configure} leaves it. */
  static ActivityController<PhotoEditorActivity> editor(Consumer<PhotoEditorSettingsList> configure) throws Exception {
    Robolectric.setupContentProvider(IMGLYAutoInit.class, "com.zenvotro.zunucamera.IMGLYAutoInit");
    // Each call overwrites the same cache file with a blank 40x30 PNG.
    File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "text.png");
    try (FileOutputStream out = new FileOutputStream(image)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    PhotoEditorSettingsList settingsList = new PhotoEditorSettingsList(false);
    settingsList.getSettingsModel(LoadSettings.class).setSource(Uri.fromFile(image));
    // configure runs after the source is set, so it can still replace the source or anything else
    // in the list.
    configure.accept(settingsList);
    ImgLyIntent intent = new ImgLyIntent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class);
    intent.setSettingsList(settingsList);
    ActivityController<PhotoEditorActivity> controller = Robolectric.buildActivity(PhotoEditorActivity.class, intent.getIntent()).setup();
    // Drains the work posted during setup, so the caller gets an editor whose first layout has
    // run.
    shadowOf(getMainLooper()).idle();
    return controller;
  }

  /** Opens the tool (as a main or a sub tool) and waits until its view is shown; returns the panel's view. */
  static View open(StateHandler stateHandler, String toolId, boolean main) throws InterruptedException {
    UiStateMenu menu = stateHandler.getStateModel(UiStateMenu.class);
    if (main) menu.openMainTool(toolId); else menu.openSubTool(toolId);
    AbstractToolPanel panel = menu.getCurrentTool();
    // Polls at most 500 rounds of 10 ms, about five seconds, and stops as soon as the panel is
    // initiated and its view is visible.
    for (int i = 0; i < 500 && !(panel.isInitiated() && panel.getPanelView().getVisibility() == View.VISIBLE); i++) {
      Thread.sleep(10);
      shadowOf(getMainLooper()).idle();
    }
    // Only initiation is asserted, so a panel that is initiated but still hidden after the wait
    // passes.
    assertTrue(panel.isInitiated());
    return panel.getPanelView();
  }

  /**
   * Writes a blank 40x30 PNG under the given name in the cache dir, replacing any earlier file,
   * and returns it so callers can wrap it in a Uri.
   */
  static File png(String name) throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  /** Taps the entry named {@code name} in the option list of the tool on top. */
  static void click(Activity editor, String name) throws Exception {
    click(editor, ResourceIds.IdResources.optionList, name);
  }

  /** Taps the entry named {@code name} in the list {@code listId} of the tool on top. */
  static void click(Activity editor, int listId, String name) throws Exception {
    // Retries for up to 300 rounds of 10 ms, about three seconds, before it gives up with an
    // AssertionError.
    for (int i = 0; i < 300; i++) {
      shadowOf(getMainLooper()).idle();
      ViewGroup tools = editor.findViewById(ResourceIds.IdResources.toolPanelContainer);
      // The container's last child is the tool on top. If that panel has no view with listId, list
      // is null, the inner loop is skipped and the next round tries again.
      ViewGroup list = tools.getChildAt(tools.getChildCount() - 1).findViewById(listId);
      for (int c = 0; list != null && c < list.getChildCount(); c++) {
        View entry = list.getChildAt(c);
        // Matches the whole content description exactly. Entries without a description are
        // skipped.
        if (entry.getContentDescription() != null && name.contentEquals(entry.getContentDescription())) {
          // Clicks the entry's content holder when it has one and falls back to the entry view
          // itself.
          View button = entry.findViewById(ResourceIds.IdResources.contentHolder);
          (button != null ? button : entry).performClick();
          // Runs the work the click posted, so the caller sees its effects once this returns.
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
