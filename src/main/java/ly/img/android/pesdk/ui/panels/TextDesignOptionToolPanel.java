/*
 * Shows two rows of options for the selected text design layer. The quick row holds invert, to
 * front, delete, undo, redo and add, and the option row opens the colour, layout and duration sub
 * tools. onAttached binds both rows to the lists from UiConfigTextDesign, and the quick row is
 * optional when the layout lacks its view. One click listener type dispatches on the item id;
 * edits act on the layer that getCurrentTextDesignSettings returns and then save a local or an end
 * history state. Event methods keep the buttons in line with the layer: colour and inversion,
 * whether to front is enabled, undo and redo, and the quick row's visibility.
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

import java.util.ArrayList;

import annotation.EventHandler;
import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.HistoryOption;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.TextDesignColorOptionItem;
import ly.img.android.pesdk.ui.panels.item.TextDesignInvertOption;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.text_design.R;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * The tool of a selected text design layer: the quick options (add, delete, invert, to front, undo,
 * redo) over the options that open the design's colour, layout and duration tools.
 */
public class TextDesignOptionToolPanel extends AbstractToolPanel {

  /*
   * OPTION Ids, as the items of UiConfigTextDesign carry them.
   */
  public static final int OPTION_INVERT = 0;
  /**
   * The click switch compares item.getId() with these constants, so the ids in the config's items
   * must use the same values.
   */
  public static final int OPTION_TO_FRONT = 1;
  public static final int OPTION_DELETE = 2;
  public static final int OPTION_UNDO = 3;
  public static final int OPTION_REDO = 4;
  public static final int OPTION_ADD = 5;
  public static final int OPTION_COLOR = 6;
  public static final int OPTION_LAYOUT = 7;
  public static final int OPTION_DURATION = 8;
  /**
   * TextDesignToolPanel and the menu state refer to tools by such ids; this is the id of this
   * panel.
   */
  public static final String TOOL_ID = "imgly_tool_text_design_options";
  /**
   * Resource that will be inflated as layout for this panel.
   */
  private static final int LAYOUT = R.layout.imgly_panel_tool_text_design_option;
  /**
   * Both models are fetched once in the constructor.
   */
  private LayerListSettings layerSettings;
  private UiConfigTextDesign uiConfig;
  /**
   * quickOptionList stays null when the layout has no quick option view; updateConfig,
   * onLayerOrderChange and onHistoryChanged check it before use.
   */
  private ArrayList<OptionItem> quickOptionList;
  private ArrayList<OptionItem> optionList;
  /**
   * Both list views are looked up in onAttached; the animators read their heights, so they need
   * onAttached to have run.
   */
  private HorizontalListView optionsListView;
  private HorizontalListView quickOptionListView;
  private DataSourceListAdapter listAdapter;
  private DataSourceListAdapter quickListAdapter;

  @Keep
  public TextDesignOptionToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    layerSettings = getStateHandler().getSettingsModel(LayerListSettings.class);
    uiConfig = getStateHandler().getSettingsModel(UiConfigTextDesign.class);
  }

  @NonNull
  @Override
  public Animator createShowAnimator(@NonNull View optionToolPanel) {
    AnimatorSet animatorSet = new AnimatorSet();
    // Both rows fade in and slide up from their own heights at the same time, over 300 ms.
    animatorSet.playTogether(
      ObjectAnimator.ofFloat(optionsListView, "alpha", 0f, 1f),
      ObjectAnimator.ofFloat(quickOptionListView, "alpha", 0f, 1f),
      ObjectAnimator.ofFloat(optionsListView, "translationY", optionsListView.getHeight(), 0f),
      ObjectAnimator.ofFloat(quickOptionListView, "translationY", quickOptionListView.getHeight(), 0f)
    );
    animatorSet.addListener(new SetHardwareAnimatedViews(optionsListView, quickOptionListView));
    animatorSet.setDuration(300);
    return animatorSet;
  }

  @NonNull
  @Override
  public Animator createExitAnimator(@NonNull View optionToolPanel) {
    AnimatorSet animatorSet = new AnimatorSet();
    // The whole panel fades and moves down by the height of the option row.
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
    // Undo and redo in this panel cover only the layer list.
    return new Class[]{LayerListSettings.class};
  }

  @Override
  public void onAttached(Context context, @NonNull View optionToolPanel) {
    super.onAttached(context, optionToolPanel);

    // The option row id comes from the ui module's R and the quick row id from the text design
    // module's R.
    optionsListView = optionToolPanel.findViewById(ly.img.android.pesdk.ui.R.id.optionList);
    quickOptionListView = optionToolPanel.findViewById(R.id.quickOptionList);

    optionList = uiConfig.getOptionList();
    listAdapter = new DataSourceListAdapter();
    listAdapter.setData(optionList);
    listAdapter.setOnItemClickListener(new OptionItemClickListener());
    optionsListView.setAdapter(listAdapter);

    // A layout without the quick row leaves quickOptionList and quickListAdapter null.
    if (quickOptionListView != null) {
      quickOptionList = uiConfig.getQuickOptionList();
      quickListAdapter = new DataSourceListAdapter();
      quickListAdapter.setData(quickOptionList);
      // Each row gets its own listener instance, but both dispatch through the same switch, so an
      // id acts the same in either row.
      quickListAdapter.setOnItemClickListener(new OptionItemClickListener());
      quickOptionListView.setAdapter(quickListAdapter);
    }
    // Called last, because it invalidates items through both adapters, which must exist by then.
    updateConfig();
  }

  @Override
  public void onDetached() {
  }

  @Override
  public int getLayoutResource() {
    return LAYOUT;
  }

  public void bringStickerToFront() {
    TextDesignLayerSettings selectedStickerSettings = getCurrentTextDesignSettings();
    if (selectedStickerSettings != null) {
      // The selected layer is moved to the top of the layer list, and the new order is then saved
      // to the local history.
      layerSettings.bringLayerToFront(selectedStickerSettings);
      saveLocalState();
    }
  }

  public void deleteTextDesign() {
    TextDesignLayerSettings selectedStickerSettings = getCurrentTextDesignSettings();
    if (selectedStickerSettings != null) {
      // The layer is gone after this, so the end state is saved rather than the local one.
      layerSettings.removeLayer(selectedStickerSettings);
      // The end state is saved once the layer has been removed from the list.
      saveEndState();
    }
  }

  public void invertTextDesign() {
    TextDesignLayerSettings selectedStickerSettings = getCurrentTextDesignSettings();
    if (selectedStickerSettings != null) {
      // Flips the current value. updateConfig runs right after, so the invert button shows the new
      // state without waiting for an event.
      selectedStickerSettings.setInverted(!selectedStickerSettings.isInverted());
      saveLocalState();
      updateConfig();
    }
  }

  @EventHandler
  public void addTextDesign() {
    // Opens the text design tool with openMainTool, while openTextEdit opens the same tool id with
    // openSubTool.
    getMenuState().openMainTool(TextDesignToolPanel.TOOL_ID);
  }

  @EventHandler
  public void openTextEdit() {
    getMenuState().openSubTool(TextDesignToolPanel.TOOL_ID);
  }

  @EventHandler
  @OnEvent(value = "UiStateMenu.TOOL_STACK_CHANGED", triggerDelay = 30, ignoreReverts = true)
  public void changeQuickOptionVisibility(UiStateMenu state) {
    // The view is null when the layout has no quick row.
    if (quickOptionListView != null) {
      // Shown only while this panel is the top tool.
      quickOptionListView.setVisibility(state.getCurrentTool() == this ? View.VISIBLE : View.INVISIBLE);
    }
  }

  @OnEvent(value = "EditorShowState.LAYER_TOUCH_END", triggerDelay = 30)
  public void saveHistoryOnTouchEnd(UiStateMenu state) {
    // A touch that ends while another panel is open leaves this panel's history untouched.
    if (state.getCurrentPanelData().getPanelClass() == getClass()) {
      // Only a touch that ends while this panel is open adds a local state to the history.
      saveLocalState();
    }
  }

  public UiStateMenu getMenuState() {
    // The menu state is fetched from the state handler on every call, not cached.
    return getStateHandler().getStateModel(UiStateMenu.class);
  }

  @Nullable
  public TextDesignLayerSettings getCurrentTextDesignSettings() {
    AbsLayerSettings layerSettings = this.layerSettings.getSelected();
    return layerSettings instanceof TextDesignLayerSettings
      ? (TextDesignLayerSettings) layerSettings : null;
  }

  @Override
  public int onBeforeDetach(@NonNull View view, boolean canceled) {
    // Edit mode is cleared on the selected layer before the base class detaches, and the base
    // class's return value is passed through unchanged.
    AbsLayerSettings layerSettings = getCurrentTextDesignSettings();
    if (layerSettings != null) {
      layerSettings.setInEditMode(false);
    }
    return super.onBeforeDetach(view, canceled);
  }

  /** Shows the selected design's colour and inversion on their option buttons. */
  @OnEvent({"TextDesignLayerSettings.CONFIG", "TextDesignLayerSettings.COLOR"})
  public void updateConfig() {
    TextDesignLayerSettings settings = getCurrentTextDesignSettings();
    // Returns early when no text design layer is selected.
    if (settings == null) {
      return;
    }
    // optionList is null before onAttached, so an event that arrives earlier skips this loop.
    if (optionList != null) {
      for (OptionItem item : optionList) {
        if (item instanceof TextDesignColorOptionItem) {
          ((TextDesignColorOptionItem) item).setColor(settings.getColor());
          // invalidateItem makes the adapter redraw that item with its new colour.
          listAdapter.invalidateItem(item);
        }
      }
    }
    if (quickOptionList != null) {
      for (OptionItem item : quickOptionList) {
        if (item instanceof TextDesignInvertOption) {
          ((TextDesignInvertOption) item).setInvertedState(settings.isInverted());
          quickListAdapter.invalidateItem(item);
        }
      }
    }
  }

  @EventHandler
  @OnEvent({"LayerListSettings.LAYER_LIST", "LayerListSettings.SELECTED_LAYER"})
  public void onLayerOrderChange() {
    if (quickOptionList != null) {
      for (OptionItem item : quickOptionList) {
        // The item must be both a ToggleOption and have the to-front id; other toggles in the row
        // are left alone.
        if (item instanceof ToggleOption && item.getId() == OPTION_TO_FRONT) {
          // "To front" is disabled when the selected layer is already on top.
          ((ToggleOption) item).setEnabled(!this.layerSettings.isLayerAtTop(this.layerSettings.getSelected()));
          quickListAdapter.invalidateItem(item);
        }
      }
    }
  }

  @EventHandler
  @OnEvent(value = "EditorShowState.LAYER_DOUBLE_TAPPED", doInitCall = false)
  public void onDoubleTapped() {
    // With doInitCall = false no call is made on registration, and the isAttached check skips taps
    // that arrive while the panel has no view.
    if (isAttached()) {
      // The current edit is committed before the text editor opens.
      saveEndState();
      // openTextEdit opens TextDesignToolPanel as a sub tool.
      openTextEdit();
    }
  }

  @EventHandler
  @OnEvent({"HistoryState.UNDO", "HistoryState.REDO", "HistoryState.HISTORY_CREATED"})
  public void onHistoryChanged(HistoryState historyState) {
    if (quickOptionList != null) {
      for (OptionItem item : quickOptionList) {
        // Each HistoryOption evaluates only its own clause; an undo item with hasUndoState(1) true
        // becomes active, whatever the redo state is.
        if (item instanceof HistoryOption) {
          // Each button is active only if at least one step exists in its direction.
          ((HistoryOption) item).setActiv(
            (item.getId() == OPTION_REDO && historyState.hasRedoState(1)) ||
              (item.getId() == OPTION_UNDO && historyState.hasUndoState(1))
          );
          quickListAdapter.invalidateItem(item);
        }
      }
    }
  }

  @Override
  public void refresh() {
    // A refresh applies the layer's colour and inversion to the buttons again.
    updateConfig();
  }

  public class OptionItemClickListener implements DataSourceListAdapter.OnItemClickListener<OptionItem> {

    @EventHandler
    @Override
    public void onItemClick(OptionItem item) {
      // An id with no matching case is ignored.
      switch (item.getId()) {
        // Invert toggles the layer and then updates the invert button at once through
        // updateConfig.
        case OPTION_INVERT:
          invertTextDesign();
          break;
        case OPTION_TO_FRONT:
          bringStickerToFront();
          break;
        // Delete removes the layer and saves the end state, since no layer is left to edit.
        case OPTION_DELETE:
          deleteTextDesign();
          break;
        // Undo and redo run without a selected layer, because they act on the panel's local
        // history.
        case OPTION_UNDO:
          undoLocalState();
          break;
        case OPTION_REDO:
          redoLocalState();
          break;
        // Add opens TextDesignToolPanel as the main tool.
        case OPTION_ADD:
          addTextDesign();
          break;
        case OPTION_COLOR:
          getMenuState().openSubTool(TextDesignColorToolPanel.TOOL_ID);
          break;
        case OPTION_LAYOUT:
          getMenuState().openSubTool(TextDesignLayoutToolPanel.TOOL_ID);
          break;
        case OPTION_DURATION:
          // The duration tool is opened by its literal id string; none of the classes in this
          // document declares that id as a constant.
          getMenuState().openSubTool("imgly_tool_sprite_duration");
          break;
      }
    }
  }
}
