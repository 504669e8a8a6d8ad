/*
 * Opens text tools through the EditorTaps helpers and picks entries from their option lists. One
 * test writes a text design, then picks a colour in the text-design colour tool. It checks that
 * the UI state keeps that colour as the latest used one while the unlicensed layer keeps its own
 * and logs a refusal. The other test configures two font assets and a two-entry font list before
 * the editor starts, picks the second font, and checks both the text UI state and which list entry
 * is marked selected.
 */
package ly.img.android.pesdk.ui.panels;

import static ly.img.android.pesdk.ui.panels.EditorTaps.editor;
import static ly.img.android.pesdk.ui.panels.EditorTaps.open;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.ResourceIds;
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



  /**
   * Taps the child at the given index of the panel's option list and runs the main looper so the
   * click's posted work finishes; an index past the list's children gives a null child and the tap
   * throws.
   */
  private static void tap(View panelView, int entry) {
    ViewGroup list = panelView.findViewById(ResourceIds.IdResources.optionList);
    list.getChildAt(entry).performClick();
    shadowOf(getMainLooper()).idle();
  }

  @Test
  public void pickingATextDesignColourKeepsItForNewDesignsWhileTheUnlicensedLayerRefusesIt() throws Exception {
    // editor takes a callback on the settings before the editor starts; an empty one keeps the
    // defaults.
    try (ActivityController<PhotoEditorActivity> controller = editor(settings -> { })) {
      StateHandler stateHandler = controller.get().getStateHandler();
      // A text design is written in the text-design tool; leaving it adds the layer and selects it.
      EditText input = open(stateHandler, TextDesignToolPanel.TOOL_ID, true).findViewById(ResourceIds.IdResources.textInputField);
      input.setText("Hello");
      stateHandler.getStateModel(UiStateMenu.class).goBackwards(false);
      shadowOf(getMainLooper()).idle();
      // The layer selected after leaving the tool is taken to be the new text design; the cast
      // fails otherwise.
      TextDesignLayerSettings design = (TextDesignLayerSettings) stateHandler.getSettingsModel(LayerListSettings.class).getSelected();
      // Cleared here so the refusal checked below comes from the colour tap, not from writing the
      // text.
      ShadowLog.clear();

      // The third colour of the default list is black.
      tap(open(stateHandler, TextDesignColorToolPanel.TOOL_ID, false), 2);

      assertEquals(Color.BLACK, stateHandler.getStateModel(UiStateTextDesign.class).getLatestUsedTextColor());
      // Only inequality is checked, as the layer's own colour is whatever it had before the
      // refused change.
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
      // The font tool's list is replaced by these two entries, so index 0 is font_a and index 1 is
      // font_b.
      settings.getSettingsModel(UiConfigText.class).setFontList(fonts);
    })) {
      StateHandler stateHandler = controller.get().getStateHandler();
      View panelView = open(stateHandler, TextFontOptionToolPanel.TOOL_ID, true);

      tap(panelView, 1);

      // Picking index 1 stores font_b as the font id of the text UI state.
      assertEquals("font_b", stateHandler.getStateModel(UiStateText.class).getFontId());
      ViewGroup list = panelView.findViewById(ResourceIds.IdResources.optionList);
      // Only the tapped entry is marked selected; the first one is not.
      assertTrue(list.getChildAt(1).isSelected());
      assertFalse(list.getChildAt(0).isSelected());
    }
  }
}
