/*
 * Tool panel for changing the layout of the selected text-design layer and running quick actions
 * on it. onAttached binds two horizontal lists. Clicks in the design list put a new sticker config
 * and a System.nanoTime seed on the selected layer. Clicks in the quick-option list are dispatched
 * by option id to invert, bring to front, delete, undo, redo or add. Event handlers keep the
 * toggle items in step with layer order and history, and edits are recorded through saveLocalState
 * or saveEndState against LayerListSettings history. The show and exit animators read the list
 * views, so they rely on onAttached having run first.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import java.util.ArrayList;

import annotation.EventHandler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateTextDesign;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.TextDesignInvertOption;
import ly.img.android.pesdk.ui.panels.item.TextDesignItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.text_design.R;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

public class LegacyTextDesignOptionToolPanel extends AbstractToolPanel {

  /*
   * OPTION Ids
   */
  public static final int OPTION_INVERT = 0;
  /**
   * These ids are compared against item.getId() in OptionItemClickListener and in the layer-order
   * and history handlers, so quick option items must carry the same values.
   */
  public static final int OPTION_TO_FRONT = 1;
  public static final int OPTION_DELETE = 2;
  public static final int OPTION_UNDO = 3;
  public static final int OPTION_REDO = 4;
  public static final int OPTION_ADD = 5;
  public static final String TOOL_ID = "imgly_tool_text_design_layout_legacy";
  /**
   * Resource that will be inflated as layout for this panel.
   */
  private static final int LAYOUT = R.layout.imgly_panel_tool_text_design_option;
  private LayerListSettings layerSettings;
  /**
   * Set in onAttached and refresh only when the selected layer is a TextDesignLayerSettings.
   * setSelection and setInvertedBackground read this cache, while the other actions re-read the
   * selection through getCurrentTextDesignSettings.
   */
  private TextDesignLayerSettings currentDesignSettings;
  private UiConfigTextDesign uiConfig;
  /**
   * Stays null until onAttached finds a quick option list view; the layer-order and history
   * handlers check for null before iterating over it.
   */
  private ArrayList<OptionItem> quickOptionList;
  private HorizontalListView optionsListView;
  private HorizontalListView quickOptionListView;
  private DataSourceListAdapter listAdapter;
  private DataSourceListAdapter quickListAdapter;
  private DataSourceIdItemList<TextDesignItem> textDesignList;
  private AssetConfig assetConfig;
  private UiStateTextDesign uiStateTextDesign;

  @Keep
  public LegacyTextDesignOptionToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    layerSettings = getStateHandler().getSettingsModel(LayerListSettings.class);
    uiConfig = getStateHandler().getSettingsModel(UiConfigTextDesign.class);
    assetConfig = getStateHandler().getSettingsModel(AssetConfig.class);
    uiStateTextDesign = getStateHandler().getStateModel(UiStateTextDesign.class);
  }

  @NonNull
  @Override
  public Animator createShowAnimator(@NonNull View optionToolPanel) {

    AnimatorSet animatorSet = new AnimatorSet();

    // Both lists fade from 0 to 1 and slide up from their own height to 0. getHeight is read when
    // the animator is built, so a view that has not been laid out yet gives 0 and does not slide
    // at all.
    ObjectAnimator listAlphaAnimator = ObjectAnimator.ofFloat(optionsListView, "alpha", 0f, 1f);
    ObjectAnimator quickOptionListAlphaAnimator = ObjectAnimator.ofFloat(quickOptionListView, "alpha", 0f, 1f);
    ObjectAnimator listTranslateAnimator = ObjectAnimator.ofFloat(optionsListView, "translationY", optionsListView.getHeight(), 0f);
    ObjectAnimator quickOptionListTranslateAnimator = ObjectAnimator.ofFloat(quickOptionListView, "translationY", quickOptionListView.getHeight(), 0f);

    animatorSet.playTogether(listAlphaAnimator, quickOptionListAlphaAnimator, listTranslateAnimator,
      quickOptionListTranslateAnimator);

    animatorSet.addListener(new SetHardwareAnimatedViews(optionsListView, quickOptionListView));
    animatorSet.setDuration(300);

    return animatorSet;
  }

  @NonNull
  @Override
  public Animator createExitAnimator(@NonNull View optionToolPanel) {
    AnimatorSet animatorSet = new AnimatorSet();

    // Fades the whole panel out and moves it down by the options list height; for example, a 120
    // px list ends at translationY 120.
    animatorSet.playTogether(ObjectAnimator.ofFloat(optionToolPanel, "alpha", 1, 0),
            ObjectAnimator.ofFloat(optionToolPanel, "translationY", 0, optionsListView.getHeight())
    );

    animatorSet.addListener(new SetHardwareAnimatedViews(optionToolPanel));
    animatorSet.setDuration(300);

    return animatorSet;
  }

  @Nullable
  @Override
  public Class<? extends Settings>[] getHistorySettings() {
    // Undo and redo taken from this panel cover LayerListSettings changes.
    return new Class[]{LayerListSettings.class};
  }

  @Override
  public void onAttached(Context context, @NonNull View optionToolPanel) {
    super.onAttached(context, optionToolPanel);

    // The design list must be read before the adapter receives it and before setSelection looks
    // items up in it.
    textDesignList = uiConfig.getTextDesignList();

    optionsListView = (HorizontalListView) optionToolPanel.findViewById(ly.img.android.pesdk.ui.R.id.optionList);
    quickOptionListView = (HorizontalListView) optionToolPanel.findViewById(R.id.quickOptionList);

    listAdapter = new DataSourceListAdapter();
    listAdapter.setData(textDesignList);
    listAdapter.setOnItemClickListener(new TextDesignClickListener());

    // If the selection is not a text-design layer, currentDesignSettings keeps its earlier value,
    // which is null on the first attach, and setSelection then does nothing.
    if (layerSettings.getSelected() instanceof TextDesignLayerSettings) {
      currentDesignSettings = (TextDesignLayerSettings) layerSettings.getSelected();
    }

    // Marks the layer's current design in the adapter before the adapter is attached to the view.
    setSelection();

    if (quickOptionListView != null) {
      quickOptionList = createQuickOptionList();
      quickListAdapter = new DataSourceListAdapter();
      quickListAdapter.setData(quickOptionList);
      quickListAdapter.setOnItemClickListener(new OptionItemClickListener());
      quickOptionListView.setAdapter(quickListAdapter);
      // Seeds the invert toggle from the layer's inverted flag. This reads currentDesignSettings,
      // so it requires that a text-design layer was selected at attach time.
      for (OptionItem item : quickOptionList) {
        if (item instanceof TextDesignInvertOption) {
          ((TextDesignInvertOption) item).setInvertedState(currentDesignSettings.isInverted());
        }
      }
    }

    if (optionsListView != null) {
      optionsListView.setAdapter(listAdapter);
    }
  }

  @Override
  public void onDetached() {

  }

  @Override
  public int getLayoutResource() {
    return LAYOUT;
  }

  /**
   * Does nothing when no text-design layer is selected; otherwise moves that layer to the top and
   * then calls saveLocalState.
   */
  public void bringStickerToFront() {
    TextDesignLayerSettings selectedStickerSettings = getCurrentTextDesignSettings();
    if (selectedStickerSettings != null) {
      layerSettings.bringLayerToFront(selectedStickerSettings);
      saveLocalState();
    }

  }

  /**
   * Removes the selected layer and calls saveEndState instead of saveLocalState, unlike the other
   * layer edits here.
   */
  public void deleteTextDesign() {
    TextDesignLayerSettings selectedStickerSettings = getCurrentTextDesignSettings();
    if (selectedStickerSettings != null) {
      layerSettings.removeLayer(selectedStickerSettings);
      saveEndState();
    }
  }

  @EventHandler
  public void addTextDesign() {
    // Opens the tool id imgly_tool_text_design as a main tool, whereas openTextEdit opens the same
    // id as a sub tool.
    getMenuState().openMainTool("imgly_tool_text_design");
  }

  @EventHandler
  public void openTextEdit() {
    getMenuState().openSubTool("imgly_tool_text_design");
  }

  public ArrayList<OptionItem> createQuickOptionList() {
    return uiConfig.getQuickOptionList();
  }

  @EventHandler
  @OnEvent(value = "UiStateMenu.TOOL_STACK_CHANGED", triggerDelay = 30, ignoreReverts = true)
  public void changeQuickOptionVisibility(UiStateMenu state) {
    if (quickOptionListView != null) {
      quickOptionListView.setVisibility(state.getCurrentTool() == this ? View.VISIBLE : View.INVISIBLE);
    }
  }

  @OnEvent(value = "EditorShowState.LAYER_TOUCH_END", triggerDelay = 30)
  public void saveHistoryOnTouchEnd(UiStateMenu state) {
    // Saves a local history step when a layer touch ends, but only if the current panel data in
    // the menu state names this panel's class.
    if (state.getCurrentPanelData().getPanelClass() == getClass()) {
      saveLocalState();
    }
  }

  public UiStateMenu getMenuState() {
    return getStateHandler().getStateModel(UiStateMenu.class);
  }

  /**
   * Flips the layer's inverted flag, copies the new value onto the option and redraws just that
   * item; for example, false becomes true and the toggle then shows inverted.
   * currentDesignSettings must be set before this is called.
   */
  public void setInvertedBackground(TextDesignInvertOption invertOption) {
    currentDesignSettings.setInverted(!currentDesignSettings.isInverted());
    invertOption.setInvertedState(currentDesignSettings.isInverted());
    quickListAdapter.invalidateItem(invertOption);
  }


  @Nullable
  public TextDesignLayerSettings getCurrentTextDesignSettings() {
    // Reads the selection fresh on each call, unlike the cached currentDesignSettings, and returns
    // null when nothing is selected or the selection is another layer type.
    AbsLayerSettings layerSettings = this.layerSettings.getSelected();
    return layerSettings instanceof TextDesignLayerSettings
      ? (TextDesignLayerSettings) layerSettings : null;
  }

  @Override
  public int onBeforeDetach(@NonNull View view, boolean canceled) {
    // Takes the selected layer out of edit mode before the base class detach logic runs, whether
    // or not the detach was canceled.
    AbsLayerSettings layerSettings = getCurrentTextDesignSettings();
    if (layerSettings != null) {
      layerSettings.setInEditMode(false);
    }
    return super.onBeforeDetach(view, canceled);
  }

  @EventHandler
  @OnEvent({"LayerListSettings.LAYER_LIST", "LayerListSettings.SELECTED_LAYER"})
  public void onLayerOrderChange() {
    if (quickOptionList != null) {
      for (OptionItem item : quickOptionList) {
        if (item instanceof ToggleOption) {
          ToggleOption toggleOption = (ToggleOption) item;
          if (toggleOption.getId() == OPTION_TO_FRONT) {
            toggleOption.setEnabled(!this.layerSettings.isLayerAtTop(this.layerSettings.getSelected()));
          }
          quickListAdapter.invalidateItem(toggleOption);
        }
      }
    }
  }

  @EventHandler
  @OnEvent(value = "EditorShowState.LAYER_DOUBLE_TAPPED", doInitCall = false)
  public void onDoubleTapped() {
    // Acts only while the panel is attached: it ends the current history step with saveEndState
    // before switching to the text editing sub tool.
    if (isAttached()) {
      saveEndState();
      openTextEdit();
    }
  }

  @EventHandler
  @OnEvent({"HistoryState.UNDO", "HistoryState.REDO", "HistoryState.HISTORY_CREATED"})
  public void onHistoryChanged(HistoryState historyState) {
    if (quickOptionList != null) {
      for (OptionItem item : quickOptionList) {
        if (item instanceof ToggleOption) {
          ToggleOption toggleOption = (ToggleOption) item;
          if (toggleOption.getId() == OPTION_REDO || toggleOption.getId() == OPTION_UNDO) {
            toggleOption.setEnabled(
              (toggleOption.getId() == OPTION_REDO && historyState.hasRedoState(1)) ||
                (toggleOption.getId() == OPTION_UNDO && historyState.hasUndoState(1))
            );
          }
          quickListAdapter.invalidateItem(toggleOption);
        }
      }
    }
  }

  @Override
  public void refresh() {
    // Updates the cache and the list selection only when a text-design layer is selected;
    // otherwise the previous cache and highlighted item remain.
    if (layerSettings.getSelected() instanceof TextDesignLayerSettings) {
      currentDesignSettings = (TextDesignLayerSettings) layerSettings.getSelected();
      setSelection();
    }
  }

  @OnEvent("TextDesignLayerSettings.CONFIG")
  public void setSelection() {

    if (currentDesignSettings != null) {
      String imageId = currentDesignSettings.getStickerConfig().getIdWithoutVersion();
      TextDesignItem selectedItem = textDesignList.findById(imageId);
      listAdapter.setSelection(selectedItem);
      optionsListView.scrollItemToVisibleArea(selectedItem);
    }
  }

  /**
   * Applies a clicked design to the currently selected layer. It resolves the item through the
   * TextDesign asset map, stores the design id in UiStateTextDesign, sets it as the layer config
   * with a new nanoTime seed, then saves a local step. Nothing happens if no text-design layer is
   * selected or the item resolves to null.
   */
  public class TextDesignClickListener implements DataSourceListAdapter.OnItemClickListener<TextDesignItem> {

    @EventHandler
    @Override
    public void onItemClick(TextDesignItem item) {
      TextDesignLayerSettings selectedStickerSettings = getCurrentTextDesignSettings();
      TextDesign sticker = item.getData(assetConfig.getAssetMap(TextDesign.class));

      if (selectedStickerSettings != null && sticker != null) {
        uiStateTextDesign.setLayoutId(sticker.getId());
        selectedStickerSettings.setStickerConfig(sticker);
        selectedStickerSettings.setSeed(System.nanoTime());
        saveLocalState();
      }

    }
  }

  /**
   * Dispatches on the option id, and ids outside 0 to 5 match no case and do nothing. The
   * OPTION_INVERT branch casts the item, so an item with that id must be a TextDesignInvertOption.
   */
  public class OptionItemClickListener implements DataSourceListAdapter.OnItemClickListener<OptionItem> {

    @EventHandler
    @Override
    public void onItemClick(OptionItem item) {
      switch (item.getId()) {

        case OPTION_INVERT:
          setInvertedBackground((TextDesignInvertOption) item);
          break;

        case OPTION_TO_FRONT:
          bringStickerToFront();
          break;

        case OPTION_DELETE:
          deleteTextDesign();
          break;

        case OPTION_UNDO:
          undoLocalState();
          break;

        case OPTION_REDO:
          redoLocalState();
          break;

        case OPTION_ADD:
          addTextDesign();
          break;

      }
    }
  }
}
