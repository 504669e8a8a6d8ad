package common

import android.view.View

/** Fades [shown] in where [hidden] was, as a button swaps its label for its loading animation. */
fun crossFade(shown: View, hidden: View) {
    shown.alpha = 0f
    shown.visibility = View.VISIBLE
    shown.animate().alpha(1f).setDuration(200L).setListener(null)
    hidden.animate().alpha(0f).setDuration(200L).withEndAction { hidden.visibility = View.GONE }
}
