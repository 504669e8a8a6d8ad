/*
 * Attaches to itself every panel on the menu's tool stack that is not attached yet, each time the
 * stack changes; panels that are already attached are left as they are.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.MainThread
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.views.abstracts.ImgLyUIRelativeContainer
import ly.img.android.pesdk.ui.model.state.UiStateMenu

/** Holds the tool panels of the menu's tool stack: each panel on the stack is attached here. */
open class ToolContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  ImgLyUIRelativeContainer(context, attrs, defStyleAttr) {

  @MainThread
  @OnEvent("UiStateMenu.TOOL_STACK_CHANGED")
  open fun onToolStackChanged(menuState: UiStateMenu) {
    // Panels that left the stack detach themselves (UiStateMenu calls detach); the ones on it are
    // attached here from the bottom up, so the top panel lies over the ones below it.
    for (stackData in menuState.toolStack.toList()) {
      // The loop runs over a copy made by toList, so an attach that changes the stack does not
      // disturb it; the attached check keeps repeated events from attaching a panel twice.
      if (!stackData.toolPanel.isAttached) {
        stackData.toolPanel.attach(this)
      }
    }
  }
}
