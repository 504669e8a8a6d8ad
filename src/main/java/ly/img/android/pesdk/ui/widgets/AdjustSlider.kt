/*
 * Draws a grey line with a white knob and turns horizontal touches into a value between min and
 * max. Drawing and touch handling use the same track, the view width minus 12 dp of padding on
 * each side, so the knob lands under the finger. Each down or move event sets value and then
 * reports it to the listener.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A horizontal slider between [min] and [max]: dragging along it sets the value, which is handed
 * to the [AdjustBarChangeListener] (firstValue marks the touch that starts a drag).
 */
class AdjustSlider @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  interface AdjustBarChangeListener {
    fun onProgressChanged(adjustSlider: AdjustSlider, value: Float, firstValue: Boolean)
  }

  private val density = resources.displayMetrics.density
  private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF9E9E9E.toInt(); strokeWidth = 2 * density }
  private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFFFFF.toInt() }

  /**
   * Changing min or max does not re-clamp value; the new range takes effect on the next assignment
   * to value.
   */
  var min = 0f
    set(value) { field = value; invalidate() }
  var max = 1f
    set(value) { field = value; invalidate() }
  /**
   * coerceIn throws if min is greater than max, so the range must be set in order before a value
   * is assigned.
   */
  var value = 0f
    set(value) { field = value.coerceIn(min, max); invalidate() }

  private var changeListener: AdjustBarChangeListener? = null

  fun setChangeListener(listener: AdjustBarChangeListener?) {
    changeListener = listener
  }

  private val padding get() = 12 * density

  override fun onDraw(canvas: Canvas) {
    val y = height / 2f
    canvas.drawLine(padding, y, width - padding, y, linePaint)
    val range = max - min
    // With padding p, a value a quarter of the way from min to max puts the knob at p +
    // 0.25·(width − 2p); an empty range puts it at the left end.
    val x = padding + (if (range == 0f) 0f else (value - min) / range) * (width - 2 * padding)
    canvas.drawCircle(x, y, 8 * density, knobPaint)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
        val track = width - 2 * padding
        // A touch left or right of the track is clamped to 0 or 1, so dragging past either end
        // holds the value at min or max.
        val fraction = if (track <= 0f) 0f else ((event.x - padding) / track).coerceIn(0f, 1f)
        value = min + fraction * (max - min)
        // The value is read back after the setter's clamping, and firstValue is true only for
        // ACTION_DOWN.
        changeListener?.onProgressChanged(this, value, event.actionMasked == MotionEvent.ACTION_DOWN)
        return true
      }
    }
    // Up, cancel and other actions fall through to View's default handling.
    return super.onTouchEvent(event)
  }
}
