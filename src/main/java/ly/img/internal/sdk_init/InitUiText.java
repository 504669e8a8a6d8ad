/*
 * Registers the text tool's five panels with UiState from a static initializer, each paired with a
 * title string under the same id, so the work happens once per class loader when the class is
 * first initialized. Calling the empty init method from SDK_INIT triggers that initialization, and
 * SDK_INIT_UI_STATE reaches the same block through Class.forName.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.ColorOptionTextBackgroundToolPanel;
import ly.img.android.pesdk.ui.panels.ColorOptionTextForegroundToolPanel;
import ly.img.android.pesdk.ui.panels.TextFontOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextToolPanel;
import ly.img.android.pesdk.ui.text.R;

final class InitUiText {
  public InitUiText() {}

  static {
    // Each id is passed to both addPanel and addTitle, so renaming one call alone leaves panel and
    // title under different ids; both color panels use the same textColor title string.
    UiState.addPanel(new PanelData("imgly_tool_text_background_color", ColorOptionTextBackgroundToolPanel.class));
    UiState.addTitle(new TitleData("imgly_tool_text_background_color", R.string
        .pesdk_text_title_textColor));
    UiState.addPanel(new PanelData("imgly_tool_text_foreground_color", ColorOptionTextForegroundToolPanel.class));
    UiState.addTitle(new TitleData("imgly_tool_text_foreground_color", R.string
        .pesdk_text_title_textColor));
    UiState.addPanel(new PanelData("imgly_tool_text_font", TextFontOptionToolPanel.class));
    UiState.addTitle(new TitleData("imgly_tool_text_font", R.string.pesdk_text_title_font));
    UiState.addPanel(new PanelData("imgly_tool_text_options", TextOptionToolPanel.class));
    UiState.addTitle(new TitleData("imgly_tool_text_options", R.string.pesdk_text_title_options));
    UiState.addPanel(new PanelData("imgly_tool_text", TextToolPanel.class));
    UiState.addTitle(new TitleData("imgly_tool_text", R.string.pesdk_text_title_input));
  }

  public static void init(SettingsHolderInterface settingsHolder) {
  }
}
