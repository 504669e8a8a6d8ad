/*
 * Shared by the editor's base views, which forward their window callbacks here and pass in their
 * own attach and detach hooks.
 */
package ly.img.android.pesdk.backend.views.abstracts

import android.view.View
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * What the editor's views share: once in the window, a view finds the StateHandler of its editor
 * session through its context, is told onAttachedToUI and then registers its event handlers there; on
 * leaving the window it unregisters and is told onDetachedFromUI.
 */
internal class ImgLyUIViewBinding(private val view: View, private val attached: (StateHandler?) -> Unit, private val detached: (StateHandler?) -> Unit) {
  var stateHandler: StateHandler? = null
    private set

  val uiDensity: Float get() = view.resources.displayMetrics.density

  /**
   * The first handler found is kept and reused, even after the view leaves the window.
   */
  fun resolve(): StateHandler = stateHandler ?: StateHandler.findInViewContext(view.context).also { stateHandler = it }

  fun onAttachedToWindow() {
    val handler = try {
      resolve()
    } catch (e: StateHandler.StateHandlerNotFoundException) {
      null
    }
    // The view is set up first: registering replays the events it missed at once.
    attached(handler)
    handler?.registerSettingsEventListener(view)
  }

  fun onDetachedFromWindow() {
    // Only a handler resolved earlier is unregistered; with none, the hook gets null.
    val handler = stateHandler
    handler?.unregisterSettingsEventListener(view)
    detached(handler)
  }
}
