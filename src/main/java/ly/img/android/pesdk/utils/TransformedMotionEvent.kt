/*
 * Wraps each touch event twice, once with raw screen positions and once mapped through a
 * transformation, and measures how the fingers moved since the last checkpoint. obtain fills both
 * wrappers, and fill copies the fingers. On a checkpoint, fill stores them as the step's start in
 * state kept in the companion object, one start for screen space and one for mapped space. That
 * start outlives each event object, so obtainTransformDifference on a later event compares against
 * it, and every event shares one gesture and one click history.
 */
package ly.img.android.pesdk.utils

import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import ly.img.android.pesdk.backend.model.chunk.Transformation
import kotlin.math.atan2
import kotlin.math.hypot

/**
 * A touch event with its positions mapped by a transformation (screen to image), and
 * [screenEvent] with the raw positions. A gesture step starts at a checkpoint (a finger goes down
 * or up); [obtainTransformDifference] tells the move, scale and turn since the last checkpoint.
 */
class TransformedMotionEvent private constructor(private val isScreen: Boolean) : ly.img.android.pesdk.backend.model.chunk.Recyclable {

  /** Move, scale and turn of the fingers since the gesture step began. */
  class TransformDiff : ly.img.android.pesdk.backend.model.chunk.Recyclable {
    var xDiff = 0f
    var yDiff = 0f
    var scale = 1f
    var angleDiff = 0f
    /** How far the fingers are from the centre they turn about, in pixels. */
    var distance = 0f
    /** The centre at the start of the gesture step. */
    var startCenterX = 0f
    var startCenterY = 0f
    /** How much [distance] grew since the gesture step began. */
    var distanceDiff = 0f
    /** The first finger now and at the start of the gesture step. */
    var currentX = 0f
    var currentY = 0f
    var startX = 0f
    var startY = 0f

    override var alsoRecyclable: ly.img.android.pesdk.backend.model.chunk.Recyclable? = null

    override fun recycle() {
      alsoRecyclable?.recycle()
      alsoRecyclable = null
    }

    override fun onRecycle() = reset()

    override fun reset() {
      xDiff = 0f
      yDiff = 0f
      scale = 1f
      angleDiff = 0f
      distance = 0f
      distanceDiff = 0f
    }
  }

  /**
   * Positions of up to two fingers at the last checkpoint, plus an optional pivot set by
   * setFixedCenterPoint.
   */
  private class GestureStart {
    val positions = FloatArray(4)
    var pointerCount = 0
    var fixedCenter: FloatArray? = null
  }

  private var positions = FloatArray(0)
  var pointerCount = 0
    private set
  var actionMasked = 0
    private set
  private var eventTime = 0L
  private var clicked = false
  private var doubleTapped = false

  lateinit var screenEvent: TransformedMotionEvent
    private set

  /** A finger went down or up: the gesture step starts again from here. */
  val isCheckpoint: Boolean
    get() = actionMasked == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_POINTER_DOWN ||
        actionMasked == MotionEvent.ACTION_POINTER_UP

  val isRelease: Boolean
    get() = actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL

  /**
   * The index must be below pointerCount or the array read throws; each call returns a new array.
   */
  fun getPosition(index: Int): FloatArray = floatArrayOf(positions[index * 2], positions[index * 2 + 1])

  /** Whether the finger at index is inside rect, both mapped by matrix. */
  fun isPositionHitting(index: Int, rect: RectF, matrix: Matrix?): Boolean {
    val point = getPosition(index)
    if (matrix != null) {
      val inverted = Matrix()
      // A matrix that cannot be inverted maps nothing, so it counts as a miss.
      if (!matrix.invert(inverted)) return false
      inverted.mapPoints(point)
    }
    return rect.contains(point[0], point[1])
  }

  /** Whether the first finger is inside rect. */
  fun isPositionHitting(rect: RectF): Boolean = isPositionHitting(0, rect, null)

  /** Scales and turns about this point (in this event's space) instead of the fingers' centre. */
  fun setFixedCenterPoint(x: Float, y: Float) {
    // The pivot is stored in the shared start for this space, so it holds for later events until
    // the next checkpoint clears it.
    state().fixedCenter = floatArrayOf(x, y)
  }

  private fun state(): GestureStart = if (isScreen) screenStart else imageStart

  /** The finger went up soon after going down, close to where it went down. */
  fun hasClicked(): Boolean = clicked

  /** A click soon after the last click. */
  fun hasDoubleTapped(): Boolean = doubleTapped

  fun obtainTransformDifference(): TransformDiff {
    val diff = TransformDiff()
    val begin = state()
    // With no fingers now or at the start, the result stays at no move, scale 1 and no turn.
    if (pointerCount == 0 || begin.pointerCount == 0) return diff
    val fixed = begin.fixedCenter
    // With a pivot, both centres are the pivot, so xDiff and yDiff stay 0 and only scale and turn
    // change.
    val startCenter = fixed ?: center(begin.positions, minOf(begin.pointerCount, 2))
    val center = fixed ?: center(positions, minOf(pointerCount, 2))
    diff.xDiff = center[0] - startCenter[0]
    diff.yDiff = center[1] - startCenter[1]
    diff.startCenterX = startCenter[0]
    diff.startCenterY = startCenter[1]
    diff.currentX = positions[0]
    diff.currentY = positions[1]
    diff.startX = begin.positions[0]
    diff.startY = begin.positions[1]
    // Two fingers at both ends: fingers 100 px apart at the start and 150 px now give scale 1.5,
    // distance 75 and distanceDiff 25; the turn is the change in the line between them, between
    // -360 and 360 degrees.
    if (pointerCount >= 2 && begin.pointerCount >= 2) {
      val startDistance = distance(begin.positions)
      // A zero start spread would divide by zero, so scale stays 1.
      if (startDistance > 0) diff.scale = distance(positions) / startDistance
      diff.distance = distance(positions) / 2f
      diff.distanceDiff = diff.distance - distance(begin.positions) / 2f
      diff.angleDiff = Math.toDegrees((angle(positions) - angle(begin.positions)).toDouble()).toFloat()
    } else if (fixed != null) {
      val startDistance = hypot(begin.positions[0] - fixed[0], begin.positions[1] - fixed[1])
      if (startDistance > 0) diff.scale = hypot(positions[0] - fixed[0], positions[1] - fixed[1]) / startDistance
      diff.distance = hypot(positions[0] - fixed[0], positions[1] - fixed[1])
      diff.distanceDiff = diff.distance - startDistance
      diff.angleDiff = Math.toDegrees((atan2(positions[1] - fixed[1], positions[0] - fixed[0]) -
          atan2(begin.positions[1] - fixed[1], begin.positions[0] - fixed[0])).toDouble()).toFloat()
    }
    return diff
  }

  override var alsoRecyclable: ly.img.android.pesdk.backend.model.chunk.Recyclable? = null

  /**
   * Recycles the chained object first, then unlinks it so it is not recycled again through this
   * one.
   */
  override fun recycle() {
    alsoRecyclable?.recycle()
    alsoRecyclable = null
  }

  override fun onRecycle() {}

  override fun reset() {}

  private fun fill(event: MotionEvent, transformation: Transformation?) {
    actionMasked = event.actionMasked
    eventTime = event.eventTime
    // the finger going up is not part of the step that follows
    val lifted = if (actionMasked == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
    val count = event.pointerCount - if (lifted >= 0) 1 else 0
    pointerCount = count
    positions = FloatArray(count * 2)
    var target = 0
    for (i in 0 until event.pointerCount) {
      if (i == lifted) continue
      positions[target * 2] = event.getX(i)
      positions[target * 2 + 1] = event.getY(i)
      target++
    }
    transformation?.mapPoints(positions)
    // A checkpoint resets the step: the start gets the new finger count and at most two fingers'
    // positions, and loses its pivot.
    if (isCheckpoint) {
      val begin = state()
      begin.pointerCount = count
      begin.fixedCenter = null
      System.arraycopy(positions, 0, begin.positions, 0, minOf(positions.size, 4))
    }
  }

  companion object {
    private const val CLICK_TIME = 300L
    private const val DOUBLE_TAP_TIME = 400L
    private const val CLICK_SLOP = 20f

    /**
     * These are shared by every event, since each obtain builds new objects; one start per space
     * keeps screen and mapped steps apart.
     */
    private val screenStart = GestureStart()
    private val imageStart = GestureStart()
    private var downTime = 0L
    private val downPosition = FloatArray(2)
    /**
     * Starts one double-tap window in the past so the first click cannot count as a double tap.
     */
    private var lastClickTime = -DOUBLE_TAP_TIME

    private fun center(p: FloatArray, count: Int): FloatArray =
      if (count >= 2) floatArrayOf((p[0] + p[2]) / 2, (p[1] + p[3]) / 2) else floatArrayOf(p[0], p[1])

    private fun distance(p: FloatArray) = hypot(p[2] - p[0], p[3] - p[1])

    private fun angle(p: FloatArray) = atan2(p[3] - p[1], p[2] - p[0])

    @JvmStatic
    fun obtain(event: MotionEvent): TransformedMotionEvent = obtain(event, null)

    /** The event with its positions mapped by transformation (null: as they are). */
    @JvmStatic
    fun obtain(event: MotionEvent, transformation: Transformation?): TransformedMotionEvent {
      val screen = TransformedMotionEvent(true)
      screen.fill(event, null)
      screen.screenEvent = screen
      val result = TransformedMotionEvent(false)
      result.fill(event, transformation)
      result.screenEvent = screen
      // Click tracking uses pointer 0's raw position: a click is an up within 300 ms and 20 px of
      // the last down.
      if (event.actionMasked == MotionEvent.ACTION_DOWN) {
        downTime = event.eventTime
        downPosition[0] = event.x
        downPosition[1] = event.y
      } else if (event.actionMasked == MotionEvent.ACTION_UP && event.eventTime - downTime < CLICK_TIME &&
        hypot(event.x - downPosition[0], event.y - downPosition[1]) < CLICK_SLOP
      ) {
        // Example: clicks at 1,000 and 1,300 ms make the second a double tap, and a third at 1,600
        // ms is a plain click.
        val doubleTapped = event.eventTime - lastClickTime < DOUBLE_TAP_TIME
        // a double tap ends the pair: the next click starts a new one
        lastClickTime = if (doubleTapped) -DOUBLE_TAP_TIME else event.eventTime
        for (e in arrayOf(screen, result)) {
          e.clicked = true
          e.doubleTapped = doubleTapped
        }
      }
      return result
    }
  }
}

/**
 * The move of this gesture step along the line from its start centre towards the point (x, y): positive
 * away from the centre. A handle at (x, y) dragged outward by 10 px gives 10.
 */
fun TransformedMotionEvent.TransformDiff.orthogonalDistanceTo(x: Float, y: Float): Float {
  // Projects the step's centre move onto the unit line from the start centre to (x, y): start
  // centre (0, 0), point (30, 40) and a move of (6, 8) give (180 + 320) / 50 = 10.
  val length = kotlin.math.hypot(x - startCenterX, y - startCenterY)
  return if (length == 0f) 0f else (xDiff * (x - startCenterX) + yDiff * (y - startCenterY)) / length
}
