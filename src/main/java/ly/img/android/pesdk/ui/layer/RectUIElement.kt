/*
 * Draws a stroked rectangle around a centred pivot and gives a yes-or-no touch test. The touch
 * test uses an axis-aligned box around (x, y) and returns 0 inside it or Float.MAX_VALUE outside
 * it.
 */
package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.Keep
import ly.img.android.pesdk.backend.layer.TransformUILayer
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.TransformedVector

@Keep
class RectUIElement : TouchableUIElement() {

    init {
        relativePivot[0] = 0.5f
        relativePivot[1] = 0.5f
        paint.color = TransformUILayer.LINE_COLOR
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = TransformUILayer.EDGE_THICKNESS * uiDensity
    }

    /**
     * Read live from the paint, unlike a value fixed at construction.
     */
    override val mainColor: Int get() = paint.color

    override fun getTouchDistance(vectorPos: TransformedVector): Float {
        // Compared against sourcePosition directly, without the rotation being applied, so the box
        // stays axis-aligned.
        val rect = MultiRect.obtain(
            x - butMin(width, TOUCH_TOLERANCE_IN_DP * uiDensity),
            y - butMin(height, TOUCH_TOLERANCE_IN_DP * uiDensity),
            x + butMin(width, TOUCH_TOLERANCE_IN_DP * uiDensity),
            y + butMin(height, TOUCH_TOLERANCE_IN_DP * uiDensity)
        )

        // Binary result: every hit counts as distance 0, so it cannot rank overlapping hits.
        val distance = if (rect.contains(vectorPos.sourcePositionX, vectorPos.sourcePositionY)) {
            0f
        } else {
            Float.MAX_VALUE
        }
        rect.recycle()
        return distance
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width, height, paint)
    }
}
