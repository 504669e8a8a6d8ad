/*
 * Text version of the accept control: once attached it finds the StateHandler from its context,
 * registers for events and keeps the UiStateMenu, which it releases on detach. A click sends save
 * while the ground tool is current and accept otherwise. Tool-change events show it only for
 * acceptable tools and swap its label to match, and a broken source hides it.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

/**
 * This is a ui button to accept the current {@link ly.img.android.pesdk.ui.panels.AbstractToolPanel},
 * or to save when the ground tool is shown.
 */
public class AcceptTextButton extends AppCompatTextView implements View.OnClickListener {
  /**
   * These hold string resource ids, not text; setText(int) resolves them through the context's
   * resources.
   */
  private int confirmText = ResourceIds.string.pesdk_editor_accept;
  private int saveText = ResourceIds.string.pesdk_editor_save;
  private UiStateMenu uiStateMenu;


  public AcceptTextButton(Context context) {
    super(context, null);
    init();
  }

  public AcceptTextButton(Context context, @Nullable AttributeSet attributeSet) {
    super(context, attributeSet);
    init();
  }

  public AcceptTextButton(Context context, @Nullable AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    init();
  }

  private void init() {
    setText(saveText);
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
      // Fetched only after registration succeeds; if findInViewContext throws, uiStateMenu stays
      // null and the button stays inert.
      uiStateMenu = stateHandler.getStateModel(UiStateMenu.class);
    } catch (StateHandler.StateHandlerNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View v) {
    if (uiStateMenu != null) {
      // With the ground panel showing, both ids are equal and the click means save; in a tool
      // opened over it, the click means accept.
      if (uiStateMenu.getGroundToolId().equals(uiStateMenu.getCurrentPanelData().getId())) {
        uiStateMenu.notifySaveClicked();
      } else {
        uiStateMenu.notifyAcceptClicked();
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
    // Without this, a click after detach would still notify the old state model.
    uiStateMenu = null;
  }

  @OnEvent("LoadState.SOURCE_INFO")
  @MainThread
  public void onImageBroken(LoadState state) {
    // INVISIBLE keeps the label's layout space, whereas non-acceptable tools use GONE.
    setVisibility(state.isSourceBroken() ? View.INVISIBLE : View.VISIBLE);
  }

  @OnEvent(value = {
      "UiStateMenu.ENTER_TOOL",
      "UiStateMenu.LEAVE_TOOL",
      "UiStateMenu.LEAVE_AND_REVERT_TOOL"
  }, triggerDelay = 30)
  @MainThread
  public void onToolChanged() {
    AbstractToolPanel toolPanel = uiStateMenu != null ? uiStateMenu.getCurrentTool() : null;
    // Leaves label and visibility untouched when no attached tool is current.
    if (toolPanel == null || !toolPanel.isAttached()) {
      return;
    }
    // An acceptable non-ground tool ends VISIBLE with the accept label; a tool whose
    // isAcceptable() is false ends GONE, though the label below is still updated.
    setVisibility(toolPanel.isAcceptable() ? View.VISIBLE : View.GONE);
    if (uiStateMenu.getGroundToolId().equals(uiStateMenu.getCurrentPanelData().getId())) {
      setText(saveText);
    } else {
      setText(confirmText);
    }
  }
}
