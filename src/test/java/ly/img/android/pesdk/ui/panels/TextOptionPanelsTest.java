package ly.img.android.pesdk.ui.panels;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Consumer;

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
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.LoadSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.activity.ImgLyIntent;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateText;
import ly.img.android.pesdk.ui.model.state.UiStateTextDesign;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/** The text tools' option panels in the editor, opened as the tool stack opens them, picking from their lists. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextOptionPanelsTest {

  /** Starts the photo editor with the settings list as {@code configure} leaves it. */
  private static ActivityController<PhotoEditorActivity> editor(Consumer<PhotoEditorSettingsList> configure) throws Exception {
    Robolectric.setupContentProvider(IMGLYAutoInit.class, "com.zenvotro.zunucamera.IMGLYAutoInit");
    File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "text.png");
    try (FileOutputStream out = new FileOutputStream(image)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    PhotoEditorSettingsList settingsList = new PhotoEditorSettingsList(false);
    settingsList.getSettingsModel(LoadSettings.class).setSource(Uri.fromFile(image));
    configure.accept(settingsList);
    ImgLyIntent intent = new ImgLyIntent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class);
    intent.setSettingsList(settingsList);
    ActivityController<PhotoEditorActivity> controller = Robolectric.buildActivity(PhotoEditorActivity.class, intent.getIntent()).setup();
    shadowOf(getMainLooper()).idle();
    return controller;
  }

  /** Opens the tool (as a main or a sub tool) and waits until its view is shown; returns the panel's view. */
  private static View open(StateHandler stateHandler, String toolId, boolean main) throws InterruptedException {
    UiStateMenu menu = stateHandler.getStateModel(UiStateMenu.class);
    if (main) menu.openMainTool(toolId); else menu.openSubTool(toolId);
    AbstractToolPanel panel = menu.getCurrentTool();
    for (int i = 0; i < 500 && !(panel.isInitiated() && panel.getPanelView().getVisibility() == View.VISIBLE); i++) {
      Thread.sleep(10);
      shadowOf(getMainLooper()).idle();
    }
    assertTrue(panel.isInitiated());
    return panel.getPanelView();
  }

  private static void tap(View panelView, int entry) {
    ViewGroup list = panelView.findViewById(ResourceIds.IdResources.optionList);
    list.getChildAt(entry).performClick();
    shadowOf(getMainLooper()).idle();
  }

  @Test
  public void pickingATextDesignColourKeepsItForNewDesignsWhileTheUnlicensedLayerRefusesIt() throws Exception {
    try (ActivityController<PhotoEditorActivity> controller = editor(settings -> { })) {
      StateHandler stateHandler = controller.get().getStateHandler();
      // A text design is written in the text-design tool; leaving it adds the layer and selects it.
      EditText input = open(stateHandler, TextDesignToolPanel.TOOL_ID, true).findViewById(ResourceIds.IdResources.textInputField);
      input.setText("Hello");
      stateHandler.getStateModel(UiStateMenu.class).goBackwards(false);
      shadowOf(getMainLooper()).idle();
      TextDesignLayerSettings design = (TextDesignLayerSettings) stateHandler.getSettingsModel(LayerListSettings.class).getSelected();
      ShadowLog.clear();

      // The third colour of the default list is black.
      tap(open(stateHandler, TextDesignColorToolPanel.TOOL_ID, false), 2);

      assertEquals(Color.BLACK, stateHandler.getStateModel(UiStateTextDesign.class).getLatestUsedTextColor());
      assertNotEquals(Color.BLACK, design.getColor());
      assertTrue(ShadowLog.getLogsForTag("IMGLY").stream()
          .anyMatch(log -> log.msg.contains("doesn't allow editing TextDesignLayerSettings")));
    }
  }

  @Test
  public void pickingAFontInTheFontRowMarksItAndKeepsItForTheNextText() throws Exception {
    try (ActivityController<PhotoEditorActivity> controller = editor(settings -> {
      // The app's fonts: their assets, and the list the font tool shows.
      settings.getSettingsModel(AssetConfig.class).addAsset(new FontAsset("font_a", "poppins_medium.ttf"), new FontAsset("font_b", "poppins_medium.ttf"));
      DataSourceIdItemList<AbstractIdItem> fonts = new DataSourceIdItemList<>();
      fonts.add(new FontItem("font_a", "A"));
      fonts.add(new FontItem("font_b", "B"));
      settings.getSettingsModel(UiConfigText.class).setFontList(fonts);
    })) {
      StateHandler stateHandler = controller.get().getStateHandler();
      View panelView = open(stateHandler, TextFontOptionToolPanel.TOOL_ID, true);

      tap(panelView, 1);

      assertEquals("font_b", stateHandler.getStateModel(UiStateText.class).getFontId());
      ViewGroup list = panelView.findViewById(ResourceIds.IdResources.optionList);
      assertTrue(list.getChildAt(1).isSelected());
      assertFalse(list.getChildAt(0).isSelected());
    }
  }
}
