package ly.img.android.pesdk.ui.layer

import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Color
import ly.img.android.PESDK
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.TransformedVector
import kotlin.math.abs

/**
 * [UIElement] is the base elements of every handled object by the views.
 * It is responsible to keep track af the information to transform its lines.
 */
abstract class UIElement {

    /**
     * The [Paint] will be created at creation to draw the lines of the [UIElement].
     */
    val paint: Paint = Paint()

    /**
     * Anti-aliasing smooths the drawn lines, and bitmap filtering smooths bitmaps drawn scaled
     * through this paint.
     */
    init {
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
    }

    /**
     * The [mainColor] is the color of the UI. Normally this color will be
     * taken as the default color, that should be drawn by the lines.
     */
    open val mainColor: Int = paint.color

    /**
     * The pivot of this element, relative to its [width] and [height].
     * The values range from 0.0f to 1.0f.
     */
    val relativePivot = floatArrayOf(0.0f, 0.0f)

    /**
     * This point will set in [getPivotPoint] from the size
     */
    private val pivotPoint = floatArrayOf(0f, 0f)

    /**
     * Reused buffer: every call to getWorldPivotPoint overwrites it and returns this same array,
     * so callers must copy values they need to keep.
     */
    private val worldPivotPoint = floatArrayOf(0f, 0f)

    /**
     * The current active transformation of this element
     */
    private var transformation: Transformation = Transformation.permanent()

    /**
     * The current inverted active transformation of this element
     */
    private var invertedTransformation: Transformation= Transformation.permanent()

    /**
     * The current local transformation of this element
     */
    private var localTransformation: Transformation= Transformation.permanent()

    /**
     * The current inverted local transformation of this element
     */
    private var invertedLocalTransformation: Transformation= Transformation.permanent()

    /**
     * The display density of the app resources.
     */
    val uiDensity: Float = PESDK.getAppResource().displayMetrics.density

    var visible: Boolean = true

    /**
     * The [drawWithContrast] flag shows if the UI gets drawn inverted, because
     * the [mainColor] is too close in luminance to the [contrastReferanceColor].
     *
     * @see makeContrastTo
     * @see resetContrast
     */
    open var drawWithContrast: Boolean = false
        get() = field
                && mainColor != 0
                && abs(Color.luminance(mainColor) - Color.luminance(contrastReferanceColor)) < 0.3

    /**
     * Only read by the drawWithContrast getter, so it has no effect while the flag is false.
     */
    var contrastReferanceColor: Int = 0

    /**
     * The width of this element, at least [minWidth].
     */
    open var width: Float = 0.toFloat()
        get() = butMin(field, minWidth)

    /**
     * The height of this element, at least [minHeight].
     */
    open var height: Float = 0.toFloat()
        get() = butMin(field, minHeight)

    /**
     * @see [width]
     */
    var minWidth: Float = 0.toFloat()

    /**
     * @see [height]
     */
    var minHeight: Float = 0.toFloat()

    /** @see [worldWidth]
     *
     * */
    var minWorldWidth: Float = 0.toFloat()

    /** @see [worldHeight]
     *
     * */
    var minWorldHeight: Float = 0.toFloat()

    /**
     * The rotation of this [UIElement] in degree relative to the parent.
     */
    open var rotation: Float = 0.0f


    open val pos = floatArrayOf(0.0f, 0.0f)
    open val worldPosBackingField : FloatArray = floatArrayOf(0.0f, 0.0f)

    /** @see [worldX]
     *
     * */
    open var x: Float
        get() = pos[0]
        set(value) {

            // Marks the cached world position stale so the next getWorldPos maps the new local
            // value.
            pos[0] = value
            dirtyWorld()
        }

    /** @see [worldY]
     *
     * */
    open var y: Float
        get() = pos[1]
        set(value) {
            pos[1] = value
            dirtyWorld()
        }

    /**
     * Set the local/model position of the element
     *
     * @see getWorldPos
     * @see setWorldPos
     */
    open fun setPos(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    /**
     * Set the world position of the element
     *
     * @see getWorldPos
     * @see setPos
     */
    fun setWorldPos(x: Float, y: Float) {
        // Writes straight into the cached world array; the first getWorldPos call may recompute it
        // from pos and clear the dirty flag before the values are replaced.
        getWorldPos()[0] = x;
        getWorldPos()[1] = y;
        // With an inverse, pos becomes the local point that maps to the given world point, and the
        // cache is kept as is because it already holds that point. onDirtyWorld is not called on
        // this path.
        invertedWorldTransformation?.let {
            pos[0] = getWorldPos()[0];
            pos[1] = getWorldPos()[1];
            it.mapPoints(pos)
            isWorldPosDirty = false
        } ?: run {
            pos[0] = x
            pos[1] = y
            isWorldPosDirty = false
        }
    }

    open fun setPos(pos : FloatArray){
        setPos(pos[0],pos[1])
    }

    fun setWorldPos(pos : FloatArray){
        setWorldPos(pos[0],pos[1])
    }

    /**
     * Shows if the cached world position must be recalculated from the local position.
     */
    private var isWorldPosDirty = true

    private fun dirtyWorld(){
        isWorldPosDirty = true
        onDirtyWorld()
    }

    /**
     * Draws the [UIElement] into the [canvas]. If the flag [visible] is set false,
     * the element will not be drawn.
     *
     * Override [onDraw] instead of this method.
     */
    fun draw(canvas: Canvas) {
        if (visible) {
            // Saving and restoring keeps this element's matrix from reaching siblings drawn on the
            // same canvas.
            canvas.save()
            // concat composes with the canvas's current matrix, so a parent's transformation still
            // applies.
            canvas.concat(getTransformation())
            // Assigned on every draw so an inverted filter from an earlier frame never remains
            // after contrast is turned off.
            paint.colorFilter = if (drawWithContrast) invertFilter else null
            onDraw(canvas)
            canvas.restore()
        }
    }

    /**
     * This is the internal function that will called durring normal [draw]ings.
     */
    abstract fun onDraw(canvas: Canvas)

    /**
     * This function change the color of the UI. The [UIElement] will be
     * drawn with a color that has a good contrast to the [contrastReferanceColor].
     * Most probably this the last set color.
     *
     * This will happen until [resetContrast] is called.
     *
     * @param contrastReferanceColor The referance color, where the UI-Element
     * should use a good contrast to it.
     * @see [resetContrast]
     */
    open fun makeContrastTo(contrastReferanceColor: Int){
        // Setting the flag does not force inversion: the getter also requires a nonzero mainColor
        // and a difference below 0.3.
        this.drawWithContrast = true
        this.contrastReferanceColor=contrastReferanceColor
    }

    /**
     * This function disables the contrast drawing.
     * @see makeContrastTo
     */
    open fun resetContrast(){
        this.drawWithContrast = false
    }

    /**
     * Translates so the pivot lands on pos, then rotates around pos. Example: pos (100, 50), size
     * 40×20, relativePivot 0.5 gives a translation of (80, 40), rotated about (100, 50). The
     * returned object is reused on every call.
     */
    fun getLocalTransformation() : Transformation {
        localTransformation.reset()
        localTransformation.postTranslate(
            pos[0]  - getPivotPoint()[0],
            pos[1]  - getPivotPoint()[1]
        )
        localTransformation.postRotate(
            rotation,
            pos[0],
            pos[1]
        )
        return localTransformation
    }

    fun getInvertedLocalTransformation() : Transformation {
        // Inverts into a reused instance, which the next call overwrites.
        getLocalTransformation().invert(invertedLocalTransformation)
        return invertedLocalTransformation
    }

    /**
     * Uses the world size, while getPivotPoint uses the local width and height.
     */
    fun getWorldPivotPoint() : FloatArray {
        worldPivotPoint[0] = worldWidth * relativePivot[0]
        worldPivotPoint[1] = worldHeight * relativePivot[1]
        return worldPivotPoint
    }

    open fun getWorldPos(): FloatArray {
        val backingField = worldPosBackingField
        // Lazily recomputed. Without a world transformation, the world position equals pos.
        if(isWorldPosDirty){
            isWorldPosDirty = false
            backingField[0] = pos[0] ;
            backingField[1] = pos[1] ;
            worldTransformation?.mapPoints(backingField)
        }

        return backingField
    }

    open var worldTransformation : Transformation? = null
        set(value) {
            // The inverse is rebuilt on every assignment, and the previous one is recycled first.
            // Null clears both.
            field = value
            invertedWorldTransformation?.recycle()
            invertedWorldTransformation = value?.obtainInverted()
            dirtyWorld()
        }

    var invertedWorldTransformation : Transformation? = null

    open val worldX: Float
        get() = getWorldPos()[0]
    open val worldY: Float
        get() = getWorldPos()[1]

    /**
     * Checks if the width, mapped into the world, is bigger than the
     * [minWorldWidth]. If it is smaller, it will use [minWorldWidth].
     */
    /** @see [width]
     *
     * */
    open var worldWidth: Float
        set(value) {
            // The getter applies minWidth through width before mapping, then clamps the result to
            // minWorldWidth, so both minimums apply.
            width = mapSizeFromWorldToLocal(value)
        }
        get() = butMin(mapSizeFromLocalToWorld(width), minWorldWidth)

    /** @see [height]
     *
     * */
    open var worldHeight: Float
        get() = butMin(mapSizeFromLocalToWorld(height), minWorldHeight)
        set(value) {
            height = mapSizeFromWorldToLocal(value)
        }

    open var worldRotation: Float
        get() = mapRotationFromLocalToWorld(rotation)
        set(value) {
            rotation = mapRotationFromWorldToLocal(value)
        }

    fun mapRotationFromLocalToWorld(value: Float): Float {
        // A null world transformation acts as identity for rotation and size.
        return worldTransformation?.mapRotation(value) ?: value
    }

    fun mapRotationFromWorldToLocal(value: Float): Float {
        return invertedWorldTransformation?.mapRotation(value) ?: value
    }

    fun mapSizeFromLocalToWorld(value: Float): Float {
        return worldTransformation?.mapRadius(value) ?: value
    }

    fun mapSizeFromWorldToLocal(value: Float): Float {
        return invertedWorldTransformation?.mapRadius(value) ?: value
    }

    /**
     * Computes the transformation that places this element at its
     * world position and world rotation.
     */
    fun getTransformation() : Transformation {
        // Same construction as getLocalTransformation, but with world position, world pivot and
        // world rotation.
        transformation.reset()
        transformation.postTranslate(
            worldX - getWorldPivotPoint()[0],
            worldY - getWorldPivotPoint()[1]
        )
        transformation.postRotate(
            worldRotation,
            worldX,
            worldY
        )
        return transformation
    }

    fun getInvertedTransformation() : Transformation {
        getTransformation().invert(invertedTransformation)
        return invertedTransformation
    }

    fun getPivotPoint() : FloatArray{
        pivotPoint[0] = width  * relativePivot[0]
        pivotPoint[1] = height * relativePivot[1]
        return pivotPoint
    }

    open fun onDirtyWorld() {

    }

    /**
     * Set the [width] and [height] of this element.
     */
    open fun setSize(width: Float, height: Float) {
        this.width = width
        this.height = height


    }

    open fun obtainLocalBounds(): MultiRect {
        val rect = MultiRect.obtain(0f ,0f, worldWidth, worldHeight)
        getLocalTransformation().mapRect(rect)
        return rect
    }

    fun obtainLocalToWorldTransformedVector(): TransformedVector {
        val vector = TransformedVector.obtain()
        vector.updateTransformation(
            getTransformation(),
            1,
            1
        )

        return vector
    }

    /**
     * invertFilter maps each colour channel c to 255 − c and leaves alpha unchanged, so red 200
     * draws as 55.
     */
    companion object {

        /**
         * This filter inverts the color channels
         */
        @JvmField
        protected val invertFilter = ColorMatrixColorFilter(
                ColorMatrix(floatArrayOf(
                        -1f, 0f, 0f, 0f, 255f,
                        0f, -1f, 0f, 0f, 255f,
                        0f, 0f, -1f, 0f, 255f,
                        0f, 0f, 0f, 1f, 0f))
        )

    }
}
