/*
 * A View whose window attach and detach go through an ImgLyUIViewBinding, which resolves the
 * editor's StateHandler and calls onAttachedToUI and onDetachedFromUI. stateHandlerResolve builds
 * property delegates that load state models from that handler.
 */
package ly.img.android.pesdk.backend.views.abstracts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import kotlin.properties.ReadOnlyProperty
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateObservable

/** A plain View of the editor's UI, bound to the StateHandler of its editor session while in the window. */
open class ImgLyUIView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
  View(context, attrs, defStyleAttr, defStyleRes) {

  private val binding = ImgLyUIViewBinding(this, { onAttachedToUI(it) }, { onDetachedFromUI(it) })

  protected val uiDensity: Float get() = binding.uiDensity

  /** Whether the view is laid out in the editor's window. */
  var isAttached = false

  /** The session's StateHandler; throws StateHandlerNotFoundException outside an editor session. */
  val stateHandler: StateHandler get() = binding.resolve()

  /** The session's state model of type T, fetched on first read. */
  protected inline fun <reified T : StateObservable<*>> stateHandlerResolve(): ReadOnlyProperty<Any?, T> {
    // Each delegate caches its own model. The first read resolves the StateHandler, so it throws
    // outside an editor session.
    var model: T? = null
    return ReadOnlyProperty { _, _ -> model ?: stateHandler.getStateModel(T::class.java).also { model = it } }
  }

  open fun onAttachedToUI(stateHandler: StateHandler?) {}

  open fun onDetachedFromUI(stateHandler: StateHandler?) {}

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Set before the binding runs, so onAttachedToUI already sees true.
    isAttached = true
    binding.onAttachedToWindow()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Already false when onDetachedFromUI runs.
    isAttached = false
    binding.onDetachedFromWindow()
  }
}
