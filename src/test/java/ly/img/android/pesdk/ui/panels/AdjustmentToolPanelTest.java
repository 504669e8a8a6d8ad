/*
 * Checks the adjustment tool by reusing FilterToolPanelTest's helpers: one starts an editor whose
 * menu holds this tool, one opens it, one clicks a list entry and one reads a count of refusals.
 * The test picks entry 1 and sees the slider appear at 0. It then taps near the slider's right end
 * and checks that the slider moves while ColorAdjustmentSettings keeps its contrast at 0.
 */
package ly.img.android.pesdk.ui.panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.widgets.SeekSlider;

/** The adjustment tool, opened from the editor's menu: an adjustment is picked and slid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustmentToolPanelTest {

  @Test
  public void pickingContrastShowsItsSliderAndColorAdjustmentSettingsRefusesTheSlidValueWithoutALicence() throws Exception {
    // The editor is built with this tool's id and its title resource, so openTool finds it in the
    // menu.
    try (ActivityController<PhotoEditorActivity> controller = FilterToolPanelTest.start(FilterToolPanelTest.editorWith(
        AdjustmentToolPanel.TOOL_ID, ResourceIds.string.pesdk_adjustments_title_name))) {
      View adjustTool = FilterToolPanelTest.openTool(controller.get());
      assertTrue(((AbstractToolPanel.ToolView) adjustTool).getPanel() instanceof AdjustmentToolPanel);
      SeekSlider slider = adjustTool.findViewById(ly.img.android.pesdk.ui.R.id.seekBar);
      // The slider stays invisible until an entry is picked.
      assertEquals(View.INVISIBLE, slider.getVisibility());

      // Contrast is marked and its slider shows, at its neutral value.
      RecyclerView list = FilterToolPanelTest.clickEntry(adjustTool, 1);
      assertEquals(1, ((DataSourceListAdapter<?>) list.getAdapter()).getSelectedPosition());
      assertEquals(View.VISIBLE, slider.getVisibility());
      assertEquals(0f, slider.getValue(), 0f);

      // Sliding hands the value to ColorAdjustmentSettings' contrast, which refuses it.
      long now = SystemClock.uptimeMillis();
      // A down and an up at 90% of the slider's width, with no move between them, set the slider's
      // value from where the tap lands.
      slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() * 0.9f, 5f, 0));
      slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, slider.getWidth() * 0.9f, 5f, 0));
      // The slider shows a value above 0.5, yet the settings model below still holds 0.
      assertTrue(slider.getValue() > 0.5f);
      assertEquals(0f, controller.get().getStateHandler().getSettingsModel(ColorAdjustmentSettings.class).getContrast(), 0f);
      // After the single tap, FilterToolPanelTest.refusals for ColorAdjustmentSettings reads 1.
      assertEquals(1, FilterToolPanelTest.refusals("ColorAdjustmentSettings"));
    }
  }
}
