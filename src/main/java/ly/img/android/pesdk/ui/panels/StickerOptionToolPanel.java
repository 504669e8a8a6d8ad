/*
 * Shows the edit controls for the selected image sticker in three lists. The quick options cover
 * add, delete, flip, to front, undo and redo. The options come from UiConfigSticker, and a colour
 * list opens under the fill or tint option. The sticker is never cached: each action reads the
 * layer list's current selection and does nothing when that is not an image sticker. Changes are
 * saved as local history steps. Events on the sticker, the layer list and the history rebuild the
 * option list or refresh the quick buttons, and onAttached runs the same handlers once so the
 * lists start in step.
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
import java.util.List;

import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.bgremoval.StickerBackgroundRemovalSupport;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.ActivatableOption;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.HistoryOption;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.StickerColorOption;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * The options of the selected sticker (UiConfigSticker's quick options and options): add, delete, flip, to front,
 * undo and redo; replace, variant, background removal, fill and tint colour (from UiConfigSticker's colour list),
 * flips and to front. The editor opens it for a selected image sticker (its layer tool id).
 */
public class StickerOptionToolPanel extends AbstractToolPanel {
  /**
   * The id of this tool
   */
  public static final String TOOL_ID = "imgly_tool_sticker_options";

  // The ids of UiConfigSticker's quick options.
  public static final int OPTION_ADD = 0;
  /**
   * Quick option ids and option ids do not overlap, so an id alone tells which switch and which
   * action an entry belongs to.
   */
  public static final int OPTION_FLIP_QUICK = 3;
  public static final int OPTION_TO_FRONT_QUICK = 6;
  public static final int OPTION_DELETE = 7;
  public static final int OPTION_REDO = 8;
  public static final int OPTION_UNDO = 9;
  // The ids of UiConfigSticker's options.
  public static final int OPTION_COLORIZE = 1;
  public static final int OPTION_SOLID_COLOR = 2;
  public static final int OPTION_FLIP_H = 10;
  public static final int OPTION_FLIP_V = 11;
  public static final int OPTION_TO_FRONT = 12;
  public static final int OPTION_VARIANT = 13;
  public static final int OPTION_REPLACE = 14;
  public static final int OPTION_REMOVE_BG = 15;
  public static final int OPTION_DURATION = 16;

  private final LayerListSettings layerSettings;
  private final UiConfigSticker uiConfigSticker;
  /**
   * Set in onAttached. While it is null, the layer order and history handlers return at once.
   */
  private List<OptionItem> quickOptionList;
  /**
   * Refilled by rebuildOptions with only the entries that fit the selected sticker, and empty when
   * no sticker is selected.
   */
  private final ArrayList<OptionItem> optionList = new ArrayList<>();
  private HorizontalListView quickOptionListView;
  private HorizontalListView optionListView;
  private HorizontalListView colorListView;
  private DataSourceListAdapter<OptionItem> quickListAdapter;
  private DataSourceListAdapter<OptionItem> optionAdapter;
  /**
   * Serves fill and tint alike, and colorOptionShown decides which of the two a tap sets.
   */
  private DataSourceListAdapter<ColorItem> colorAdapter;
  /** The colour option whose colours the colour list shows (fill or tint), 0 while it is hidden. */
  private int colorOptionShown = 0;

  @Keep
  public StickerOptionToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    layerSettings = stateHandler.getSettingsModel(LayerListSettings.class);
    uiConfigSticker = stateHandler.getSettingsModel(UiConfigSticker.class);
  }

  @Override
  public int getLayoutResource() {
    return R.layout.imgly_panel_tool_sticker_options;
  }

  @Nullable
  @Override
  public Class<? extends Settings>[] getHistorySettings() {
    // The sticker layers live in the layer list, so its history covers their options.
    return new Class[]{LayerListSettings.class};
  }

  @Override
  public void onAttached(Context context, @NonNull View view) {
    super.onAttached(context, view);
    quickOptionListView = view.findViewById(R.id.quickOptionList);
    optionListView = view.findViewById(R.id.optionList);
    colorListView = view.findViewById(R.id.colorList);

    // Taken from UiConfigSticker as it is. The toggle and history handlers change these items'
    // state and redraw them.
    quickOptionList = uiConfigSticker.getQuickOptionList();
    quickListAdapter = new DataSourceListAdapter<>();
    quickListAdapter.setData(quickOptionList);
    quickListAdapter.setOnItemClickListener(new DataSourceListAdapter.OnItemClickListener<OptionItem>() {
      @Override
      public void onItemClick(OptionItem item) {
        onQuickOptionClick(item);
      }
    });
    quickOptionListView.setAdapter(quickListAdapter);

    optionAdapter = new DataSourceListAdapter<>();
    optionAdapter.setData(optionList);
    optionAdapter.setOnItemClickListener(new DataSourceListAdapter.OnItemClickListener<OptionItem>() {
      @Override
      public void onItemClick(OptionItem item) {
        onOptionClick(item);
      }
    });
    optionListView.setAdapter(optionAdapter);

    colorAdapter = new DataSourceListAdapter<>();
    colorAdapter.setData(uiConfigSticker.getStickerColorList());
    colorAdapter.setOnItemClickListener(new DataSourceListAdapter.OnItemClickListener<ColorItem>() {
      @Override
      public void onItemClick(ColorItem item) {
        setColor(item.getData().getColor());
      }
    });
    colorListView.setAdapter(colorAdapter);

    // Runs the event handlers once, so the options, the to-front toggle and the undo and redo
    // buttons match the current state from the start.
    onConfigChange();
    onLayerOrderChange();
    onHistoryChanged(getHistoryState());
  }

  @Override
  public void onDetached() {
  }

  @Override
  public int onBeforeDetach(@NonNull View view, boolean canceled) {
    AbsLayerSettings sticker = getCurrentSticker();
    if (sticker != null) {
      // Edit mode is cleared before the base class detaches.
      sticker.setInEditMode(false);
    }
    return super.onBeforeDetach(view, canceled);
  }

  @NonNull
  @Override
  public Animator createShowAnimator(@NonNull View view) {
    AnimatorSet animatorSet = new AnimatorSet();
    // Only the two option lists move and fade in. The exit animation instead moves the whole view
    // by the option list's height.
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(optionListView, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(quickOptionListView, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(optionListView, "translationY", optionListView.getHeight(), 0f),
        ObjectAnimator.ofFloat(quickOptionListView, "translationY", quickOptionListView.getHeight(), 0f)
    );
    animatorSet.addListener(new SetHardwareAnimatedViews(optionListView, quickOptionListView));
    animatorSet.setDuration(ANIMATION_DURATION);
    return animatorSet;
  }

  @NonNull
  @Override
  public Animator createExitAnimator(@NonNull View view) {
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
        ObjectAnimator.ofFloat(view, "translationY", 0f, optionListView.getHeight())
    );
    animatorSet.addListener(new SetHardwareAnimatedViews(view));
    animatorSet.setDuration(ANIMATION_DURATION);
    return animatorSet;
  }

  /** The selected image sticker, read live; null when nothing or another kind of layer is selected. */
  @Nullable
  public ImageStickerLayerSettings getCurrentSticker() {
    AbsLayerSettings selected = layerSettings.getSelected();
    return selected instanceof ImageStickerLayerSettings ? (ImageStickerLayerSettings) selected : null;
  }

  /**
   * Read from the state handler on every call, not cached.
   */
  public UiStateMenu getMenuState() {
    return getStateHandler().getStateModel(UiStateMenu.class);
  }

  protected void onQuickOptionClick(OptionItem item) {
    ImageStickerLayerSettings sticker = getCurrentSticker();
    switch (item.getId()) {
      case OPTION_ADD:
        // The sticker tool adds a new sticker only while none is selected.
        saveEndState();
        // After the selection is cleared, getCurrentSticker returns null.
        layerSettings.setSelected(null);
        getMenuState().openMainTool(StickerToolPanel.TOOL_ID);
        break;
      case OPTION_DELETE:
        // With no sticker selected, nothing is removed and no state is saved.
        if (sticker != null) {
          // The layer is gone after this, so the end state is saved rather than the local one.
          layerSettings.removeLayer(sticker);
          saveEndState();
        }
        break;
      // The quick flip is always horizontal, the same as OPTION_FLIP_H.
      case OPTION_FLIP_QUICK:
        flip(sticker, false);
        break;
      case OPTION_TO_FRONT_QUICK:
        bringToFront(sticker);
        break;
      case OPTION_UNDO:
        // Undo and redo step through this panel's local history.
        undoLocalState();
        break;
      case OPTION_REDO:
        redoLocalState();
        break;
    }
  }

  protected void onOptionClick(OptionItem item) {
    ImageStickerLayerSettings sticker = getCurrentSticker();
    // Every option needs a selected sticker, so with none selected even the colour options do not
    // toggle the list.
    if (sticker == null) {
      return;
    }
    switch (item.getId()) {
      case OPTION_COLORIZE:
      case OPTION_SOLID_COLOR:
        // Tapping the open colour option passes 0 and closes the list, and tapping the other one
        // switches it. For example, with tint (1) shown, a tap on fill (2) shows the fill colours.
        showColors(colorOptionShown == item.getId() ? 0 : item.getId());
        break;
      case OPTION_FLIP_H:
        flip(sticker, false);
        break;
      case OPTION_FLIP_V:
        flip(sticker, true);
        break;
      case OPTION_TO_FRONT:
        bringToFront(sticker);
        break;
      case OPTION_VARIANT:
        sticker.nextVariant();
        // Each sticker change is saved as a local history step right away.
        saveLocalState();
        break;
      case OPTION_REPLACE:
        // The sticker tool replaces the selected sticker by the one picked there.
        getMenuState().openSubTool(StickerToolPanel.TOOL_ID);
        break;
      case OPTION_REMOVE_BG:
        sticker.toggleRemoveBackground();
        saveLocalState();
        break;
      case OPTION_DURATION:
        getMenuState().openSubTool("imgly_tool_sprite_duration");
        break;
    }
  }

  private void flip(@Nullable ImageStickerLayerSettings sticker, boolean vertical) {
    // A null sticker neither flips nor saves a history step.
    if (sticker != null) {
      if (vertical) {
        sticker.flipVertical();
      } else {
        sticker.flipHorizontal();
      }
      saveLocalState();
    }
  }

  private void bringToFront(@Nullable ImageStickerLayerSettings sticker) {
    if (sticker != null) {
      // Follows the same null rule as flip: no sticker means no change and no step.
      layerSettings.bringLayerToFront(sticker);
      saveLocalState();
    }
  }

  /** Shows the colours for the fill or tint option, with the sticker's colour selected; 0 hides them. */
  private void showColors(int colorOption) {
    // Stored before the checks, so with no sticker the list is hidden while colorOptionShown still
    // holds the option. setColor then returns early because the sticker is null.
    colorOptionShown = colorOption;
    ImageStickerLayerSettings sticker = getCurrentSticker();
    if (colorOption == 0 || sticker == null) {
      colorListView.setVisibility(View.GONE);
      return;
    }
    // OPTION_SOLID_COLOR reads the fill colour, and any other option id reads the tint colour.
    int current = colorOption == OPTION_SOLID_COLOR ? sticker.getSolidColor() : sticker.getColorizeColor();
    ColorItem selected = null;
    // Stops at the first match. A colour that is not in the list leaves no entry marked.
    for (ColorItem color : uiConfigSticker.getStickerColorList()) {
      if (color.getData().getColor() == current) {
        selected = color;
        break;
      }
    }
    colorAdapter.setSelection(selected);
    colorListView.setVisibility(View.VISIBLE);
  }

  /** Fills or tints the sticker with the picked colour; the other tint is cleared, as only one is drawn. */
  private void setColor(int color) {
    ImageStickerLayerSettings sticker = getCurrentSticker();
    if (sticker == null || colorOptionShown == 0) {
      return;
    }
    // Only the tint path clears the other colour. Picking a fill leaves the stored tint value as
    // it is.
    if (colorOptionShown == OPTION_SOLID_COLOR) {
      sticker.setSolidColor(color);
    } else {
      sticker.setSolidColor(android.graphics.Color.TRANSPARENT);
      sticker.setColorizeColor(color);
    }
    saveLocalState();
    // Rebuilds the options so that the colour entries carry the new colour.
    updateColor();
  }

  /** Builds the option list for the selected sticker: variant only for a sticker with variants, background removal
   * only where it is supported, the colour options with the sticker's colours. */
  private void rebuildOptions() {
    ImageStickerLayerSettings sticker = getCurrentSticker();
    // Cleared first, so with no sticker selected the list stays empty.
    optionList.clear();
    if (sticker != null) {
      for (OptionItem item : uiConfigSticker.getOptionList()) {
        if (item.getId() == OPTION_VARIANT && !sticker.hasVariants()) {
          continue;
        }
        // Only ActivatableOption entries with this id are filtered, and any removal state other
        // than YES hides the option.
        if (item instanceof ActivatableOption && item.getId() == OPTION_REMOVE_BG
            && sticker.getBackgroundRemovalState() != StickerBackgroundRemovalSupport.YES) {
          continue;
        }
        if (item instanceof StickerColorOption) {
          // A new StickerColorOption replaces the configured one, so the entry carries the
          // sticker's current colour while the config list stays untouched.
          item = new StickerColorOption(item.getId(),
              item.getId() == OPTION_SOLID_COLOR ? sticker.getSolidColor() : sticker.getColorizeColor());
        }
        optionList.add(item);
      }
    }
    // The adapter is null before onAttached, so only the list is filled, and onAttached later
    // hands that list to the new adapter.
    if (optionAdapter != null) {
      optionAdapter.setData(optionList);
      // Runs after setData, so the mark goes on one of the new entries.
      onBackgroundRemovalToggle();
    }
  }

  /** The sticker (or its variant) changed: the options follow it. */
  @OnEvent("ImageStickerLayerSettings.CONFIG")
  public void onConfigChange() {
    rebuildOptions();
  }

  /**
   * Any colour change of the sticker rebuilds the options, so the colour entries follow it.
   */
  @OnEvent({"ImageStickerLayerSettings.SpriteLayer.COLORIZE_COLOR", "ImageStickerLayerSettings.SpriteLayer.SOLID_COLOR"})
  public void updateColor() {
    rebuildOptions();
  }

  /**
   * A change in whether background removal is supported shows or hides that option.
   */
  @OnEvent({"ImageStickerLayerSettings.BG_REMOVAL_SUPPORTED", "ImageStickerLayerSettings.BG_REMOVAL_UNSUPPORTED"})
  public void onBackgroundRemovalStatusChanged() {
    rebuildOptions();
  }

  /** Marks the remove-background option while the sticker's background is removed. */
  @OnEvent("ImageStickerLayerSettings.REMOVE_BACKGROUND")
  public void onBackgroundRemovalToggle() {
    ImageStickerLayerSettings sticker = getCurrentSticker();
    // Returns before attach, when there is no adapter to mark in.
    if (optionAdapter == null) {
      return;
    }
    OptionItem marked = null;
    // There is no break, so the last entry with the id would be marked. A null result clears the
    // mark when the background is kept or no sticker is selected.
    if (sticker != null && sticker.getRemoveBackground()) {
      for (OptionItem item : optionList) {
        if (item.getId() == OPTION_REMOVE_BG) {
          marked = item;
        }
      }
    }
    optionAdapter.setSelection(marked);
  }

  /** After undo or redo the options show the sticker's restored state, and the colour list is closed. */
  public void updateSeekBarView() {
    // Closes the colour list before rebuilding, and is skipped before attach, when there is no
    // list view.
    if (colorListView != null) {
      showColors(0);
    }
    rebuildOptions();
  }

  /**
   * Any change of the layer order or of the selection re-evaluates the to-front toggle.
   */
  @OnEvent({"LayerListSettings.LAYER_LIST", "LayerListSettings.SELECTED_LAYER"})
  public void onLayerOrderChange() {
    // Returns before attach, when there are no quick options yet.
    if (quickOptionList == null) {
      return;
    }
    for (OptionItem item : quickOptionList) {
      if (item instanceof ToggleOption && item.getId() == OPTION_TO_FRONT_QUICK) {
        // "To front" is off when the selected layer is already on top.
        ((ToggleOption) item).setEnabled(!layerSettings.isLayerAtTop(layerSettings.getSelected()));
        // Redraws only this entry after its state has changed.
        quickListAdapter.invalidateItem(item);
      }
    }
  }

  /**
   * Called by the history events, and once from onAttached with getHistoryState().
   */
  @OnEvent({"HistoryState.UNDO", "HistoryState.REDO", "HistoryState.HISTORY_CREATED"})
  public void onHistoryChanged(HistoryState historyState) {
    if (quickOptionList == null) {
      return;
    }
    for (OptionItem item : quickOptionList) {
      // For example, with one step to undo and none to redo, undo becomes active and redo does
      // not.
      if (item instanceof HistoryOption) {
        // Each button is on only if at least one step exists in its direction (the option tool's level is 1).
        ((HistoryOption) item).setActiv(
            (item.getId() == OPTION_REDO && historyState.hasRedoState(1))
                || (item.getId() == OPTION_UNDO && historyState.hasUndoState(1)));
        quickListAdapter.invalidateItem(item);
      }
    }
  }

  @OnEvent(value = "UiStateMenu.TOOL_STACK_CHANGED", triggerDelay = 30)
  public void changeQuickOptionVisibility(UiStateMenu state) {
    // INVISIBLE, unlike GONE, keeps the list's space in the layout, so the views around it do not
    // shift when another tool opens.
    if (quickOptionListView != null) {
      // Shown only while this panel is the top tool.
      quickOptionListView.setVisibility(state.getCurrentTool() == this ? View.VISIBLE : View.INVISIBLE);
    }
  }

  @OnEvent(value = {"EditorShowState.LAYER_TOUCH_END", "LayerListSettings.RESELECTED_LAYER"}, triggerDelay = 30)
  public void saveHistoryOnTouchEnd(UiStateMenu state) {
    // A touch that ends while another panel is open leaves this panel's history untouched.
    if (state.getCurrentPanelData().getPanelClass() == getClass()) {
      // Each finished touch on a layer, or each reselection, becomes one local history step.
      saveLocalState();
    }
  }
}
