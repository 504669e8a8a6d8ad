/*
 * Saves each view's layer type when the animation starts and restores it at the end or on cancel.
 * The set of views is fixed when the listener is constructed.
 */
package ly.img.android.pesdk.utils

import android.animation.Animator
import android.view.View

/** Draws the views through a hardware layer while the animation runs, and as before once it ends. */
class SetHardwareAnimatedViews(vararg views: View) : Animator.AnimatorListener {
  private val views = views.toList()
  private val layerTypes = IntArray(views.size)

  override fun onAnimationStart(animation: Animator) {
    views.forEachIndexed { i, view ->
      layerTypes[i] = view.layerType
      view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
    }
  }

  override fun onAnimationEnd(animation: Animator) {
    views.forEachIndexed { i, view -> view.setLayerType(layerTypes[i], null) }
  }

  /**
   * Android also calls onAnimationEnd after a cancel, so the saved types are applied twice, with
   * the same values.
   */
  override fun onAnimationCancel(animation: Animator) = onAnimationEnd(animation)

  override fun onAnimationRepeat(animation: Animator) {}
}
