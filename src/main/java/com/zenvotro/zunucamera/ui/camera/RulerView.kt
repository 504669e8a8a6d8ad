package com.zenvotro.zunucamera.ui.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import androidx.core.graphics.toColorInt
import app.utils.formatTrimmed
import com.zenvotro.zunucamera.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

// Values are handled internally as Int ticks (value scaled by 10). Only the public API uses float values.
class RulerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // Drawing tools
    private var tickPaint: Paint? = null
    private var textPaint: TextPaint? = null

    // Scroller and velocity tracker for fling interactions
    private var scroller: Scroller? = null
    private var velocityTracker: VelocityTracker? = null

    // Value range and scaling
    private var scrollOffset = 0f
    private var maxScrollOffset = 0
    private var measuredWidth = 0
    private var centerX = 0

    private var minTick = 0    // Scaled minimum value (multiplied by 10)
    private var maxTick = 0    // Scaled maximum value
    private var currentTick = 0 // Currently selected value
    private var stepTicks = 0   // Interval between ticks
    private var maxScroll = 0f  // Maximum scrollable distance

    // Interaction state variables
    private var downX = 0
    private var lastX = 0
    private var lastY = 0
    private var isDragging = false

    // Value change listener (used for callbacks when value changes)
    private var valueChangedListener: OnValueChangedListener? = null

    // Touch thresholds (used for distinguishing scroll vs. fling)
    private val touchSlop: Int
    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int

    // Styling
    private var backgroundColor = 0
    private var tickColor = 0
    private var minorTickWidth = 0f
    private var majorTickWidth = 0f
    private var minorTickLength = 0f
    private var majorTickLength = 0f
    private var textColor = 0
    private var textSize = 0f
    private var indicatorColor = 0
    private var indicatorWidth = 0f
    private var indicatorLength = 0f

    var minValue = 0f
        private set
    var maxValue = 0f
        private set
    private var step = 0f
    private var majorTickInterval = 0
    private var tickSpacing = 0f
    private var topPadding = 0f

    // currentValueBacking: actual current value (used internally, exposed via public getter/setter)
    private var currentValueBacking = 0f

    /**
     * Attributes must be read before recalculateScale and initPaints, because both use the values
     * read here.
     */
    init {
        readAttributes(context, attrs)
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
        recalculateScale()
        initPaints(context)
    }

    /**
     * Updates scaling factors and internal positions.
     * This method scales float values (range, current value, step) into Int (value*10).
     */
    private fun recalculateScale() {
        // Scale values into ticks (value * 10)
        minTick = (minValue * 10).toInt()
        maxTick = (maxValue * 10).toInt()
        currentTick = (currentValueBacking * 10).toInt()

        // Calculate interval between ticks
        stepTicks = (step * 10).toInt()

        // Calculate scroll offsets based on tickSpacing
        scrollOffset = ((currentTick - minTick) / stepTicks) * tickSpacing
        maxScroll = ((maxTick - minTick) / stepTicks) * tickSpacing

        // Compute maximum scroll range if measuredWidth is available
        if (measuredWidth != 0) {
            val visibleCapacity = measuredWidth / tickSpacing
            maxScrollOffset = (visibleCapacity * stepTicks).toInt()
        }
    }

    /**
     * Handles fling-based smooth scrolling.
     */
    override fun computeScroll() {
        // If the scroller is active
        if (scroller?.computeScrollOffset() == true) {
            // If scroller has not finished moving
            if (scroller?.currX != scroller?.finalX) {
                // Smoothly scroll to the currentX position
                scrollOffset = scroller!!.currX.toFloat()
                // Clamp the offset and update the value
                applyScrollOffset()
            } else {
                // The fling has reached its end, so settle exactly on a tick.
                scrollOffset = scroller!!.currX.toFloat()
                snapToNearestTick()
            }
        }
    }

    /**
     * Applies the current scroll offset and updates the current value.
     */
    private fun applyScrollOffset() {
        // Limit the scroll offset between 0 and maxScroll
        scrollOffset = min(max(scrollOffset, 0f), maxScroll)
        // Compute tick index using the offset and TickSpacing
        currentTick = (scrollOffset / tickSpacing).toInt() * stepTicks + minTick
        // Update backing value and notify listener
        currentValueBacking = currentTick / 10f
        // Invoke the listener and refresh the view

        valueChangedListener?.onValueChanged(currentValueBacking)

        invalidate()
    }

    /**
     * Snaps to the nearest tick by rounding offset.
     */
    private fun snapToNearestTick() {
        // Rounds instead of truncating. For example, 10.5 / 4 = 2.625 becomes index 3. The tick is
        // clamped to the range and the offset is rebuilt from it, so the ruler rests exactly on
        // that tick.
        val nearestIndex = Math.round(scrollOffset / tickSpacing)
        val nearestTick = nearestIndex * stepTicks + minTick
        currentTick = min(max(nearestTick, minTick), maxTick)
        scrollOffset = ((currentTick - minTick) / stepTicks) * tickSpacing
        currentValueBacking = currentTick / 10f
        // Invoke the listener and refresh the view
        valueChangedListener?.onValueChanged(currentValueBacking)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // save/restore limits the rounded 32dp clip to this frame's drawing.
        canvas.save()

        val cornerRadius = dpToPx(32f).toFloat()
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val path = Path().apply { addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW) }
        canvas.clipPath(path)

        canvas.drawColor(backgroundColor)
        drawTicks(canvas)
        drawIndicator(canvas)

        canvas.restore()
    }

    /**
     * Draws ticks and labels.
     * The minimum and maximum values are always drawn as major ticks.
     */
    private fun drawTicks(canvas: Canvas) {
        tickPaint?.color = tickColor
        tickPaint?.strokeWidth = minorTickWidth

        val endTick = (maxValue * 10).toInt()
        val majorIntervalTicks = stepTicks * majorTickInterval // Major tick interval in Int

        var mark = (minValue * 10).toInt()
        while (mark <= endTick) {
            // Calculate tick position relative to the center indicator
            val tickX = centerX - (scrollOffset - ((mark - minTick) / stepTicks) * tickSpacing)
            val floatMark = mark / 10f

            // Draw minor ticks unless the mark is on a major interval or equals the minimum or maximum value
            if (mark % majorIntervalTicks != 0 && floatMark != minValue && floatMark != maxValue) {
                tickPaint?.strokeWidth = minorTickWidth
                // Ticks are centred vertically within the indicator's span, which starts below the
                // label row.
                val shortStartY = topPadding + textSize + (indicatorLength - minorTickLength) / 2
                val shortEndY = shortStartY + minorTickLength
                canvas.drawLine(tickX, shortStartY, tickX, shortEndY, tickPaint!!)
            } else {
                // Draw major ticks
                tickPaint?.strokeWidth = majorTickWidth
                val longStartY = topPadding + textSize + (indicatorLength - majorTickLength) / 2
                val longEndY = longStartY + majorTickLength
                canvas.drawLine(tickX, longStartY, tickX, longEndY, tickPaint!!)
                val text = (mark / 10.0f).formatTrimmed()
                val textWidth = textPaint?.measureText(text)!!
                canvas.drawText(
                    text,
                    tickX - (textWidth * 0.5f), textSize, textPaint!!
                )
            }
            mark += stepTicks
        }
    }

    /**
     * Draws the center indicator line at the center of the view.
     */
    private fun drawIndicator(canvas: Canvas) {
        // Round caps are used only for the indicator. The cap is reset to BUTT afterwards because
        // drawTicks never sets the cap itself.
        tickPaint?.color = indicatorColor
        tickPaint?.strokeWidth = indicatorWidth
        tickPaint?.strokeCap = Paint.Cap.ROUND

        val centerY = topPadding + textSize
        canvas.drawLine(
            centerX.toFloat(), centerY, centerX.toFloat(), centerY + indicatorLength, tickPaint!!
        )
        tickPaint?.strokeCap = Paint.Cap.BUTT
    }

    /**
     * Reads styled attributes from XML.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Indices are positions in R.styleable.RulerView and must match its attribute order.
        // majorTickLength defaults to twice minorTickLength, so minorTickLength has to be read
        // first.
        context.obtainStyledAttributes(attrs, R.styleable.RulerView).apply {
            backgroundColor = getColor(0, "#801f1f1f".toColorInt())
            tickColor = getColor(1, Color.LTGRAY)
            minorTickWidth = getDimension(15, dpToPx(1f).toFloat())
            minorTickLength = getDimension(14, dpToPx(8f).toFloat())
            majorTickLength = getDimension(9, minorTickLength * 2)
            majorTickWidth = getDimension(10, dpToPx(2f).toFloat())
            textColor = getColor(16, Color.BLACK)
            textSize = getDimension(17, spToPx(14f).toFloat())
            indicatorColor = getColor(2, "#8086A8".toColorInt())
            indicatorWidth = getDimension(3, dpToPx(4f).toFloat())
            indicatorLength = getDimension(8, dpToPx(40f).toFloat())
            minValue = getFloat(12, 1f)
            maxValue = getFloat(11, 100f)
            currentValueBacking = getFloat(4, 0f)
            step = getFloat(7, 0.1f)
            majorTickInterval = getInt(13, 5)
            tickSpacing = getDimension(5, dpToPx(4f).toFloat())
            topPadding = getDimension(6, dpToPx(8f).toFloat())
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measuredWidth = measureDimension(true, widthMeasureSpec)
        val measuredHeight = measureDimension(false, heightMeasureSpec)

        // The indicator sits at half the width. For example, a width of 1080 gives 540.
        centerX = measuredWidth shr 1
        // Calculate maximum scrollable range
        if (maxScrollOffset == 0) {
            maxScrollOffset = (measuredWidth / tickSpacing * stepTicks).toInt()
        }

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Calculates the view dimensions based on measure specs.
     */
    private fun measureDimension(isWidthMeasure: Boolean, measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return when {
            // Only an AT_MOST height is capped at 80dp. Every other case returns the spec size as
            // given.
            mode == MeasureSpec.AT_MOST && !isWidthMeasure -> min(size, dpToPx(80f)) // Height limited to 80dp
            else -> size
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val currentX = event.x.toInt()
        val currentY = event.y.toInt()

        // Initialize velocityTracker if not already created
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker!!.addMovement(event)

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops any fling so the new gesture starts from the current offset.
                scroller?.forceFinished(true) // Immediately stop current scrolling
                downX = currentX
                isDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = currentX - lastX
                if (!isDragging) {
                    // Determine if horizontal movement exceeds vertical slop
                    val dy = currentY - lastY
                    // Dragging starts only when horizontal movement dominates and total horizontal
                    // travel since down reaches touchSlop. Returning here skips updating lastX and
                    // lastY, so the next dx is measured from the last handled event.
                    if (abs(dx) < abs(dy) || abs(currentX - downX) < touchSlop) {
                        return false // Continue propagation
                    }
                    isDragging = true
                }
                // Update scroll offset and apply using existing methods
                scrollOffset -= dx
                applyScrollOffset()
            }

            MotionEvent.ACTION_UP -> {
                // Compute fling velocity and launch scroller if above minimum fling velocity
                velocityTracker!!.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                val velocityX = velocityTracker!!.xVelocity.toInt()
                if (abs(velocityX) >= minFlingVelocity) {
                    scroller?.fling(scrollOffset.toInt(), 0, -velocityX, 0, 0, maxScroll.toInt(), 0, 0)
                    invalidate()
                } else {
                    // Otherwise, snap to nearest tick
                    snapToNearestTick()
                }
            }
        }
        // Also recorded on ACTION_DOWN, so the first move measures dx from the touch point.
        lastX = currentX
        lastY = currentY
        return true
    }

    var currentValue: Float
        get() = currentValueBacking
        set(value) {
            try {
                // Any running animation is cancelled so the new one starts from the current
                // offset. The listener is not called directly here; it fires from
                // applyScrollOffset while the animation runs.
                if (!scroller!!.isFinished) {
                    scroller?.forceFinished(true) // Stop any ongoing scroll animation
                }
                currentValueBacking = value
                currentTick = (currentValueBacking * 10).toInt()

                // Calculate the new scroll offset based on tickSpacing
                val newScrollOffset = ((currentTick - minTick) / stepTicks) * tickSpacing
                val deltaX = newScrollOffset - scrollOffset // Determine the distance to scroll
                // The full range takes 2000 ms. For example, half of maxScroll takes 1000 ms.
                val duration = abs(deltaX.toInt()) * 2000 / maxScroll.toInt() // Adjust duration based on distance

                // Start scrolling to the new offset
                scroller?.startScroll(scrollOffset.toInt(), 0, deltaX.toInt(), duration)

                postInvalidate() // Trigger re-draw to reflect new position
            } catch (e: Exception) {
                e.printStackTrace() // Handle exceptions related to scrolling
            }
        }

    /**
     * Ticks and offsets are rebuilt from the new bounds. Step and current value are kept.
     */
    fun setRange(min: Float, max: Float) {
        minValue = min
        maxValue = max
        recalculateScale()
        requestLayout()
        invalidate()
    }

    fun setOnValueChangedListener(listener: OnValueChangedListener?) {
        valueChangedListener = listener
    }

    private fun initPaints(context: Context) {
        tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = minorTickWidth }
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textSize = this@RulerView.textSize }
        textPaint?.color = textColor
        scroller = Scroller(context)
    }

    // dp转px辅助方法
    private fun dpToPx(dp: Float): Int {
        // The result is truncated to Int. For example, 4dp at density 2.75 gives 11px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    // sp转px辅助方法
    private fun spToPx(sp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            sp,
            resources.displayMetrics
        ).toInt()
    }

    /**
     * Receives the value in float units (tick / 10). It is called on each drag step, each fling or
     * animation frame, and on snap.
     */
    interface OnValueChangedListener {
        fun onValueChanged(value: Float)
    }
}
