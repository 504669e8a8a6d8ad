/*
 * Hands its window attach and detach to an ImgLyUIViewBinding, which finds the StateHandler and
 * calls back onAttachedToUI and onDetachedFromUI. Subclasses override those two hooks, and they
 * get null when the view sits outside an editor session.
 */
package ly.img.android.pesdk.backend.views.abstracts

import android.content.Context
import android.util.AttributeSet
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/** A FrameLayout of the editor's UI, bound to the StateHandler of its editor session while in the window. */
open class ImgLyUIFrameContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  android.widget.FrameLayout(context, attrs, defStyleAttr) {

  /**
   * The lambdas call the open methods, so subclass overrides run.
   */
  private val binding = ImgLyUIViewBinding(this, { onAttachedToUI(it) }, { onDetachedFromUI(it) })

  /**
   * Pixels per density-independent pixel, read from the display metrics each time.
   */
  protected val uiDensity: Float get() = binding.uiDensity

  /** The session's StateHandler; throws StateHandlerNotFoundException outside an editor session. */
  fun getStateHandler(): StateHandler = binding.resolve()

  open fun onAttachedToUI(stateHandler: StateHandler?) {}

  open fun onDetachedFromUI(stateHandler: StateHandler?) {}

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    binding.onAttachedToWindow()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    binding.onDetachedFromWindow()
  }
}
