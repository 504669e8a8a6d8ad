/*
 * Maps touches on a padded horizontal track to a value between min and max. The value is
 * optionally rounded to a fixed number of steps and then pulled onto a snap value. Drawing and
 * touches share the same padding and the xOf mapping, so the thumb sits under the finger. Drawing
 * shows the full grey line, a coloured segment from the neutral point to the value, and the thumb.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A horizontal intensity slider between an absolute min and max, in [steps] steps. Dragging sets the
 * value (caught by the snap value when close to it) and tells the [OnSeekBarChangeListener]; lifting
 * the finger tells it the thumb was left. The line is drawn from the neutral start point to the value.
 */
class SeekSlider @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  interface OnSeekBarChangeListener {
    fun onOnSeekBarValueChange(bar: SeekSlider, value: Float)
    fun onOnSeekBarThumbLeaved(bar: SeekSlider, value: Float)
  }

  private val density = resources.displayMetrics.density
  private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF9E9E9E.toInt(); strokeWidth = 2 * density }
  private val rangePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF2196F3.toInt(); strokeWidth = 3 * density }
  private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }

  private var min = 0f
  private var max = 1f
  /**
   * Null means no snapping; once set, the snap value can be changed but not cleared.
   */
  private var snapValue: Float? = null
  private var listener: OnSeekBarChangeListener? = null

  /**
   * Zero or less means continuous values; otherwise the track is split into this many equal steps.
   */
  var steps = 0
  var value = 0f
    set(value) { field = value.coerceIn(min, max); invalidate() }
  var neutralStartPoint = 0f
    set(value) { field = value; invalidate() }

  fun setAbsoluteMinMaxValue(min: Float, max: Float) {
    this.min = min
    this.max = max
    // Reassigning value runs its setter again, so the current value is clamped into the new range.
    value = value
  }

  fun setSnapValue(snapValue: Float) {
    this.snapValue = snapValue
  }

  fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
    this.listener = listener
  }

  private val padding get() = 12 * density

  private fun xOf(v: Float): Float {
    val range = max - min
    return padding + (if (range == 0f) 0f else (v - min) / range) * (width - 2 * padding)
  }

  override fun onDraw(canvas: Canvas) {
    val y = height / 2f
    canvas.drawLine(padding, y, width - padding, y, linePaint)
    // The segment runs from the neutral point to the value in either direction, so values below
    // the neutral point are drawn to its left.
    canvas.drawLine(xOf(neutralStartPoint), y, xOf(value), y, rangePaint)
    canvas.drawCircle(xOf(value), y, 8 * density, thumbPaint)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
        val track = width - 2 * padding
        val fraction = if (track <= 0f) 0f else ((event.x - padding) / track).coerceIn(0f, 1f)
        // With steps 4, min 0, max 1 and a touch at 0.6 of the track, 0.6·4 = 2.4 rounds to 2,
        // giving a value of 0.5.
        var newValue = min + (if (steps > 0) (fraction * steps).roundToInt() / steps.toFloat() else fraction) * (max - min)
        // Snapping happens after step rounding. With a range of 0 to 1 and a snap value of 0.5, a
        // raw 0.52 is within 3% of the range and becomes 0.5, while 0.54 stays 0.54.
        snapValue?.let { if (abs(newValue - it) < (max - min) * SNAP_RANGE) newValue = it }
        value = newValue
        listener?.onOnSeekBarValueChange(this, value)
        return true
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        // Up and cancel both report the last value, and the listener is not told which of the two
        // ended the drag.
        listener?.onOnSeekBarThumbLeaved(this, value)
        return true
      }
    }
    return super.onTouchEvent(event)
  }

  private companion object {
    const val SNAP_RANGE = 0.03f
  }
}
