/*
 * Registers the video trim panel, named by a class name string, and its title with UiState from a
 * static initializer that runs once when the class is first initialized.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.video_trim.R;

final class InitUiVideoTrim {
  public InitUiVideoTrim() {}

  static {
    UiState.addPanel(new PanelData("imgly_tool_trim", "ly.img.android.pesdk.ui.panels.VideoTrimToolPanel"));
    UiState.addTitle(new TitleData("imgly_tool_trim", R.string
        .vesdk_video_trim_title_name));
  }

  public static void init(SettingsHolderInterface settingsHolder) {
  }
}
