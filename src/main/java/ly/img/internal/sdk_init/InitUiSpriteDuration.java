/*
 * Adds only a panel to UiState, the sprite duration panel, with no title registered for its id.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.state.UiState;

/**
 * Registers the tool panels of its module with UiState when the class is initialized (SDK_INIT). The
 * panels are named by class name: one not part of this build is not opened (UiStateMenu logs it).
 */
final class InitUiSpriteDuration {
  public InitUiSpriteDuration() {}

  static {
    UiState.addPanel(new PanelData("imgly_tool_sprite_duration", "ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel"));
  }

  /**
   * Its body is empty; the first call initializes the class and runs the static block, which is
   * the only registration.
   */
  public static void init(SettingsHolderInterface settingsHolder) {
  }
}
