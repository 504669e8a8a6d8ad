/*
 * Draws the on-canvas handles of the focus (blur) tool and turns touch gestures on them into new
 * focus settings. Two TransformedVector instances map between the relative values stored in
 * focusSettings and screen coordinates. startVector snapshots the focus at each gesture
 * checkpoint, and formatVector is the working copy that each move edits and writes back.
 * onMotionEvent hit-tests the thumbs once per checkpoint, stores the result in startThumbMode and
 * uses it on later moves. indicatorAlpha, driven by showIndicator and a fade animator, decides
 * whether onDrawUI paints anything.
 */
package ly.img.android.pesdk.backend.layer

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import androidx.annotation.MainThread
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import ly.img.android.PESDK
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.focus.R
import ly.img.android.pesdk.backend.layer.base.UILayer
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.FocusSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.utils.BitmapFactoryUtils
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.TransformedMotionEvent
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.VectorUtils

/**
 * Draw the UI Stuff for the FocusLayer.
 */
open class FocusUILayer(stateHandler: StateHandler) : UILayer(stateHandler) {
    /**
     * Visibility of the handles between 0 and 1; onDrawUI paints nothing while it is 0.
     * showIndicator sets it to 1, and the animator lowers it again.
     */
    private var indicatorAlpha = 0f
    /**
     * Holds full alpha for INDICATOR_SHOW_TIME, then fades from 1 to 0 over INDICATOR_FADE_TIME.
     * Both values are read when the layer is built, so later changes to the companion vars reach
     * only new instances.
     */
    private val indicatorAnimation = ValueAnimator.ofFloat(1f, 0f)
            .apply {
                duration = INDICATOR_FADE_TIME
                startDelay = INDICATOR_SHOW_TIME
                addUpdateListener {
                    // A non-Float animated value falls back to 0, which hides the handles.
                    indicatorAlpha = it.animatedValue as? Float ?: 0f
                    postInvalidateUi()
                }
            }
    /**
     * Shared by every drawing call; onDrawUI overwrites strokeWidth and alpha before each use, so
     * the alpha of this color does not survive into drawing.
     */
    private val uiPaint = Paint().apply {
        style = Paint.Style.STROKE
        color = 0x60FFFFFF
        isAntiAlias = true
        isFilterBitmap = true
    }

    /**
     * Reused for the radial circle so drawing allocates no new rect per frame.
     */
    private val focusInnerRect = RectF()

    /**
     * Thumb that was touched at the start of the current gesture.
     */
    private var startThumbMode: FOCUS_THUMB_TYPE = FOCUS_THUMB_TYPE.NONE
    /**
     * Focus model that drawing reads from and that gestures write to through setFocusPosition.
     */
    private val focusSettings: FocusSettings = stateHandler.getStateModel(FocusSettings::class.java)
    /**
     * Thumb bitmaps are decoded once, when the layer is constructed.
     */
    private val centerThumbBitmap: Bitmap = BitmapFactoryUtils.decodeResource(PESDK.getAppResource(),
            R.drawable.imgly_icon_focus_center_thumb)
    private val gradientThumbBitmap: Bitmap = BitmapFactoryUtils.decodeResource(PESDK.getAppResource(),
            R.drawable.imgly_icon_focus_gradient_thumb)

    /**
     * Scratch matrix shared by both draw helpers and rotatePointsAroundCenter; each caller resets
     * it first, so no rotation carries over between uses.
     */
    private val uiMatrixDummy = Transformation.permanent()
    private val uiDummyRect = RectF()

    /**
     * startVector keeps the focus geometry from the last checkpoint, while formatVector is rebuilt
     * from it on every move and also serves drawing.
     */
    private val startVector = TransformedVector.obtain()
    private val formatVector = TransformedVector.obtain()

    /**
     * Rotates the canvas around (x, y) by angle and draws the center bitmap in a rect around that
     * point, with half sizes built by butMax from the bitmap's half width or height and maxSize.
     * save and restore keep the rotation out of later drawing.
     */
    private fun drawFocusCenter(canvas: Canvas, x: Float, y: Float, angle: Float, maxSize: Float) {
        canvas.save()
        uiMatrixDummy.reset()
        uiMatrixDummy.setRotate(angle, x, y)
        canvas.concat(uiMatrixDummy)
        val hw = butMax(centerThumbBitmap.width / 2f, maxSize)
        val hh = butMax(centerThumbBitmap.height / 2f, maxSize)
        uiDummyRect.set(x - hw, y - hh, x + hw, y + hh)
        canvas.drawBitmap(centerThumbBitmap, null, uiDummyRect, uiPaint)
        canvas.restore()
    }

    /**
     * Draws the gradient thumb centerOffset away from (x, y) along the rotated up axis, and a
     * caller passes angle + 180 for the opposite side. With y = 500, a bitmap height of 40 and an
     * offset of 100, BOTTOM gives the rect 360..400 and CENTER gives 380..420.
     */
    private fun drawFocusOuterRadiusThumb(canvas: Canvas,
                                          x: Float, y: Float, angle: Float,
                                          centerOffset: Float,
                                          alignment: THUMB_ALIGNMENT) {
        canvas.save()
        uiMatrixDummy.reset()
        uiMatrixDummy.setRotate(angle, x, y)
        canvas.concat(uiMatrixDummy)
        when (alignment) {
            THUMB_ALIGNMENT.BOTTOM -> uiDummyRect.set(x - gradientThumbBitmap.width / 2f,
                    y - gradientThumbBitmap.height - centerOffset,
                    x + gradientThumbBitmap.width / 2f,
                    y - centerOffset)
            THUMB_ALIGNMENT.CENTER -> uiDummyRect.set(x - gradientThumbBitmap.width / 2f,
                    y - gradientThumbBitmap.height / 2f - centerOffset,
                    x + gradientThumbBitmap.width / 2f,
                    y + gradientThumbBitmap.height / 2f - centerOffset)
        }
        canvas.drawBitmap(gradientThumbBitmap, null, uiDummyRect, uiPaint)
        canvas.restore()
    }

    /**
     * Refreshes both vectors with the current transformation and image size; relative values set
     * after this map with the current zoom and pan.
     */
    private fun updateVectorContext() {
        val imageRect = showState.imageRect
        startVector.updateTransformation(transformation, imageRect.width(), imageRect.height())
        formatVector.updateTransformation(transformation, imageRect.width(), imageRect.height())
    }


    /**
     * Clicks are never consumed here, so only onMotionEvent reacts to touches.
     */
    override fun doRespondOnClick(event: TransformedMotionEvent): Boolean {
        return false
    }

    /**
     * Any two instances of this exact class compare equal, matching hashCode below.
     */
    override fun equals(other: Any?) = other != null && javaClass == other.javaClass

    /**
     * The outer thumb is tested first, so a touch that hits both handles selects OUTER_RADIUS.
     */
    fun getTouchedThumbType(screenTouchPos: FloatArray) = when {
        isOnOuterRadiusThumb(screenTouchPos) -> FOCUS_THUMB_TYPE.OUTER_RADIUS
        isOnInnerRadiusThumb(screenTouchPos) -> FOCUS_THUMB_TYPE.INNER_RADIUS
        else -> FOCUS_THUMB_TYPE.NONE
    }

    override fun hashCode() = javaClass.hashCode()

    /**
     * Determines if the touch position is on the inner radius thumb.
     */
    fun isOnInnerRadiusThumb(screenTouchPos: FloatArray): Boolean {
        // Distance in screen pixels from the touch to the inner outline, based on startVector as
        // set at the checkpoint.
        val touchDistanceToShape: Float = when (focusSettings.focusMode) {
            // Distance from the touch to the circle of radius destinationWidth; with radius 100
            // and a touch 110 px from the center the result is 10.
            FocusSettings.MODE.RADIAL ->
                abs(startVector.destinationWidth -
                    VectorUtils.distance(screenTouchPos[X],
                            screenTouchPos[Y],
                            startVector.destinationPositionX,
                            startVector.destinationPositionY))

            // These modes have no inner handle, so they never match.
            FocusSettings.MODE.LINEAR,
            FocusSettings.MODE.NO_FOCUS,
            FocusSettings.MODE.GAUSSIAN -> return false

            // Un-rotates the touch into the band's frame and measures its vertical offset from the
            // center. The smaller of the distances to the lines at -width and +width wins: with
            // width 50 and an offset of -45, the upper line is 5 away.
            FocusSettings.MODE.MIRRORED -> {
                val pos: FloatArray = rotatePointsAroundCenter(startVector.destinationPositionX,
                        startVector.destinationPositionY,
                        -startVector.destinationRotation,
                        floatArrayOf(screenTouchPos[X], screenTouchPos[Y]))
                val oTop: Float = pos[Y] - startVector.destinationPositionY
                val oBottom: Float = pos[Y] - startVector.destinationPositionY
                min(abs(startVector.destinationWidth + oTop), abs(startVector.destinationWidth - oBottom))
            }
        }

        // The tolerance scales with screen density; at 24 and a density of 2, a distance up to 48
        // px counts as a hit.
        return TOUCH_OFFSET_IN_PIXEL * uiDensity >= touchDistanceToShape
    }

    /**
     * Determines if the touch position is on the outer radius thumb.
     */
    fun isOnOuterRadiusThumb(touchPos: FloatArray): Boolean {
        // Places the points destinationHeight above and below the center, rotates them with the
        // focus, and returns the top point in [0, 1] and the bottom one in [2, 3].
        val touchDistanceToShape = rotatePointsAroundCenter(startVector.destinationPositionX,
                startVector.destinationPositionY,
                startVector.destinationRotation,
                floatArrayOf(startVector.destinationPositionX,
                        startVector.destinationPositionY -
                                startVector.destinationHeight, startVector
                        .destinationPositionX, startVector.destinationPositionY +
                        startVector.destinationHeight))
        // Distance to the top thumb, the only outer thumb that is drawn in linear mode.
        val distTop = VectorUtils.distance(touchPos[X],
                touchPos[Y],
                touchDistanceToShape[0],
                touchDistanceToShape[1])
        // the second thumb only exists outside of linear mode
        val min = if (focusSettings.focusMode == FocusSettings.MODE.LINEAR) distTop
        else butMax(VectorUtils.distance(touchPos[X],
                touchPos[Y],
                touchDistanceToShape[2],
                touchDistanceToShape[3]), distTop)
        // Hit when the chosen distance lies within the density-scaled tolerance.
        return min <= TOUCH_OFFSET_IN_PIXEL * uiDensity
    }

    override fun isRelativeToCrop() = false

    /**
     * Redraws so the handles appear or vanish with the layer's activation.
     */
    override fun onActivated() {
        super.onActivated()
        postInvalidateUi()
    }

    override fun onDeactivated() {
        super.onDeactivated()
        postInvalidateUi()
    }

    /**
     * Draws only while enabled and in a touchable mode. formatVector is reloaded from
     * focusSettings, so the picture shows the stored values and not gesture-start data.
     */
    override fun onDrawUI(canvas: Canvas) {
        if (isEnabled) {
            if (TOUCHABLE_FOCUS_MODES.contains(focusSettings.focusMode)) {
                updateVectorContext()
                formatVector.setRelativeSource(focusSettings.focusX,
                        focusSettings.focusY,
                        focusSettings.focusInnerRadius,
                        focusSettings.focusOuterRadius,
                        focusSettings.focusAngle)
                val posX = formatVector.destinationPositionX
                val posY = formatVector.destinationPositionY
                val width = formatVector.destinationWidth
                val height = formatVector.destinationHeight
                val angle = formatVector.destinationRotation

                // Stroke alpha scales from 0x80 down; indicatorAlpha 0.5 gives 64.
                if (indicatorAlpha > 0) {
                    uiPaint.strokeWidth = 2 * uiDensity
                    uiPaint.alpha = (0x80 * indicatorAlpha).roundToInt()
                    when (focusSettings.focusMode) {
                        FocusSettings.MODE.RADIAL -> {
                            //Draw InnerRadius
                            focusInnerRect.set(posX - width, posY - width, posX + width, posY + width)
                            canvas.drawOval(focusInnerRect, uiPaint)

                            // Draw center thumb
                            drawFocusCenter(canvas, posX, posY, angle, width)

                            // Draw Outer thumb
                            val thumbAlignment = THUMB_ALIGNMENT.BOTTOM
                            //up
                            drawFocusOuterRadiusThumb(canvas, posX, posY, angle, height, thumbAlignment)
                            //down
                            drawFocusOuterRadiusThumb(canvas, posX, posY, angle + 180, height, thumbAlignment)
                        }

                        FocusSettings.MODE.MIRRORED -> {
                            // Five times the larger stage side keeps the rotated band lines
                            // running past the visible area at any angle.
                            val l = max(stage.width(), stage.height()) * 5f
                            val left = posX - l
                            val right = posX + l
                            val top = posY - width
                            val bottom = posY + width
                            // Rotates the corners of both band edges, at center minus and plus
                            // width, into screen space, as x, y pairs in order left-top,
                            // right-top, left-bottom, right-bottom.
                            val pos: FloatArray = rotatePointsAroundCenter(
                                    posX,
                                    posY,
                                    angle,
                                    floatArrayOf(left, top, right, top, left, bottom, right, bottom)
                            )
                            canvas.drawLine(
                                    pos[0],
                                    pos[1],
                                    pos[2],
                                    pos[3],
                                    uiPaint
                            )
                            canvas.drawLine(
                                    pos[4],
                                    pos[5],
                                    pos[6],
                                    pos[7],
                                    uiPaint
                            )
                            // Draw center thumb
                            drawFocusCenter(canvas, posX, posY, angle, width)

                            // Draw Outer thumb
                            val thumbAlignment = THUMB_ALIGNMENT.BOTTOM
                            //up
                            drawFocusOuterRadiusThumb(canvas, posX, posY, angle, height, thumbAlignment)
                            //down
                            drawFocusOuterRadiusThumb(canvas, posX, posY, angle + 180, height, thumbAlignment)
                            return
                        }
                        FocusSettings.MODE.LINEAR -> {
                            // Linear mode shows one long line through the center, stretched the
                            // same way as the mirrored band.
                            val width2 = max(stage.width(), stage.height()) * 5f
                            val pos: FloatArray = rotatePointsAroundCenter(posX,
                                    posY,
                                    angle,
                                    floatArrayOf
                                            (
                                            posX - width2,
                                            posY,
                                            posX + width2,
                                            posY))

                            drawFocusCenter(canvas, posX, posY, angle, width)
                            canvas.drawLine(
                                    pos[0],
                                    pos[1],
                                    pos[2],
                                    pos[3],
                                    uiPaint
                            )


                            // Draw Outer thumb
                            val thumbAlignment = THUMB_ALIGNMENT.CENTER
                            // Only one outer thumb is drawn here, centered on its anchor, because
                            // linear mode has no lower thumb.
                            drawFocusOuterRadiusThumb(canvas, posX, posY, angle, height, thumbAlignment)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * A position or radius change pins the handles at full alpha with no fade; the fade starts
     * later from ACTION_UP or a mode change.
     */
    @OnEvent(value = ["FocusSettings.GRADIENT_RADIUS", "FocusSettings.POSITION"])
    @MainThread
    fun onFocusAdjust() {
        showIndicator(true)
    }

    @OnEvent(value = ["FocusSettings.INTENSITY"])
    @MainThread
    fun onFocusIntensityChanged() {
        // Intensity does not move the handles, so a redraw is all it needs.
        renderUi()
    }

    @OnEvent(value = ["FocusSettings.MODE"])
    @MainThread
    fun onFocusModeChanged() {
        // Any mode other than NO_FOCUS shows the handles briefly and then fades them.
        if (focusSettings.focusMode != FocusSettings.MODE.NO_FOCUS) {
            showIndicator(false)
        }
        renderUi()
    }

    @MainThread
    override fun onMotionEvent(event: TransformedMotionEvent) {
        // Each event refreshes the vectors. A checkpoint snapshots the focus and picks the thumb,
        // and any other event rebuilds formatVector from the snapshot, applies the gesture
        // difference and commits the result.
        if (isEnabled) {
            if (TOUCHABLE_FOCUS_MODES.contains(focusSettings.focusMode)) {

                when (event.actionMasked) {
                    // Pressing pins the handles, and lifting starts the timed fade.
                    MotionEvent.ACTION_DOWN -> {
                        showIndicator(true)
                    }

                    MotionEvent.ACTION_UP -> {
                        showIndicator(false)
                    }
                }

                updateVectorContext()
                val screenEvent = event.screenEvent
                // At a checkpoint the current settings become the new gesture start, so later
                // differences count from here.
                if (event.isCheckpoint) {
                    startVector.setRelativeSource(focusSettings.focusX,
                            focusSettings.focusY,
                            focusSettings.focusInnerRadius,
                            focusSettings.focusOuterRadius,
                            focusSettings.focusAngle)

                    // A thumb is chosen only for single-finger touches; with more pointers
                    // startThumbMode keeps its earlier value.
                    if (event.pointerCount == 1) {
                        val pos = screenEvent.getPosition(0)
                        startThumbMode = getTouchedThumbType(pos)

                        if (startThumbMode == FOCUS_THUMB_TYPE.INNER_RADIUS && focusSettings.focusMode == FocusSettings.MODE.RADIAL
                                || startThumbMode == FOCUS_THUMB_TYPE.OUTER_RADIUS) {
                            // Pins the gesture center to the focus center, so angle and distance
                            // changes are measured around it rather than between fingers.
                            screenEvent.setFixedCenterPoint(startVector.destinationPositionX, startVector.destinationPositionY)
                        }
                    }
                } else {
                    // Resets formatVector to the start state on every move, so each move applies
                    // the full difference since the checkpoint and no change is applied twice.
                    formatVector.setSource(startVector.sourcePositionX,
                            startVector.sourcePositionY,
                            startVector.sourceWidth,
                            startVector.sourceHeight,
                            startVector.sourceRotation)

                    if (startThumbMode == FOCUS_THUMB_TYPE.INNER_RADIUS && focusSettings.focusMode == FocusSettings.MODE.RADIAL
                            || startThumbMode == FOCUS_THUMB_TYPE.OUTER_RADIUS) {
                        screenEvent.setFixedCenterPoint(startVector.destinationPositionX, startVector.destinationPositionY)
                    }
                    // Difference between the checkpoint and the current pointer state; it is
                    // recycled after use.
                    val motionDiff = screenEvent.obtainTransformDifference()


                    if (startThumbMode == FOCUS_THUMB_TYPE.OUTER_RADIUS) {

                        // Outer thumb: turning around the center rotates the focus, and moving
                        // toward or away from it changes the outer extent.
                        formatVector.destinationRotation += motionDiff.angleDiff
                        formatVector.destinationHeight += motionDiff.distanceDiff

                        if (focusSettings.focusMode == FocusSettings.MODE.LINEAR) {
                            // In linear mode the inner extent follows the outer one at half its
                            // size; a height of 200 gives a width of 100.
                            formatVector.destinationWidth = formatVector.destinationHeight / 2
                        }

                    } else if (startThumbMode == FOCUS_THUMB_TYPE.INNER_RADIUS) {

                        if (focusSettings.focusMode == FocusSettings.MODE.RADIAL) {
                            // Radial inner thumb: the radius changes by how far the finger moved
                            // away from the center.
                            formatVector.destinationWidth += motionDiff.distanceDiff

                        } else if (focusSettings.focusMode == FocusSettings.MODE.MIRRORED) {

                            // Un-rotates the current and start touch points into the band's frame,
                            // with the rotation passed through mapRotation, so only vertical
                            // motion across the band counts.
                            val pos: FloatArray = rotatePointsAroundCenter(startVector.destinationPositionX,
                                    startVector.destinationPositionY,
                                    transformation.mapRotation(-startVector.destinationRotation),
                                    floatArrayOf(motionDiff.currentX,
                                            motionDiff.currentY,
                                            motionDiff.startX,
                                            motionDiff.startY))

                            // The sign makes moves away from the center widen the band. With the
                            // center at y 500, a start at 450 and a current y of 430, the start
                            // lies above the center, so diff is 20; a flipped transformation
                            // inverts this test.
                            val diff = if (pos[3] < startVector.destinationPositionY != transformation.isFlipped) pos[3] - pos[1] else pos[1] - pos[3]
                            formatVector.destinationWidth += diff
                        }
                    } else {

                        // No thumb hit: the gesture drags, rotates and pinch-scales the whole
                        // focus shape.
                        formatVector.setDestinationPositionOffset(motionDiff.xDiff, motionDiff.yDiff)
                        formatVector.destinationRotation += motionDiff.angleDiff

                        formatVector.destinationWidth *= motionDiff.scale
                        formatVector.destinationHeight *= motionDiff.scale

                        // The focus center must stay inside the visible image region, so the new
                        // position is clamped to it.
                        val region = showState.getVisibleImageRegion(transformation, MultiRect.obtain())

                        val clampedX = MathUtils.clamp(formatVector.destinationPositionX, region.left, region.right)
                        val clampedY = MathUtils.clamp(formatVector.destinationPositionY, region.top, region.bottom)

                        val xDif = clampedX - formatVector.destinationPositionX
                        val yDif = clampedY - formatVector.destinationPositionY
                        // When clamping moved the center, startVector's destination shifts by the
                        // same amount.
                        if (xDif != 0f || yDif != 0f) {
                            startVector.setDestination(startVector.destinationPositionX + xDif,
                                    startVector.destinationPositionY + yDif)
                        }
                        formatVector.setDestinationPosition(clampedX, clampedY)

                        // The region came from MultiRect.obtain, so it goes back to the pool here.
                        region.recycle()
                    }

                    // Commits the edited geometry to the model as relative values, with widths and
                    // heights relative to the short side.
                    focusSettings.setFocusPosition(formatVector.relativeSourcePositionX,
                            formatVector.relativeSourcePositionY,
                            formatVector.sourceRotation,
                            formatVector.relativeSourceWidthShortSide,
                            formatVector.relativeSourceHeightShortSide)

                    motionDiff.recycle()
                }
                // Recycled for both checkpoint and move events, after which the UI is redrawn.
                screenEvent.recycle()
                renderUi()
            }
        }
    }

    @OnEvent(value = ["EditorShowState.TRANSFORMATION"])
    override fun onTransformationUpdated(showState: EditorShowState?) {
        super.onTransformationUpdated(showState)
    }

    /**
     * Rotates the given point array in place around the pivot point by the given angle.
     */
    @Synchronized
    fun rotatePointsAroundCenter(x: Float, y: Float, angle: Float, points: FloatArray): FloatArray {
        // Changes the passed array in place and returns it. Synchronized because every caller
        // shares uiMatrixDummy.
        uiMatrixDummy.reset()
        uiMatrixDummy.setRotate(angle, x, y)
        uiMatrixDummy.mapPoints(points)
        return points
    }

    /**
     * The rect is not stored; the image rect is read from showState when it is needed, so a redraw
     * is enough here.
     */
    override fun setImageRect(rect: Rect) {
        renderUi()
    }

    /**
     * stay true cancels any fade and keeps full alpha. false restarts the animator from full
     * alpha, so the handles stay for INDICATOR_SHOW_TIME and then fade.
     */
    fun showIndicator(stay: Boolean) {
        when (stay) {
            true -> {
                indicatorAnimation.cancel()
                indicatorAlpha = 1f
            }
            else -> {
                indicatorAlpha = 1f
                indicatorAnimation.cancel()
                indicatorAnimation.start()
            }
        }

        postInvalidateUi()
    }

    /**
     * Handle grabbed at the gesture start; NONE means the whole shape is moved.
     */
    enum class FOCUS_THUMB_TYPE {
        NONE,
        INNER_RADIUS,
        OUTER_RADIUS
    }

    /**
     * BOTTOM puts the thumb's lower edge at the anchor, and CENTER puts the thumb's middle on the
     * anchor.
     */
    enum class THUMB_ALIGNMENT {
        CENTER, BOTTOM
    }

    companion object {
        /**
         * Indices of x and y in the float arrays holding touch points.
         */
        private const val X = 0
        private const val Y = 1

        /**
         * Time in milliseconds the indicator stays visible before it fades out.
         */
        @JvmField
        var INDICATOR_SHOW_TIME = 2000L

        /**
         * Duration in milliseconds of the indicator fade out.
         */
        @JvmField
        var INDICATOR_FADE_TIME = 500L

        /**
         * Only these modes have on-canvas handles; in any other mode drawing and touch handling do
         * nothing.
         */
        private val TOUCHABLE_FOCUS_MODES = ArrayList<FocusSettings.MODE>().apply {
            add(FocusSettings.MODE.LINEAR)
            add(FocusSettings.MODE.MIRRORED)
            add(FocusSettings.MODE.RADIAL)
        }

        /**
         * Touch tolerance for detecting if the user touches a thumb.
         */
        @JvmField
        var TOUCH_OFFSET_IN_PIXEL = 24f
    }

}
