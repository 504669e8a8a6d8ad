/*
 * Exercises the text tool through the EditorTaps helpers. Each test writes a text in the text tool
 * and leaves it, so that a text layer is added and selected, then checks what the layer and the UI
 * did. Without a licence the layer keeps an empty text and a transparent background, and the
 * refusal is read from the IMGLY log tag. The third test finds the Delete quick option of the text
 * option tool by its content description and checks that tapping it removes the layer from the
 * layer list.
 */
package ly.img.android.pesdk.ui.panels;

import static ly.img.android.pesdk.ui.panels.EditorTaps.editor;
import static ly.img.android.pesdk.ui.panels.EditorTaps.open;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/** The text tool in the editor: typing a text, leaving the tool, then colouring the text layer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextToolPanelTest {

  /** Types the text in the text tool and leaves it; returns the selected layer. */
  private static TextLayerSettings write(StateHandler stateHandler, String text) throws InterruptedException {
    EditText input = open(stateHandler, TextToolPanel.TOOL_ID, true).findViewById(ResourceIds.IdResources.textInputField);
    input.setText(text);
    // Leaving the tool is what adds the layer; the looper run lets it be added and selected before
    // getSelected is read.
    stateHandler.getStateModel(UiStateMenu.class).goBackwards(false);
    shadowOf(getMainLooper()).idle();
    // Throws ClassCastException if the selection is not a text layer.
    return (TextLayerSettings) stateHandler.getSettingsModel(LayerListSettings.class).getSelected();
  }

  @Test
  public void leavingTheTextToolAddsAndSelectsATextLayerThatRefusesTheTextWithoutALicence() throws Exception {
    try (ActivityController<PhotoEditorActivity> controller = editor(settings -> { })) {
      StateHandler stateHandler = controller.get().getStateHandler();
      // The log is cleared before writing, so the refusal found below comes from this text.
      ShadowLog.clear();

      // The text has spaces at both ends; with the refusal none of it reaches the layer, which
      // keeps "".
      TextLayerSettings layer = write(stateHandler, "  Hello  ");

      // The layer list takes the new layer and selects it; the unlicensed layer refuses the typed text.
      assertEquals("", layer.getStickerConfig().getText());
      assertTrue(ShadowLog.getLogsForTag("IMGLY").stream()
          .anyMatch(log -> log.msg.contains("doesn't allow editing TextLayerSettings")));
    }
  }

  @Test
  public void theBackgroundColourToolMarksNoBackgroundAndTheUnlicensedLayerRefusesAPickedColour() throws Exception {
    try (ActivityController<PhotoEditorActivity> controller = editor(settings -> { })) {
      StateHandler stateHandler = controller.get().getStateHandler();
      TextLayerSettings layer = write(stateHandler, "Hello");
      // Opened after the text exists, so the list reflects that layer's background.
      View panelView = open(stateHandler, ColorOptionTextBackgroundToolPanel.TOOL_ID, false);
      ViewGroup list = panelView.findViewById(ResourceIds.IdResources.optionList);
      // A new text has no background: the transparent entry is marked.
      assertTrue(list.getChildAt(0).isSelected());
      // Index 3 starts unmarked; it is the entry tapped below.
      assertFalse(list.getChildAt(3).isSelected());
      ShadowLog.clear();

      // The fourth entry is black.
      list.getChildAt(3).performClick();
      shadowOf(getMainLooper()).idle();

      // The background stays transparent although black was tapped, since the layer refused the
      // change.
      assertEquals(Color.TRANSPARENT, layer.getStickerConfig().getBackgroundColor());
      assertTrue(ShadowLog.getLogsForTag("IMGLY").stream()
          .anyMatch(log -> log.msg.contains("doesn't allow editing TextLayerSettings")));
    }
  }

  @Test
  public void theOptionToolOpensForTheNewTextAndItsDeleteRemovesTheLayer() throws Exception {
    try (ActivityController<PhotoEditorActivity> controller = editor(settings -> { })) {
      StateHandler stateHandler = controller.get().getStateHandler();
      LayerListSettings layers = stateHandler.getSettingsModel(LayerListSettings.class);
      UiStateMenu menu = stateHandler.getStateModel(UiStateMenu.class);
      TextLayerSettings layer = write(stateHandler, "Hello");
      // Leaving the text tool hands over to the text option tool at once.
      assertTrue(menu.getCurrentTool() instanceof TextOptionToolPanel);
      assertTrue(layers.getLayerSettingsList().contains(layer));

      // The quick options fill in later, so the list is searched for up to 300 rounds of looper
      // run and 10 ms sleep. If no entry ever says "Delete", delete stays null and the click below
      // throws.
      View delete = null;
      for (int i = 0; i < 300 && delete == null; i++) {
        shadowOf(getMainLooper()).idle();
        ViewGroup list = menu.getCurrentTool().getPanelView().findViewById(ResourceIds.IdResources.quickOptionList);
        for (int c = 0; c < list.getChildCount(); c++) {
          // String.valueOf turns a missing content description into "null" instead of throwing, so
          // such entries are simply skipped.
          if ("Delete".equals(String.valueOf(list.getChildAt(c).getContentDescription()))) delete = list.getChildAt(c);
        }
        Thread.sleep(10);
      }
      // The click goes to the entry's contentHolder child, and the looper run lets the removal
      // finish before the check.
      delete.findViewById(ResourceIds.IdResources.contentHolder).performClick();
      shadowOf(getMainLooper()).idle();

      assertFalse(layers.getLayerSettingsList().contains(layer));
    }
  }
}
