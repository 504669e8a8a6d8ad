/*
 * Shows an icon button that sends close while the ground tool is current and cancel inside any
 * other tool, through the UiStateMenu it gets from the StateHandler found on attach. It registers
 * for events on attach and unregisters and drops the model on detach. After tool changes it stays
 * visible for cancelable tools and for the ground tool, and is removed from layout otherwise.
 */
package ly.img.android.pesdk.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.MainThread;

import ly.img.android.pesdk.annotations.OnEvent;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.ResourceIds;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

/**
 * This is a ui button to cancel the current {@link ly.img.android.pesdk.ui.panels.AbstractToolPanel},
 * or to close when the ground tool is shown.
 */
public class CancelButton extends ImageSourceView implements View.OnClickListener {
  private UiStateMenu settings;

  public CancelButton(Context context) {
    super(context);
    init();
  }

  public CancelButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public CancelButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // The icon never changes, so it is set once here instead of being kept in a field.
    setImageSource(ImageSource.create(ResourceIds.drawable.imgly_icon_cancel));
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
      // If lookup throws, settings stays null and both clicks and tool events do nothing.
      settings = stateHandler.getStateModel(UiStateMenu.class);
    } catch (StateHandler.StateHandlerNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onClick(View v) {
    if (settings != null) {
      // Example: the ground panel is current, so both ids match and a click sends close; inside a
      // tool it sends cancel.
      if (settings.getGroundToolId().equals(settings.getCurrentPanelData().getId())) {
        settings.notifyCloseClicked();
      } else {
        settings.notifyCancelClicked();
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
    // Dropping the model keeps clicks after detach from reaching it.
    settings = null;
  }

  @OnEvent(value = {
      "UiStateMenu.ENTER_TOOL",
      "UiStateMenu.LEAVE_TOOL",
      "UiStateMenu.LEAVE_AND_REVERT_TOOL"
  }, triggerDelay = 30)
  @MainThread
  public void onToolChanged() {
    AbstractToolPanel toolPanel = settings != null ? settings.getCurrentTool() : null;
    if (toolPanel == null || !toolPanel.isAttached()) {
      return;
    }
    // The ground-tool check keeps the button shown even when isCancelable() is false, so the
    // ground panel always offers close; a non-ground tool that is not cancelable gets GONE.
    setVisibility(toolPanel.isCancelable() || settings.getCurrentPanelData().getId().equals(settings.getGroundToolId()) ? View.VISIBLE : View.GONE);
  }
}
