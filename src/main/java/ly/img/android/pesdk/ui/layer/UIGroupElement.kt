/*
 * Holds child touchable elements, draws them in list order inside the group's own transform, and
 * routes a touch to the child nearest in pixels. Size changes and world-position or
 * world-transformation changes both call onSize with the world size, so subclasses can lay out
 * their children. Contrast settings are passed on to every child.
 */
package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import ly.img.android.pesdk.utils.TransformedVector
import kotlin.math.min

abstract class UIGroupElement : TouchableUIElement() {
    val elements = ArrayList<TouchableUIElement>()

    init {
        // A centered pivot makes the group's transformation place its middle at the world
        // position.
        relativePivot[0] = 0.5f
        relativePivot[1] = 0.5f
    }

    abstract fun onSize(width: Float, height: Float)

    override fun onDirtyWorld() {
        super.onDirtyWorld()
        // Runs after each x, y or world-transformation change, so subclasses lay out again with
        // the current world size.
        onSize(worldWidth,worldHeight)
    }

    override fun setSize(width: Float, height: Float) {
        super.setSize(width, height)
        onSize(worldWidth,worldHeight)
    }

    override fun onDraw(canvas: Canvas) {
        for (e : UIElement in elements){
            e.draw(canvas)
        }
    }

    /**
     * Returns the receiver after adding its items to b, so a collection can be declared and
     * registered in one expression.
     */
    fun <A : Collection<C>,B : MutableCollection<C>,C> A.alsoAddTo(b: B): A {
        b.addAll(this);
        return this;
    }

    fun <A,B : MutableCollection<A>> A.alsoAddTo(b: B): A {
        b.add(this);
        return this;
    }

    fun <A : Map<*,C>,B : MutableCollection<C>,C> A.alsoAddTo(b: B): A {
        b.addAll(this.values);
        return this;
    }

    fun getTouchedElement(screenPos: FloatArray): TouchableUIElement? {
        return getTouchedElement(screenPos[0], screenPos[1])
    }

    fun getTouchedElement(screenPosX: Float, screenPosY: Float): TouchableUIElement? {
        // Maps between the group's local space and screen positions; it is recycled once the
        // lookup is done.
        val vector = obtainLocalToWorldTransformedVector()
        vector.setDestinationPosition(screenPosX, screenPosY)
        val touchedElement = getTouchedElement(vector)
        vector.recycle()
        return touchedElement
    }

    fun getTouchedElement(vectorPos: TransformedVector): TouchableUIElement? {
        // Takes the child with the smallest pixel distance, then keeps it only if it reports the
        // touch within tolerance; an empty list gives null.
        return elements.minByOrNull{
            it.getTouchDistanceInPixel(vectorPos)
        }?.takeIf { it.isTouchInsideTolerance(vectorPos) }
    }

    override fun getTouchDistance(vectorPos: TransformedVector) : Float{
        // With no children the result stays Float.MAX_VALUE.
        var distance = Float.MAX_VALUE
        for (element in elements) {
            distance = min(distance, element.getTouchDistanceInPixel(vectorPos))
        }
        return distance
    }

    override fun isTouchInsideTolerance(vectorPos: TransformedVector): Boolean {
        return elements.firstOrNull{ it.canRespondToTouchAt(vectorPos) } != null
    }

    override fun makeContrastTo(contrastReferanceColor: Int) {
        super.makeContrastTo(contrastReferanceColor)
        elements.forEach { it.makeContrastTo(contrastReferanceColor) }
    }

    override fun resetContrast() {
        super.resetContrast()
        elements.forEach { it.resetContrast() }
    }

    companion object {
        private var UNIQ_ID = 0

        @JvmStatic
        fun generateID(): Int {
            // Post-increment returns the current value first, so the first ID is 0.
            return UNIQ_ID++
        }
    }
}
