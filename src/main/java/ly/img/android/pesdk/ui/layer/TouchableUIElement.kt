package ly.img.android.pesdk.ui.layer

import androidx.annotation.Keep
import ly.img.android.pesdk.utils.TransformedVector

@Keep
abstract class TouchableUIElement : UIElement() {
    var touchable = false
    var id = -1

    /**
     * Returns if the [screenPos] is within the [TOUCH_TOLERANCE_IN_DP] of the element.
     * * If this element is not touchable then this will always return false!
     */
    fun canRespondToTouchAt(screenPos: FloatArray): Boolean = canRespondToTouchAt(screenPos[0], screenPos[1])

    fun canRespondToTouchAt(screenPosX: Float, screenPosY: Float): Boolean {
        // The vector maps screen coordinates into this element's space. It is recycled once the
        // result has been read.
        val vector = obtainLocalToWorldTransformedVector()
        vector.setDestinationPosition(screenPosX, screenPosY)
        val result = canRespondToTouchAt(vector)
        vector.recycle()
        return result
    }

    /**
     * Get the closest distance of the [screenPos] to the element
     * * If this element is not touchable this will always return [Float.MAX_VALUE]!
     */
    fun getTouchDistanceInPixel(screenPos: FloatArray): Float = getTouchDistanceInPixel(screenPos[0], screenPos[1])
    fun getTouchDistanceInPixel(screenPosX: Float, screenPosY: Float): Float {
        val vector = obtainLocalToWorldTransformedVector()
        vector.setDestinationPosition(screenPosX, screenPosY)
        val result = getTouchDistanceInPixel(vector)
        vector.recycle()
        return result
    }

    /**
     * Returns if the [screenPos] is within the [TOUCH_TOLERANCE_IN_DP] of the element.
     * * If this element is not touchable then this will always return false!
     */
    fun isTouchInsideTolerance(screenPos: FloatArray): Boolean = isTouchInsideTolerance(screenPos[0], screenPos[1])
    open fun isTouchInsideTolerance(screenPosX: Float, screenPosY: Float): Boolean {
        val vector = obtainLocalToWorldTransformedVector()
        vector.setDestinationPosition(screenPosX, screenPosY)
        val result = isTouchInsideTolerance(vector)
        vector.recycle()
        return result
    }

    internal open fun canRespondToTouchAt(vectorPos: TransformedVector): Boolean {
        return touchable && isTouchInsideTolerance(vectorPos)
    }

    internal abstract fun getTouchDistance(vectorPos: TransformedVector): Float
    internal open fun getTouchDistanceInPixel(vectorPos: TransformedVector): Float {
        return if (touchable) {
            // `mapRadius` converts the local-space distance from `getTouchDistance` into pixels.
            getInvertedLocalTransformation().mapRadius(getTouchDistance(vectorPos))
        } else {
            Float.MAX_VALUE
        }
    }

    internal open fun isTouchInsideTolerance(vectorPos: TransformedVector): Boolean {
        // An untouchable element reports Float.MAX_VALUE, so this is false without checking
        // `touchable` directly.
        return TOUCH_TOLERANCE_IN_DP * uiDensity >= getTouchDistanceInPixel(vectorPos)
    }

    companion object {
        @JvmField
        var TOUCH_TOLERANCE_IN_DP = 20f
    }
}
