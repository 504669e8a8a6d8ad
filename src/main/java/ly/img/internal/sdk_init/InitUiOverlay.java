/*
 * Adds the overlay panel to UiState, then its title under the same id imgly_tool_overlay.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;

/**
 * Registers the tool panels of its module with UiState when the class is initialized (SDK_INIT). The
 * panels are named by class name: one not part of this build is not opened (UiStateMenu logs it).
 */
final class InitUiOverlay {
  public InitUiOverlay() {}

  static {
    UiState.addPanel(new PanelData("imgly_tool_overlay", "ly.img.android.pesdk.ui.panels.OverlayToolPanel"));
    UiState.addTitle(new TitleData("imgly_tool_overlay", ResourceIds.string.pesdk_overlay_title_name));
  }

  /**
   * Nothing runs here; calling it initializes the class, so the static block above adds the panel
   * once per class loader.
   */
  public static void init(SettingsHolderInterface settingsHolder) {
  }
}
