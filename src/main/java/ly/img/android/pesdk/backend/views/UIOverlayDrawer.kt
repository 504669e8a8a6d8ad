/*
 * Lets a layer report whether it has UI to draw, and then draw it onto a Canvas.
 */
package ly.img.android.pesdk.backend.views

import android.graphics.Canvas

/** A layer that draws UI (handles, frames) over the preview with an android.graphics.Canvas. */
interface UIOverlayDrawer {
    /** Whether the layer has UI to draw now. */
    val willDrawUi: Boolean

    fun onDrawUI(canvas: Canvas)
}
