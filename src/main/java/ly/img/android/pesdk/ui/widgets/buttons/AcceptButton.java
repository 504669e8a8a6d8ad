/*
 * Shows an icon button that sends a save or an accept notification to the shared UiStateMenu,
 * depending on whether the current panel's id equals the ground tool id. On attach it finds the
 * StateHandler from its context, registers for events and keeps the UiStateMenu; on detach it
 * drops both. Event handlers hide it while the source is broken and, after tool changes, show it
 * only for acceptable tools with the matching icon.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.MainThread;

import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

/**
 * This is a ui button to accept the current {@link ly.img.android.pesdk.ui.panels.AbstractToolPanel},
 * or to save when the ground tool is shown.
 */
public class AcceptButton extends ImageSourceView implements View.OnClickListener {
  /**
   * Field initializers run after the super constructor returns and before init(), so saveIcon
   * already exists when init() shows it.
   */
  private final ImageSource confirmIcon = ImageSource.create(ResourceIds.drawable.imgly_icon_confirm);
  private final ImageSource saveIcon = ImageSource.create(ResourceIds.drawable.imgly_icon_save_compat);
  /**
   * Null before attach, after detach, or when no StateHandler is found, and every handler checks
   * it first.
   */
  private UiStateMenu settings;


  public AcceptButton(Context context) {
    super(context);
    init();
  }

  public AcceptButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public AcceptButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    setImageSource(saveIcon);
    setOnClickListener(this);
  }

  /**
   * Registers this view for state events once it is attached to a window.
   */
  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    try {
      // If lookup throws, the trace is printed and settings stays null, so the button ignores
      // clicks and tool events.
      StateHandler stateHandler = StateHandler.findInViewContext(getContext());
      stateHandler.registerSettingsEventListener(this);
      settings = stateHandler.getStateModel(UiStateMenu.class);
    } catch (StateHandler.StateHandlerNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View v) {
    if (settings != null) {
      // While the ground panel itself is current both ids match and the click means save; inside
      // any tool opened over it, the same click means accept.
      if (settings.getGroundToolId().equals(settings.getCurrentPanelData().getId())) {
        settings.notifySaveClicked();
      } else {
        settings.notifyAcceptClicked();
      }
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    try {
      StateHandler stateHandler = StateHandler.findInViewContext(getContext());
      stateHandler.unregisterSettingsEventListener(this);
    } catch (StateHandler.StateHandlerNotFoundException e) {
      e.printStackTrace();
    }
    // Clearing the reference turns later clicks and tool events into no-ops once the view leaves
    // the window.
    settings = null;
  }

  @OnEvent("LoadState.SOURCE_INFO")
  @MainThread
  public void onImageBroken(LoadState state) {
    // INVISIBLE keeps the button's layout space, unlike the GONE used for tools that cannot be
    // accepted.
    setVisibility(state.isSourceBroken() ? View.INVISIBLE : View.VISIBLE);
  }

  @OnEvent(value = {
      "UiStateMenu.ENTER_TOOL",
      "UiStateMenu.LEAVE_TOOL",
      "UiStateMenu.LEAVE_AND_REVERT_TOOL"
  }, triggerDelay = 30)
  @MainThread
  public void onToolChanged() {
    AbstractToolPanel toolPanel = settings != null ? settings.getCurrentTool() : null;
    // A missing or unattached tool leaves visibility and icon unchanged.
    if (toolPanel == null || !toolPanel.isAttached()) {
      return;
    }
    setVisibility(toolPanel.isAcceptable() ? View.VISIBLE : View.GONE);
    if (settings.getGroundToolId().equals(settings.getCurrentPanelData().getId())) {
      setImageSource(saveIcon);
    } else {
      setImageSource(confirmIcon);
    }
  }
}
