/*
 * Shows the text design list for the selected text design layer and applies a clicked design to
 * that layer. onAttached binds the config's design list to the option list view through a
 * DataSourceListAdapter, then calls setSelection. The CONFIG event also runs setSelection, which
 * marks the layer's current design and scrolls to it. A click resolves the item to a TextDesign
 * through the asset map, stores its id in the UI state, gives it and a new seed to the layer, and
 * saves a local history state. Both animators read optionsListView, so they depend on onAttached
 * having run first.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotation.EventHandler;
import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.model.state.UiStateTextDesign;
import ly.img.android.pesdk.ui.panels.item.TextDesignItem;
import ly.img.android.pesdk.ui.text_design.R;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * The layout tool of a selected text design layer: the list of designs, with the layer's design
 * marked; a pick gives the layer that design.
 */
public class TextDesignLayoutToolPanel extends AbstractToolPanel {

  /**
   * The menu state opens this panel by this id; TextDesignOptionToolPanel opens it as a sub tool
   * for OPTION_LAYOUT.
   */
  public static final String TOOL_ID = "imgly_tool_text_design_layout";
  /**
   * Resource that will be inflated as layout for this panel.
   */
  private static final int LAYOUT = R.layout.imgly_panel_tool_text_design_layout;
  /**
   * The state models are fetched once in the constructor; the selected layer itself is read from
   * layerSettings anew on every call.
   */
  private LayerListSettings layerSettings;
  private UiConfigTextDesign uiConfig;
  private AssetConfig assetConfig;
  private UiStateTextDesign uiStateTextDesign;
  /**
   * The view, the adapter and the list are set only in onAttached and stay null before it, which
   * is why setSelection checks listAdapter.
   */
  private HorizontalListView optionsListView;
  private DataSourceListAdapter listAdapter;
  private DataSourceIdItemList<TextDesignItem> textDesignList;

  @Keep
  public TextDesignLayoutToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    layerSettings = getStateHandler().getSettingsModel(LayerListSettings.class);
    uiConfig = getStateHandler().getSettingsModel(UiConfigTextDesign.class);
    assetConfig = getStateHandler().getSettingsModel(AssetConfig.class);
    uiStateTextDesign = getStateHandler().getStateModel(UiStateTextDesign.class);
  }

  @NonNull
  @Override
  public Animator createShowAnimator(@NonNull View panelView) {
    // The list fades from 0 to 1 and slides up from its own height to 0 over 300 ms; with a 120 px
    // list it starts 120 px lower.
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
      ObjectAnimator.ofFloat(optionsListView, "alpha", 0f, 1f),
      ObjectAnimator.ofFloat(optionsListView, "translationY", optionsListView.getHeight(), 0f)
    );
    animatorSet.addListener(new SetHardwareAnimatedViews(optionsListView));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @NonNull
  @Override
  public Animator createExitAnimator(@NonNull View panelView) {
    AnimatorSet animatorSet = new AnimatorSet();
    // The exit animation moves the whole panel view, but the distance is the list's height, so the
    // panel slides down by that much while it fades.
    animatorSet.playTogether(ObjectAnimator.ofFloat(panelView, "alpha", 1, 0),
      ObjectAnimator.ofFloat(panelView, "translationY", 0, optionsListView.getHeight())
    );
    animatorSet.addListener(new SetHardwareAnimatedViews(panelView));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @Nullable
  @Override
  public Class<? extends Settings>[] getHistorySettings() {
    // The design is stored in its layer, so undo snapshots cover the layer list.
    return new Class[]{LayerListSettings.class};
  }

  @Override
  public void onAttached(Context context, @NonNull View panelView) {
    super.onAttached(context, panelView);
    // The items come from UiConfigTextDesign, and findById in setSelection searches this same
    // list.
    textDesignList = uiConfig.getTextDesignList();
    optionsListView = panelView.findViewById(ly.img.android.pesdk.ui.R.id.optionList);
    listAdapter = new DataSourceListAdapter();
    listAdapter.setData(textDesignList);
    listAdapter.setOnItemClickListener(new TextDesignClickListener());
    optionsListView.setAdapter(listAdapter);
    // Runs after the adapter is set, because setSelection does nothing while listAdapter is still
    // null.
    setSelection();
  }

  @Override
  public void onDetached() {
  }

  @Override
  public int getLayoutResource() {
    return LAYOUT;
  }

  @Nullable
  public TextDesignLayerSettings getCurrentTextDesignSettings() {
    // getSelected may return null or another kind of layer; instanceof is false for null, so both
    // cases yield null.
    AbsLayerSettings layerSettings = this.layerSettings.getSelected();
    return layerSettings instanceof TextDesignLayerSettings
      ? (TextDesignLayerSettings) layerSettings : null;
  }

  /** Marks the selected layer's design in the list. */
  @OnEvent("TextDesignLayerSettings.CONFIG")
  public void setSelection() {
    TextDesignLayerSettings currentDesignSettings = getCurrentTextDesignSettings();
    // Nothing happens when no text design layer is selected, or when the CONFIG event arrives
    // before onAttached has built the adapter.
    if (currentDesignSettings != null && listAdapter != null) {
      // The version is stripped so the id matches the list entries.
      String imageId = currentDesignSettings.getStickerConfig().getIdWithoutVersion();
      TextDesignItem selectedItem = textDesignList.findById(imageId);
      // The adapter and the view are given the same item, so the marked entry is also the one
      // scrolled into view.
      listAdapter.setSelection(selectedItem);
      optionsListView.scrollItemToVisibleArea(selectedItem);
    }
  }

  /**
   * Non-static, so the listener reaches the panel's asset config, UI state and history methods.
   */
  public class TextDesignClickListener implements DataSourceListAdapter.OnItemClickListener<TextDesignItem> {

    @EventHandler
    @Override
    public void onItemClick(TextDesignItem item) {
      TextDesignLayerSettings selectedStickerSettings = getCurrentTextDesignSettings();
      // The item is resolved through the asset map of TextDesign entries; a null result, like
      // having no text design layer selected, makes the click do nothing.
      TextDesign sticker = item.getData(assetConfig.getAssetMap(TextDesign.class));
      if (selectedStickerSettings != null && sticker != null) {
        // The UI state gets the design id first, and then the layer is given the design itself.
        uiStateTextDesign.setLayoutId(sticker.getId());
        selectedStickerSettings.setStickerConfig(sticker);
        // A fresh seed is set on every pick, even when the same design is clicked again.
        selectedStickerSettings.setSeed(System.nanoTime());
        // Records the change in this panel's local history, which covers LayerListSettings as
        // getHistorySettings declares.
        saveLocalState();
      }
    }
  }
}
