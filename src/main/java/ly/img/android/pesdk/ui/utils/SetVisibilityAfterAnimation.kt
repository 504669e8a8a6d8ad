/*
 * Slides and fades a bottom bar, reporting the stage overlap before the animation starts. A
 * listener makes the bar visible as the animation starts and hides it at the end once its alpha is
 * 0.
 */
package ly.img.android.pesdk.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Shows the view as its animation starts, and hides it when the animation ends fully faded out.
 */
class SetVisibilityAfterAnimation(private val view: View) : AnimatorListenerAdapter() {

  override fun onAnimationStart(animation: Animator) {
    view.visibility = View.VISIBLE
  }

  override fun onAnimationEnd(animation: Animator) {
    // Alpha decides the end state, so a hide animation that is cancelled partway leaves the bar
    // visible.
    view.visibility = if (view.alpha == 0f) View.INVISIBLE else View.VISIBLE
  }
}

/**
 * Slides a tool's bottom bar in (visible) or out below itself while fading it, and hands the stage overlap this
 * leaves to [updateStageOverlapping]: the bar's resting top on screen when shown, -1 when hidden. Returns the
 * started animation.
 */
fun animateBottomBarVisibility(bar: View, visible: Boolean, updateStageOverlapping: (Int) -> Unit): AnimatorSet =
  AnimatorSet().apply {
    playTogether(
      ObjectAnimator.ofFloat(bar, "alpha", bar.alpha, if (visible) 1f else 0f),
      ObjectAnimator.ofFloat(bar, "translationY", bar.translationY, if (visible) 0f else bar.height.toFloat()))
    if (visible) {
      val xy = IntArray(2)
      bar.getLocationOnScreen(xy)
      // getLocationOnScreen includes the translation, so subtracting it gives the resting
      // position. For example, a bar reported at y 1700 with 100 px of translation left rests at
      // 1600.
      updateStageOverlapping((xy[1] - bar.translationY).toInt())
    } else {
      updateStageOverlapping(-1)
    }
    addListener(SetVisibilityAfterAnimation(bar))
    start()
  }
