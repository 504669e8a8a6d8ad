/*
 * Registers the transform panel and its title with UiState in a static initializer; the panel
 * class is given as a fully qualified name string, not as a class literal.
 */
package ly.img.internal.sdk_init;

import ly.img.android.pesdk.backend.model.state.manager.SettingsHolderInterface;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.transform.R;

final class InitUiTransform {
  public InitUiTransform() {}

  static {
    UiState.addPanel(new PanelData("imgly_tool_transform", "ly.img.android.pesdk.ui.panels.TransformToolPanel"));
    UiState.addTitle(new TitleData("imgly_tool_transform", R.string
        .pesdk_transform_title_name));
  }

  public static void init(SettingsHolderInterface settingsHolder) {
  }
}
