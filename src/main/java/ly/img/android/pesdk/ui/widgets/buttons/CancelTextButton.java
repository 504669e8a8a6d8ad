/*
 * Text version of the cancel control: once attached it finds the StateHandler from its context,
 * registers for events and keeps the UiStateMenu, releasing both on detach. A click sends close
 * while the ground tool is current and cancel otherwise. Tool-change events keep it visible for
 * cancelable tools and for the ground tool, and remove it from layout for the rest.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

/**
 * This is a ui button to cancel the current {@link ly.img.android.pesdk.ui.panels.AbstractToolPanel},
 * or to close when the ground tool is shown.
 */
public class CancelTextButton extends AppCompatTextView implements View.OnClickListener {
  /**
   * A string resource id; the label is set once in init() and serves for both close and cancel
   * clicks.
   */
  private int cancelText = ResourceIds.string.pesdk_editor_cancel;
  private UiStateMenu uiStateMenu;

  public CancelTextButton(Context context) {
    super(context, null);
    init();
  }

  public CancelTextButton(Context context, @Nullable AttributeSet attributeSet) {
    super(context, attributeSet);
    init();
  }

  public CancelTextButton(Context context, @Nullable AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    init();
  }

  private void init() {
    setText(cancelText);
    setOnClickListener(this);
  }

  /**
   * Registers this view for state events once it is attached to a window.
   */
  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    try {
      StateHandler stateHandler = StateHandler.findInViewContext(getContext());
      stateHandler.registerSettingsEventListener(this);
      // If findInViewContext throws, uiStateMenu stays null and the button ignores clicks and tool
      // events.
      uiStateMenu = stateHandler.getStateModel(UiStateMenu.class);
    } catch (StateHandler.StateHandlerNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View v) {
    if (uiStateMenu != null) {
      // When the ground panel is current both ids match and the click sends close; inside a tool
      // opened over it the click sends cancel.
      if (uiStateMenu.getGroundToolId().equals(uiStateMenu.getCurrentPanelData().getId())) {
        uiStateMenu.notifyCloseClicked();
      } else {
        uiStateMenu.notifyCancelClicked();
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
    // Clearing the model makes clicks after detach do nothing.
    uiStateMenu = null;
  }

  @OnEvent(value = {
      "UiStateMenu.ENTER_TOOL",
      "UiStateMenu.LEAVE_TOOL",
      "UiStateMenu.LEAVE_AND_REVERT_TOOL"
  }, triggerDelay = 30)
  @MainThread
  public void onToolChanged() {
    AbstractToolPanel toolPanel = uiStateMenu != null ? uiStateMenu.getCurrentTool() : null;
    if (toolPanel == null || !toolPanel.isAttached()) {
      return;
    }
    // Example: a ground panel whose isCancelable() is false stays VISIBLE because of the id match,
    // while a non-ground, non-cancelable tool becomes GONE.
    setVisibility(
        toolPanel.isCancelable() || uiStateMenu.getCurrentPanelData().getId().equals(uiStateMenu.getGroundToolId()) ? View.VISIBLE : View.GONE);
  }
}
