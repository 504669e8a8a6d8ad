/*
 * Adapts optional lambdas to Animator.AnimatorListener and keeps one flag, so a cancelled run
 * reaches onCancel and onEndOrCancel but not onEnd.
 */
package ly.img.android.pesdk.utils

import android.animation.Animator

/**
 * An Animator.AnimatorListener made of lambdas: each runs on its animation event, onEndOrCancel once
 * the animation ends either way.
 */
class AnimatorListener @JvmOverloads constructor(
  private val onStart: (() -> Unit)? = null,
  private val onEnd: (() -> Unit)? = null,
  private val onCancel: (() -> Unit)? = null,
  private val onRepeat: (() -> Unit)? = null,
  private val onEndOrCancel: (() -> Unit)? = null
) : Animator.AnimatorListener {
  /**
   * Set by onAnimationCancel and cleared at each start, so a reused animator's next run can reach
   * onEnd again.
   */
  private var canceled = false

  override fun onAnimationStart(animation: Animator) {
    canceled = false
    onStart?.invoke()
  }

  override fun onAnimationEnd(animation: Animator) {
    // Android calls onAnimationEnd after onAnimationCancel too; onEnd is only for a finished run.
    if (!canceled) onEnd?.invoke()
    // Runs after onEnd, once per ending, whether the run finished or was cancelled.
    onEndOrCancel?.invoke()
  }

  override fun onAnimationCancel(animation: Animator) {
    canceled = true
    onCancel?.invoke()
  }

  override fun onAnimationRepeat(animation: Animator) {
    onRepeat?.invoke()
  }
}
