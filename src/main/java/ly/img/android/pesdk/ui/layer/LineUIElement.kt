/*
 * Draws a straight stroked line whose pivot is its top-left corner. setPos turns a start point and
 * an end point into a position, a length (width) and a rotation. onDraw then draws along local x
 * from 0 to width, and the rotation points that line at the end point. getTouchDistance works in
 * the element's local space, so the test follows the line at any angle.
 */
package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.Keep
import ly.img.android.PESDK
import ly.img.android.R
import ly.img.android.pesdk.backend.layer.TransformUILayer
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.VectorUtils
import androidx.core.content.res.ResourcesCompat
import kotlin.math.abs

@Keep
class LineUIElement(
    color: Int = ResourcesCompat.getColor(PESDK.getAppResource(), R.color.imgly_sprite_handle_line_color, PESDK.getAppContext().theme),
    thicknessInDp: Float = TransformUILayer.EDGE_THICKNESS
) : TouchableUIElement() {
    var color: Int = color
    /**
     * Fixed to the constructor argument, so later changes to color do not change mainColor.
     */
    override val mainColor: Int = color

    init {
        relativePivot[0] = 0f
        relativePivot[1] = 0f
        height = thicknessInDp * uiDensity
        paint.color = this.color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = thicknessInDp * uiDensity
    }


    override fun getTouchDistance(vectorPos: TransformedVector): Float {
        // Pooled vector; it is recycled before returning, so every path must reach the recycle
        // call.
        val localPos = TransformedVector.obtain()
        localPos.updateTransformation(getLocalTransformation())
        localPos.setDestination(vectorPos.sourcePositionX, vectorPos.sourcePositionY)
        // The accepted x range runs from -offset to offset + width.
        val offset = butMin(TOUCH_TOLERANCE_IN_DP * uiDensity - width, 0f)
        val end = offset + width
        val distance = if (-offset <= localPos.sourcePositionX && localPos.sourcePositionX <= end) {
            // Negative inside the thickness band, zero on its edges, positive outside; e.g. height
            // 4: y 2 gives |2-2|-2 = -2, y 10 gives 8-2 = 6.
            val distanceY = abs(height / 2f - localPos.sourcePositionY) - height / 2f
            butMin(distanceY, 0f)
        } else {
            // Outside the x range the line never wins a nearest-element search.
            Float.MAX_VALUE
        }

        localPos.recycle()
        return distance
    }

    override var width: Float
        get() = super.width
        set(value) {
            super.width = value
        }

    override fun onDraw(canvas: Canvas) {
        // Reapplied on each draw so assignments to color show up without rebuilding the paint.
        paint.color = color
        canvas.drawLine(0f, 0f, width, 0f, paint)
    }

    fun setPos(
        startX: Float, startY: Float,
        endX: Float, endY: Float,
        type: ThicknessDirection
    ) {
        x = startX
        // Shifting y and the pivot by the same fraction of height keeps the chosen edge or centre
        // of the stroke on the start point.
        y = startY + when (type) {
            ThicknessDirection.TOP -> 0f
            ThicknessDirection.CENTER -> height / 2f
            ThicknessDirection.BOTTOM -> height
        }
        relativePivot[1] = when (type) {
            ThicknessDirection.TOP -> 0f
            ThicknessDirection.CENTER -> 0.5f
            ThicknessDirection.BOTTOM -> 1f
        }
        width = VectorUtils.distance(startX, startY, endX, endY)
        rotation = 180f + VectorUtils.getAngle(startX, startY, endX, endY)
    }

    enum class ThicknessDirection {
        TOP, CENTER, BOTTOM
    }
}
