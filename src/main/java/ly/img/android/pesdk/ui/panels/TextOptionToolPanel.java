/*
 * Shows the options for the selected text layer, built in code rather than taken from a config.
 * onAttached fills a quick row (add, delete, to front, undo, redo, split by space fillers) and an
 * option row (font, colour, background, edit), each with its own adapter and click method. Quick
 * clicks change the layer list or the history and save a history state; option clicks open sub
 * tools by id. Event methods keep the to-front and undo/redo buttons and the quick row's
 * visibility in line with the state. onAttached calls two of these methods directly, so the
 * buttons are right when the panel first shows.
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
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.HistoryOption;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.QuickOptionItem;
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * The options of the selected text layer: add, delete, to front, undo and redo; font, text colour, background colour
 * and editing the text. The editor opens it for a selected text layer (its layer tool id).
 */
public class TextOptionToolPanel extends AbstractToolPanel {
  /**
   * The id of this tool
   */
  public static final String TOOL_ID = "imgly_tool_text_options";

  // The ids of the quick options.
  public static final int OPTION_ADD = 0;
  /**
   * onQuickOptionClick dispatches on ids 0 to 4, and onOptionClick dispatches on ids 10 to 13.
   */
  public static final int OPTION_DELETE = 1;
  public static final int OPTION_TO_FRONT = 2;
  public static final int OPTION_UNDO = 3;
  public static final int OPTION_REDO = 4;
  // The ids of the options: each opens its tool.
  public static final int OPTION_FONT = 10;
  public static final int OPTION_COLOR = 11;
  public static final int OPTION_BACKGROUND = 12;
  public static final int OPTION_EDIT = 13;

  /**
   * Fetched once in the constructor and never replaced.
   */
  private final LayerListSettings layerSettings;
  /**
   * Both lists are final and reused, so onAttached clears them before refilling; attaching a
   * second time does not duplicate items.
   */
  private final List<OptionItem> quickOptionList = new ArrayList<>();
  private final List<OptionItem> optionList = new ArrayList<>();
  private HorizontalListView quickOptionListView;
  private HorizontalListView optionListView;
  /**
   * The adapters are null until onAttached, and onLayerOrderChange and onHistoryChanged return
   * early while quickListAdapter is null.
   */
  private DataSourceListAdapter<OptionItem> quickListAdapter;
  private DataSourceListAdapter<OptionItem> optionAdapter;

  @Keep
  public TextOptionToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    // Uses the stateHandler argument directly; the base constructor has already run.
    layerSettings = stateHandler.getSettingsModel(LayerListSettings.class);
  }

  @Override
  public int getLayoutResource() {
    // This layout must provide the quickOptionList and optionList ids, because onAttached uses
    // both views without a null check.
    return R.layout.imgly_panel_tool_sticker_options;
  }

  @Nullable
  @Override
  public Class<? extends Settings>[] getHistorySettings() {
    // The text layers live in the layer list, so its history covers their options.
    return new Class[]{LayerListSettings.class};
  }

  @Override
  public void onAttached(Context context, @NonNull View view) {
    super.onAttached(context, view);
    quickOptionListView = view.findViewById(R.id.quickOptionList);
    optionListView = view.findViewById(R.id.optionList);

    // Clearing makes the list always hold exactly the seven items added below.
    quickOptionList.clear();
    quickOptionList.add(new QuickOptionItem(OPTION_ADD, R.string.pesdk_textDesign_button_add, ImageSource.create(ResourceIds.drawable.imgly_icon_add)));
    quickOptionList.add(new QuickOptionItem(OPTION_DELETE, R.string.pesdk_textDesign_button_delete, ImageSource.create(ResourceIds.drawable.imgly_icon_delete)));
    // The space fillers split the row into three groups: add and delete, to front, and undo with
    // redo.
    quickOptionList.add(new SpaceFillItem(1));
    quickOptionList.add(new ToggleOption(OPTION_TO_FRONT, R.string.pesdk_sticker_button_bringToFront, R.drawable.imgly_icon_to_front));
    quickOptionList.add(new SpaceFillItem(1));
    // Both history buttons start inactive; the onHistoryChanged call at the end of onAttached sets
    // their real state.
    quickOptionList.add(new HistoryOption(OPTION_UNDO, R.drawable.imgly_icon_undo, false));
    quickOptionList.add(new HistoryOption(OPTION_REDO, R.drawable.imgly_icon_redo, false));
    quickListAdapter = new DataSourceListAdapter<>();
    quickListAdapter.setData(quickOptionList);
    quickListAdapter.setOnItemClickListener(new DataSourceListAdapter.OnItemClickListener<OptionItem>() {
      @Override
      public void onItemClick(OptionItem item) {
        onQuickOptionClick(item);
      }
    });
    quickOptionListView.setAdapter(quickListAdapter);

    optionList.clear();
    // One icon instance is shared by all four options.
    ImageSource icon = ImageSource.create(R.drawable.imgly_icon_tool_text);
    optionList.add(new QuickOptionItem(OPTION_FONT, R.string.pesdk_text_title_font, icon));
    optionList.add(new QuickOptionItem(OPTION_COLOR, R.string.pesdk_text_title_textColor, icon));
    optionList.add(new QuickOptionItem(OPTION_BACKGROUND, R.string.pesdk_text_button_backgroundColor, icon));
    optionList.add(new QuickOptionItem(OPTION_EDIT, R.string.pesdk_text_title_input, icon));
    optionAdapter = new DataSourceListAdapter<>();
    optionAdapter.setData(optionList);
    optionAdapter.setOnItemClickListener(new DataSourceListAdapter.OnItemClickListener<OptionItem>() {
      @Override
      public void onItemClick(OptionItem item) {
        onOptionClick(item);
      }
    });
    optionListView.setAdapter(optionAdapter);

    // Called directly once the adapters exist, because events that arrived before attaching were
    // skipped by the null checks.
    onLayerOrderChange();
    // The history state comes from the base class; this sets the undo and redo buttons right away.
    onHistoryChanged(getHistoryState());
  }

  @Override
  public void onDetached() {
  }

  @Override
  public int onBeforeDetach(@NonNull View view, boolean canceled) {
    AbsLayerSettings text = getCurrentText();
    if (text != null) {
      // Edit mode is cleared before the base class detaches.
      text.setInEditMode(false);
    }
    return super.onBeforeDetach(view, canceled);
  }

  @NonNull
  @Override
  public Animator createShowAnimator(@NonNull View view) {
    // Both rows fade in and slide up from their own heights together, for the base class's
    // ANIMATION_DURATION.
    AnimatorSet animatorSet = new AnimatorSet();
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
    // The whole panel fades out and moves down by the height of the option row.
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
        ObjectAnimator.ofFloat(view, "translationY", 0f, optionListView.getHeight())
    );
    animatorSet.addListener(new SetHardwareAnimatedViews(view));
    animatorSet.setDuration(ANIMATION_DURATION);
    return animatorSet;
  }

  /** The selected text layer, read live; null when nothing or another kind of layer is selected. */
  @Nullable
  public TextLayerSettings getCurrentText() {
    // instanceof is false for a null selection, so no separate null check is needed.
    AbsLayerSettings selected = layerSettings.getSelected();
    return selected instanceof TextLayerSettings ? (TextLayerSettings) selected : null;
  }

  public UiStateMenu getMenuState() {
    return getStateHandler().getStateModel(UiStateMenu.class);
  }

  protected void onQuickOptionClick(OptionItem item) {
    // The selected text is read once before the switch; add, undo and redo ignore it.
    TextLayerSettings text = getCurrentText();
    switch (item.getId()) {
      case OPTION_ADD:
        // The text tool adds a new text only while none is selected.
        saveEndState();
        layerSettings.setSelected(null);
        getMenuState().openMainTool(TextToolPanel.TOOL_ID);
        break;
      case OPTION_DELETE:
        if (text != null) {
          // The layer is gone after this, so the end state is saved rather than the local one.
          layerSettings.removeLayer(text);
          saveEndState();
        }
        break;
      case OPTION_TO_FRONT:
        if (text != null) {
          // The layer still exists after the move, so a local state is saved rather than an end
          // state.
          layerSettings.bringLayerToFront(text);
          saveLocalState();
        }
        break;
      case OPTION_UNDO:
        // Undo and redo act on the panel's local history whether or not a text is selected.
        undoLocalState();
        break;
      case OPTION_REDO:
        redoLocalState();
        break;
    }
  }

  protected void onOptionClick(OptionItem item) {
    switch (item.getId()) {
      case OPTION_FONT:
        // Only the font tool is opened through a class constant; the two colour tools below use
        // literal id strings.
        getMenuState().openSubTool(TextFontOptionToolPanel.TOOL_ID);
        break;
      case OPTION_COLOR:
        getMenuState().openSubTool("imgly_tool_text_foreground_color");
        break;
      case OPTION_BACKGROUND:
        getMenuState().openSubTool("imgly_tool_text_background_color");
        break;
      case OPTION_EDIT:
        getMenuState().openSubTool(TextToolPanel.TOOL_ID);
        break;
    }
  }

  /** The text changed: the options are shown anew. */
  @OnEvent("TextLayerSettings.CONFIG")
  public void updateUi() {
    if (optionAdapter != null) {
      // Setting the same list again makes the adapter bind all items anew; before onAttached the
      // adapter is null and nothing happens.
      optionAdapter.setData(optionList);
    }
  }

  /** A double tap on the text opens its text editor. */
  @OnEvent(value = "EditorShowState.LAYER_DOUBLE_TAPPED", doInitCall = false)
  public void onDoubleTapped() {
    // doInitCall = false means no call is made on registration, and isAttached skips taps that
    // arrive while the panel has no view.
    if (isAttached()) {
      // The current edit is committed before the text editor opens.
      saveEndState();
      // Opens TextToolPanel as a sub tool on top of this panel.
      getMenuState().openSubTool(TextToolPanel.TOOL_ID);
    }
  }

  @OnEvent({"LayerListSettings.LAYER_LIST", "LayerListSettings.SELECTED_LAYER"})
  public void onLayerOrderChange() {
    // Events that arrive before onAttached are skipped; onAttached then calls this method itself.
    if (quickListAdapter == null) {
      return;
    }
    for (OptionItem item : quickOptionList) {
      // Both the type and the id must match, so only the to-front toggle is updated.
      if (item instanceof ToggleOption && item.getId() == OPTION_TO_FRONT) {
        // "To front" is off when the selected layer is already on top.
        ((ToggleOption) item).setEnabled(!layerSettings.isLayerAtTop(layerSettings.getSelected()));
        quickListAdapter.invalidateItem(item);
      }
    }
  }

  @OnEvent({"HistoryState.UNDO", "HistoryState.REDO", "HistoryState.HISTORY_CREATED"})
  public void onHistoryChanged(HistoryState historyState) {
    // Returns early before onAttached, which then calls this method with the current history
    // state.
    if (quickListAdapter == null) {
      return;
    }
    for (OptionItem item : quickOptionList) {
      if (item instanceof HistoryOption) {
        // Each button is on only if at least one step exists in its direction (the option tool's level is 1).
        ((HistoryOption) item).setActiv(
            (item.getId() == OPTION_REDO && historyState.hasRedoState(1))
                || (item.getId() == OPTION_UNDO && historyState.hasUndoState(1)));
        // invalidateItem makes the adapter redraw the button in its new state.
        quickListAdapter.invalidateItem(item);
      }
    }
  }

  /**
   * Uses the same 30 ms trigger delay as the text design panel's version, but without
   * ignoreReverts.
   */
  @OnEvent(value = "UiStateMenu.TOOL_STACK_CHANGED", triggerDelay = 30)
  public void changeQuickOptionVisibility(UiStateMenu state) {
    if (quickOptionListView != null) {
      // Shown only while this panel is the top tool.
      quickOptionListView.setVisibility(state.getCurrentTool() == this ? View.VISIBLE : View.INVISIBLE);
    }
  }

  /**
   * Runs 30 ms after a layer touch ends.
   */
  @OnEvent(value = "EditorShowState.LAYER_TOUCH_END", triggerDelay = 30)
  public void saveHistoryOnTouchEnd(UiStateMenu state) {
    // A touch that ends while another panel is open leaves this panel's history untouched.
    if (state.getCurrentPanelData().getPanelClass() == getClass()) {
      // A local state is saved only when the current panel's class is this class.
      saveLocalState();
    }
  }
}
