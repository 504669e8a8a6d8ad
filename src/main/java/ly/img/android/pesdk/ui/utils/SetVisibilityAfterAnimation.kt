package ly.img.android.pesdk.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Shows the view as its animation starts, and hides it when the animation ends fully faded out.
 */
class SetVisibilityAfterAnimation(private val view: View) : AnimatorListenerAdapter() {

  override fun onAnimationStart(animation: Animator) {
    view.visibility = View.VISIBLE
  }

  override fun onAnimationEnd(animation: Animator) {
    view.visibility = if (view.alpha == 0f) View.INVISIBLE else View.VISIBLE
  }
}
