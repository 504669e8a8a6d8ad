/*
 * Builds the editor's main menu panel: a horizontal list of tools taken from the main menu config,
 * plus an optional row of quick toggle options such as undo, redo, play/pause, sound and
 * background removal. onAttached wires both lists to adapters. A tool click opens that tool
 * through the menu state, while a quick option click goes to QuickListClickListener, which changes
 * history, trim, video or background-removal state. Handlers annotated with OnEvent then resync
 * each toggle's enabled flag from that state. The canRemoveBackground flag, switched by support
 * events, decides whether the background-removal option passes the quick list filter.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings;
import ly.img.android.pesdk.backend.model.state.BackgroundRemovalSettings;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.FocusSettings;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.TrimSettings;
import ly.img.android.pesdk.backend.model.state.VideoState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.kotlin_extension.HelperKt;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.panels.item.ToolItem;
import ly.img.android.pesdk.ui.utils.FilteredDataSourceList;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * The main menu tool panel.
 */
@SuppressWarnings("WeakerAccess")
public class MenuToolPanel extends AbstractToolPanel
  implements DataSourceListAdapter.OnItemClickListener<ToolItem> {
  public static final String TOOL_ID = "imgly_tool_mainmenu";
  private static final int LAYOUT = R.layout.imgly_panel_tool_menu;
  /**
   * Ids are compared with OptionItem.getId() in onMenuChanged, in the quick list filter and in
   * QuickListClickListener, so configured quick options must carry these values to get any
   * behaviour.
   */
  public static final int OPTION_UNDO = 0;
  public static final int OPTION_REDO = 1;
  public static final int OPTION_PLAY_PAUSE = 2;
  public static final int OPTION_SOUND_ON_OFF = 3;
  public static final int OPTION_REMOVE_BACKGROUND = 4;
  /**
   * Fetched once in the constructor and read later by the event handlers and the click listener.
   */
  private final UiStateMenu menuState;
  private final UiConfigMainMenu uiConfig;
  private final VideoState videoState;
  private final TrimSettings trimSettings;
  private final HistoryState historyState;

  /**
   * Assigned only in onAttached, and only when the layout holds a quickOptionList view; otherwise
   * these stay null, and the handlers check for that.
   */
  @Nullable
  private RecyclerView quickOptionListView;
  @Nullable
  private DataSourceListAdapter quickListAdapter;
  /**
   * Filtered view over the configured quick options; the filter runs again each time
   * invalidateWrapperList is called after background removal support changes.
   */
  @Nullable
  private FilteredDataSourceList<OptionItem> quickOptionList;

  @SuppressWarnings("unused")
  @Keep
  public MenuToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);

    menuState = stateHandler.getStateModel(UiStateMenu.class);
    uiConfig = stateHandler.getStateModel(UiConfigMainMenu.class);
    videoState = stateHandler.getStateModel(VideoState.class);
    trimSettings = stateHandler.getStateModel(TrimSettings.class);
    historyState = stateHandler.getStateModel(HistoryState.class);

  }

  @Override
  public int getHistoryLevel() {
    // Level 0 is also the level passed when the background-removal toggle is saved to history.
    return 0;
  }

  @Nullable
  @Override
  public Class<?>[] getHistorySettings() {
    // Collects the settings classes whose changes belong to this panel's history, in a fixed
    // order.
    ArrayList<Class<?>> historySettingsList = new ArrayList<>();
    // Each entry is resolved lazily, so settings classes missing from this SDK build yield null
    historySettingsList.add(HelperKt.skipIfNotExists(() -> TransformSettings.class));
    historySettingsList.add(HelperKt.skipIfNotExists(() -> ColorAdjustmentSettings.class));
    historySettingsList.add(HelperKt.skipIfNotExists(() -> FilterSettings.class));
    historySettingsList.add(HelperKt.skipIfNotExists(() -> AudioOverlaySettings.class));
    historySettingsList.add(HelperKt.skipIfNotExists(() -> BackgroundRemovalSettings.class));
    historySettingsList.add(HelperKt.skipIfNotExists(() -> TrimSettings.class));
    historySettingsList.add(HelperKt.skipIfNotExists(() -> LayerListSettings.class));
    historySettingsList.add(HelperKt.skipIfNotExists(() -> FocusSettings.class));
    historySettingsList.add(HelperKt.skipIfNotExists(() -> OverlaySettings.class));
    historySettingsList.add(HelperKt.skipIfNotExists(() -> FrameSettings.class));
    historySettingsList.add(HelperKt.skipIfNotExists(() -> BrushSettings.class));

    // This will remove all class entries witch are not present in this
    // SDK version
    historySettingsList.removeIf(clazz -> clazz == null);
    return historySettingsList.toArray(new Class<?>[0]);
  }

  @Override
  public int getLayoutResource() {
    return LAYOUT;
  }

  @Override
  public void onAttached(Context context, @NonNull View view) {
    super.onAttached(context, view);

    // Same model class as the uiConfig field, fetched here through getSettingsModel; its tool list
    // feeds the main tool row.
    final UiConfigMainMenu config = getStateHandler().getSettingsModel(UiConfigMainMenu.class);

    HorizontalListView optionList = view.findViewById(R.id.optionList);
    DataSourceListAdapter listAdapter = new DataSourceListAdapter();
    listAdapter.setData(config.getToolList());
    listAdapter.setOnItemClickListener(this);
    optionList.setAdapter(listAdapter);

    // The quick option row is optional in the layout; without it the quick list fields stay null
    // and onMenuChanged does nothing.
    if ((quickOptionListView = view.findViewById(R.id.quickOptionList)) != null) {
      quickListAdapter = new DataSourceListAdapter();

      FilteredDataSourceList<OptionItem> quickOptionList = new FilteredDataSourceList<>();
      quickOptionList.setSource(this.createQuickOptionList());

      // Keeps every option except background removal, which passes only while canRemoveBackground
      // is true. As a side effect it also sets that toggle's enabled state from
      // BackgroundRemovalSettings, leaving it false when that class cannot be loaded.
      quickOptionList.setFilter(option -> {
        if (OPTION_REMOVE_BACKGROUND != option.getId()) {
          return true;
        } else {
          if (option instanceof ToggleOption) {
            boolean enable = false;
            try {
              //noinspection ConstantConditions
              enable = getStateHandler().get(BackgroundRemovalSettings.class).getRemoveBackground();
            } catch (NoClassDefFoundError ignore) {
              // Nothing to do
            }
            ((ToggleOption) option).setEnabled(enable);
          }
          return canRemoveBackground;
        }
      });
      this.quickOptionList = quickOptionList;

      quickListAdapter.setData(this.quickOptionList);
      quickListAdapter.setOnItemClickListener(new QuickListClickListener());
      quickOptionListView.setAdapter(quickListAdapter);
    }
    // Run once after wiring so the toggles match the current history, mute and playback state
    // before any event arrives.
    onMenuChanged();
  }

  /**
   * Source list for the quick option filter, read from the main menu config.
   */
  public DataSourceArrayList<OptionItem> createQuickOptionList() {
    return uiConfig.getQuickOptionsList();
  }

  @Override
  public void onDetached() {
    // Nothing to do
  }

  @Override
  @NonNull
  public Animator createShowAnimator(@NonNull View view) {
    // Fades in and slides up from one view height below; the zero duration makes the panel appear
    // at once, unlike the 300 ms exit.
    AnimatorSet openSet = new AnimatorSet();
    openSet.playTogether(
      ObjectAnimator.ofFloat(view, "alpha", 0, 1),
      ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0f));
    openSet.addListener(new SetHardwareAnimatedViews(view));
    openSet.setDuration(0);
    return openSet;
  }

  @Override
  @NonNull
  public Animator createExitAnimator(@NonNull View view) {
    // Reverse of the show animation: fades out and slides down by the view's height over 300 ms.
    AnimatorSet openSet = new AnimatorSet();
    openSet.playTogether(
      ObjectAnimator.ofFloat(view, "alpha", 1, 0),
      ObjectAnimator.ofFloat(view, "translationY", 0f, view.getHeight()));
    openSet.addListener(new SetHardwareAnimatedViews(view));
    openSet.setDuration(300);
    return openSet;
  }

  @Override
  public void onItemClick(@Nullable ToolItem item) {
    // A null item is ignored, so no tool is opened.
    if (item != null) {
      menuState.openMainTool(item.getId());
    }
  }

  @MainThread
  @OnEvent(value = {
    "UiStateMenu.TOOL_STACK_CHANGED",
  }, triggerDelay = 30, ignoreReverts = true)
  public void changeQuickOptionVisibility(UiStateMenu uiStateMenu) {
    // Quick options are visible only while this panel is the current tool; INVISIBLE rather than
    // GONE keeps their layout space.
    if (quickOptionListView != null) {
      quickOptionListView.setVisibility(uiStateMenu.getCurrentTool() == this ?
        View.VISIBLE : View.INVISIBLE);
    }
  }

  @MainThread
  @OnEvent(value = {
    "HistoryState.UNDO",
    "HistoryState.REDO",
    "HistoryState.HISTORY_CREATED",
    "TrimSettings.MUTE_STATE",
    "VideoState.VIDEO_START",
    "VideoState.VIDEO_STOP",
    "BackgroundRemovalSettings.REMOVE_BACKGROUND",
  })
  public void onMenuChanged() {
    if (quickOptionList != null) {
      for (OptionItem item : quickOptionList) {
        if (item instanceof ToggleOption) {
          ToggleOption button = (ToggleOption) item;

          // Each toggle is enabled only when the condition for its own id holds, for example undo
          // when history level 0 has an undo state. The background-removal id matches none of
          // these four conditions, so it starts false here.
          boolean enable = (button.getId() == OPTION_REDO && historyState.hasRedoState(0)) ||
            (button.getId() == OPTION_UNDO && historyState.hasUndoState(0)) ||
            (button.getId() == OPTION_SOUND_ON_OFF && trimSettings.isMuted()) ||
            (button.getId() == OPTION_PLAY_PAUSE && videoState.isPlaying());

          // Background removal replaces the computed value with the settings flag; if the class
          // cannot be loaded, enable stays false.
          if (button.getId() == OPTION_REMOVE_BACKGROUND) {
            try {
              enable = getStateHandler().get(BackgroundRemovalSettings.class).getRemoveBackground();
            } catch (NoClassDefFoundError ignore) {
              // Nothing to do
            }
          }

          button.setEnabled(enable);

          // Redraws just this item so the new enabled state shows.
          quickListAdapter.invalidateItem(button);
        }
      }
    }
  }

  /**
   * Quick option actions route through the base panel's local undo and redo.
   */
  public void globalUndo() {
    undoLocalState();
  }

  public void globalRedo() {
    redoLocalState();
  }

  /**
   * Starts false, so the background-removal option stays filtered out until a
   * BackgroundRemovalState.IS_SUPPORTED event arrives.
   */
  private boolean canRemoveBackground = false;

  @MainThread
  @OnEvent("BackgroundRemovalState.IS_SUPPORTED")
  public void onBackgroundRemovalAvailable() {
    // The guard makes repeated support events do nothing; otherwise the filter runs again so the
    // option appears, and the adapter spacing is reset for the changed item count.
    if (!canRemoveBackground) {
      canRemoveBackground = true;
      if (quickOptionList != null) {
        quickOptionList.invalidateWrapperList();
        if (quickListAdapter != null) {
          quickListAdapter.resetSpaces();
        }
      }
    }
  }

  @MainThread
  @OnEvent("BackgroundRemovalState.IS_UNSUPPORTED")
  public void onBackgroundRemovalUnavailable() {
    // Mirrors onBackgroundRemovalAvailable: on the first unsupported event the filter runs again
    // and hides the background-removal option.
    if (canRemoveBackground) {
      canRemoveBackground = false;
      if (quickOptionList != null) {
        quickOptionList.invalidateWrapperList();
        if (quickListAdapter != null) {
          quickListAdapter.resetSpaces();
        }
      }
    }
  }

  /**
   * Handles clicks on the items of the quick option list of the {@link MenuToolPanel}.
   *
   * @see MenuToolPanel#createQuickOptionList()
   */
  public class QuickListClickListener implements DataSourceListAdapter.OnItemClickListener<OptionItem> {
    @Override
    public void onItemClick(OptionItem item) {

      // Ids not listed below fall through to default and do nothing.
      switch (item.getId()) {
        case OPTION_UNDO:
          globalUndo();
          break;
        case OPTION_REDO:
          globalRedo();
          break;
        case OPTION_SOUND_ON_OFF:
          // Flips the current mute flag; onMenuChanged listens for TrimSettings.MUTE_STATE to
          // update the toggle.
          trimSettings.setMuted(!trimSettings.isMuted());
          break;
        case OPTION_PLAY_PAUSE:
          // Acts as a play/pause switch based on whether the video is playing right now.
          if (videoState.isPlaying()) {
            videoState.stopVideo();
          } else {
            videoState.startVideo();
          }
          break;
        case OPTION_REMOVE_BACKGROUND:
          try {
            //noinspection ConstantConditions
            getStateHandler().get(BackgroundRemovalSettings.class).toggleRemoveBackground();
            // Saves the toggle as a history step at this panel's level 0 so undo can revert it. If
            // BackgroundRemovalSettings cannot be loaded, the throw happens before this line, so
            // no save occurs.
            getHistoryState().save(getHistoryLevel(), historySettings);
          } catch (NoClassDefFoundError ignore) {
            // Nothing to do
          }
          break;
        default:
          break;
      }

    }
  }
}
