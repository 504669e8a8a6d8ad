/*
 * Draws one L-shaped corner handle and rotates it by corner type, so a single shape serves all
 * four corners. Its size is fixed by the companion dp values and its stroke by the theme colour
 * and edge thickness. Touch distance is measured from its local origin.
 */
package ly.img.android.pesdk.ui.layer

import androidx.core.content.res.ResourcesCompat

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import ly.img.android.IMGLY
import ly.img.android.R
import ly.img.android.pesdk.backend.layer.TransformUILayer
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.VectorUtils

class EdgeUIElement(val type: Type) : TouchableUIElement() {

    companion object {
        @JvmField
        var EDGE_WIDTH_IN_DP = 14f


        @JvmField
        var EDGE_HEIGHT_IN_DP = 14f


        /**
         * Resolved from the app theme once, when the companion is first used.
         */
        @JvmField
        var EDGE_COLOR = ResourcesCompat.getColor(IMGLY.getAppResource(), R.color.imgly_sprite_handle_thumb_color, IMGLY.getAppContext().theme)
    }

    enum class Type {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
    }

    override val mainColor: Int
        get() = paint.color

    private val path = Path()

    init {
        touchable = true
        paint.apply {
            color = EDGE_COLOR
            style = Paint.Style.STROKE
            strokeWidth = TransformUILayer.EDGE_THICKNESS * uiDensity
        }
        // The L runs from the bottom-left up to the origin and across to the top-right. Width and
        // height are read only here, so changing the dp constants later does not reshape paths
        // that already exist.
        path.apply {
            moveTo(0f, height)
            lineTo(0f, 0f)
            lineTo(width, 0f)
        }
    }

    override fun getTouchDistance(vectorPos: TransformedVector): Float {
        val pa = TransformedVector.obtain().apply {
            updateTransformation(getLocalTransformation())
            setDestination(vectorPos.sourcePositionX, vectorPos.sourcePositionY)
        }

        return VectorUtils.distance(
                0f,
                0f,
                pa.sourcePositionX,
                pa.sourcePositionY).also {
            pa.recycle()
        }
    }

    /**
     * The size always follows the dp constants, and assigning a width or height throws.
     */
    override var width: Float
        get() = EDGE_WIDTH_IN_DP * uiDensity
        set(value) {
            throw RuntimeException("Set width is not supported, change EdgeUIElement.EDGE_WIDTH_IN_DP instead.")
        }

    override var height: Float
        get() = EDGE_HEIGHT_IN_DP * uiDensity
        set(value) {
            throw RuntimeException("Set height is not supported, change EdgeUIElement.EDGE_HEIGHT_IN_DP instead.")
        }

    override var rotation: Float = 0f
        get() {
            // Adds a quarter turn per corner, starting from top-left. For example, a TOP_RIGHT
            // handle with a base rotation of 10 reports 100.
            return super.rotation + when (type) {
                Type.TOP_LEFT -> 0
                Type.TOP_RIGHT -> 90
                Type.BOTTOM_RIGHT -> 180
                Type.BOTTOM_LEFT -> 270
            }
        }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }
}
