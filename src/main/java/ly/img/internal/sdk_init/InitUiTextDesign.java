/*
 * Registers six text design panels with UiState, each with a title string under the same id: the
 * legacy option and tool panels, and the current layout, option, color and tool panels. The
 * registration sits in a static initializer and runs once, on first initialization of the class.
 * That can come from calling the empty init method or from SDK_INIT_UI_STATE loading the class by
 * name.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.LegacyTextDesignOptionToolPanel;
import ly.img.android.pesdk.ui.panels.LegacyTextDesignToolPanel;
import ly.img.android.pesdk.ui.panels.TextDesignColorToolPanel;
import ly.img.android.pesdk.ui.panels.TextDesignLayoutToolPanel;
import ly.img.android.pesdk.ui.panels.TextDesignOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextDesignToolPanel;
import ly.img.android.pesdk.ui.text_design.R;

final class InitUiTextDesign {
  public InitUiTextDesign() {}

  static {
    // The legacy ids differ from the ids of the current panels below only by the _legacy suffix.
    UiState.addPanel(new PanelData("imgly_tool_text_design_layout_legacy", LegacyTextDesignOptionToolPanel.class));
    UiState.addTitle(new TitleData("imgly_tool_text_design_layout_legacy", R.string
        .pesdk_textDesign_title_options));
    UiState.addPanel(new PanelData("imgly_tool_text_design_legacy", LegacyTextDesignToolPanel.class));
    UiState.addTitle(new TitleData("imgly_tool_text_design_legacy", R.string
        .pesdk_textDesign_title_input));
    UiState.addPanel(new PanelData("imgly_tool_text_design_layout", TextDesignLayoutToolPanel.class));
    UiState.addTitle(new TitleData("imgly_tool_text_design_layout", R.string
        .pesdk_textDesign_title_options));
    UiState.addPanel(new PanelData("imgly_tool_text_design_options", TextDesignOptionToolPanel.class));
    UiState.addTitle(new TitleData("imgly_tool_text_design_options", R.string
        .pesdk_textDesign_title_options));
    UiState.addPanel(new PanelData("imgly_tool_text_design_color", TextDesignColorToolPanel.class));
    UiState.addTitle(new TitleData("imgly_tool_text_design_color", R.string
        .pesdk_textDesign_title_options));
    UiState.addPanel(new PanelData("imgly_tool_text_design", TextDesignToolPanel.class));
    UiState.addTitle(new TitleData("imgly_tool_text_design", R.string
        .pesdk_textDesign_title_input));
  }

  /**
   * Has no body, yet calling it initializes the class, so the registrations above have run by the
   * time the first call returns.
   */
  public static void init(SettingsHolderInterface settingsHolder) {
  }
}
