/*
 * Checks the focus tool with FilterToolPanelTest's helpers: the focus tool is the editor's only
 * menu entry, the entry at position 1 of its list is tapped, and the test checks what the UI shows
 * against what FocusSettings holds. The list marks the entry and shows the intensity slider, while
 * FocusSettings stays at no focus and logs exactly one refusal.
 */
package ly.img.android.pesdk.ui.panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import ly.img.android.pesdk.backend.model.state.FocusSettings;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;

/** The focus tool, opened from the editor's menu: a focus mode is picked from its list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FocusToolPanelTest {

  @Test
  public void pickingTheRadialModeMarksItAndShowsTheIntensitySliderWhileFocusSettingsRefusesItWithoutALicence() throws Exception {
    // The settings list and the launch come from FilterToolPanelTest, with the focus tool and its
    // title as the single menu entry.
    try (ActivityController<PhotoEditorActivity> controller = FilterToolPanelTest.start(FilterToolPanelTest.editorWith(
        FocusToolPanel.TOOL_ID, ResourceIds.string.pesdk_focus_title_name))) {
      View focusTool = FilterToolPanelTest.openTool(controller.get());
      assertTrue(((AbstractToolPanel.ToolView) focusTool).getPanel() instanceof FocusToolPanel);
      View slider = focusTool.findViewById(ly.img.android.pesdk.ui.R.id.seekBar);
      // The slider is hidden while no focus mode other than the first entry is picked.
      assertEquals(View.INVISIBLE, slider.getVisibility());

      // Taps position 1 in the focus tool's option list and waits for the tap's work to finish.
      RecyclerView list = FilterToolPanelTest.clickEntry(focusTool, 1);
      assertEquals(1, ((DataSourceListAdapter<?>) list.getAdapter()).getSelectedPosition());
      assertEquals(View.VISIBLE, slider.getVisibility());
      // The mode stays NO_FOCUS, and openTool cleared the log, so the single refusal counted comes
      // from this tap.
      assertSame(FocusSettings.MODE.NO_FOCUS, controller.get().getStateHandler().getSettingsModel(FocusSettings.class).getFocusMode());
      assertEquals(1, FilterToolPanelTest.refusals("FocusSettings"));
    }
  }
}
