/*
 * Keeps the latest ring in a field so that a new tap removes the old ring at once. Raw coordinates
 * minus the root's screen origin give overlay coordinates, and each ring removes itself after 1000
 * ms.
 */
package app.camera.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.ui.binding.CameraBinding

/** The focus ring drawn over the camera screen where the user tapped, for one second. */
class BubblePopup {
    private var ring: GradientDrawable? = null

    /** [x] and [y] are screen coordinates, as MotionEvent.rawX/rawY give them. */
    fun showAt(x: Float, y: Float, binding: CameraBinding) {
        val root = binding.root
        val origin = IntArray(2).also { root.getLocationOnScreen(it) }
        val radius = (32 * root.resources.displayMetrics.density).toInt()
        val cx = x.toInt() - origin[0]
        val cy = y.toInt() - origin[1]
        ring?.let { root.overlay.remove(it) }
        val shown = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // The radius is 32 dp; at density 2 it is 64 px, and the stroke is 64/16 + 1 = 5 px.
            setStroke(radius / 16 + 1, Color.WHITE)
            setBounds(cx - radius, cy - radius, cx + radius, cy + radius)
        }
        root.overlay.add(shown)
        ring = shown
        root.postDelayed({
            root.overlay.remove(shown)
            // The field is cleared only if no newer ring has replaced this one.
            if (ring === shown) ring = null
        }, 1000)
    }
}
