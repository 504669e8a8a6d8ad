/*
 * Both fades last 200 ms. This view starts at alpha 0 and visible, and other turns GONE only when
 * its fade ends.
 */
package animation

import android.view.View

/** Fades this view in and [other] out, as the proceed label and its loading animation swap places. */
fun View.crossFade(other: View) {
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(200).setListener(null)
    other.animate().alpha(0f).setDuration(200).withEndAction { other.visibility = View.GONE }
}
