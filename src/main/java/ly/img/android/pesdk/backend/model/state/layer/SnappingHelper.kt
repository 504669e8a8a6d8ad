package ly.img.android.pesdk.backend.model.state.layer

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint

import ly.img.android.PESDK
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.utils.MathUtils
import ly.img.android.pesdk.utils.ResourceUtils
import ly.img.android.pesdk.utils.TransformedVector
import ly.img.android.pesdk.utils.VectorUtils

import kotlin.math.abs
import kotlin.math.min

/**
 * This snapping helper can help to find a snapping point and can visualize the snapping.
 *
 * @param snapRangeInDP the min range in deps from when a point is snapping
 * @param snapPaddingInPercentageLeft a padding (vertical and horizontal) the snap from the image rect in percentage
 * @param snapPaddingInPercentageTop a padding (vertical and horizontal) the snap from the image rect in percentage
 * @param snapPaddingInPercentageRight a padding (vertical and horizontal) the snap from the image rect in percentage
 * @param snapPaddingInPercentageBottom a padding (vertical and horizontal) the snap from the image rect in percentage
 * @param snapToHorizontalCenter if snap to horizontal center
 * @param snapToVerticalCenter if snap to vertical center
 * @param rotationSnapPoints angle at from the snapping should happen
 *
 */
class SnappingHelper(
  snapRangeInDP: Float = 10f,
  private val snapPaddingInPercentageLeft: Float = 0.05f,
  private val snapPaddingInPercentageTop: Float = 0.05f,
  private val snapPaddingInPercentageRight: Float = 0.05f,
  private val snapPaddingInPercentageBottom: Float = 0.05f,
  private val snapToHorizontalCenter: Boolean = true,
  private val snapToVerticalCenter: Boolean = true,
  rotationSnapPoints: FloatArray, stateHandler: StateHandler
) {
  private var uiDensity = PESDK.getAppResource().displayMetrics.density
  /**
   * Example: 10 dp at density 2 gives a snap range of 20 pixels.
   */
  private var snapRangeInPixel: Float = snapRangeInDP * uiDensity
  private var sortedRotationSnappingPoints: FloatArray
  private val snapToTop: Boolean
  private val snapToLeft: Boolean
  private val snapToRight: Boolean
  private val snapToBottom: Boolean

  private val horizontalSnapPointCount: Int
  private val verticalSnapPointCount: Int

  private val rotationSnapEnabled: Boolean
  private val positionXSnapEnabled: Boolean
  private val positionYSnapEnabled: Boolean

  var isSnappedAtRotation = false
    private set
  var isSnappedAtX = false
    private set
  var isSnappedAtY = false
    private set
  var appliedOffsetY: Float = 0f
    private set
  var appliedOffsetX: Float = 0f
    private set

  init {
    // On an empty array these defaults make min + 360 - max zero, so no wrap point is added, the
    // array stays empty and rotation snapping is disabled.
    val min = rotationSnapPoints.minOrNull() ?: 0f
    val max = rotationSnapPoints.maxOrNull() ?: 360f

    // Close the circle with a wrapped copy of the smallest point unless it already matches the largest one
    if (min + 360 - max < 0.1) {
      // A copy is sorted so the caller's array keeps its order.
      sortedRotationSnappingPoints = rotationSnapPoints.copyOf()
      sortedRotationSnappingPoints.sort()
    } else {
      // copyOf pads the new slot, which is then overwritten with min + 360; sorting follows.
      // Example: 0, 90, 180, 270 become 0, 90, 180, 270, 360, so a snap near 360 is possible.
      sortedRotationSnappingPoints = rotationSnapPoints.copyOf(rotationSnapPoints.size + 1)
      sortedRotationSnappingPoints[sortedRotationSnappingPoints.size - 1] = min + 360
      sortedRotationSnappingPoints.sort()
    }

    // A NaN or infinite padding switches snapping at that edge off.
    snapToTop = !snapPaddingInPercentageTop.isInfinite() && !snapPaddingInPercentageTop.isNaN()
    snapToLeft = !snapPaddingInPercentageLeft.isInfinite() && !snapPaddingInPercentageLeft.isNaN()
    snapToRight = !snapPaddingInPercentageRight.isInfinite() && !snapPaddingInPercentageRight.isNaN()
    snapToBottom = !snapPaddingInPercentageBottom.isInfinite() && !snapPaddingInPercentageBottom.isNaN()

    // These counts size the preallocated arrays declared further down; they must stay in this init
    // block, which runs before those property initializers.
    horizontalSnapPointCount = booleanArrayOf(
      snapToHorizontalCenter,
      snapToLeft,
      snapToRight
    ).count { it }
    verticalSnapPointCount = booleanArrayOf(
      snapToVerticalCenter,
      snapToTop,
      snapToBottom
    ).count { it }

    rotationSnapEnabled = sortedRotationSnappingPoints.isNotEmpty()
    positionXSnapEnabled = horizontalSnapPointCount > 0
    positionYSnapEnabled = verticalSnapPointCount > 0
  }

  /**
   * A Drawer paint object to draw the positional snap lines
   */
  private val posSnapLinePaint = Paint().apply {
    isAntiAlias = true
    isFilterBitmap = true
    style = Paint.Style.STROKE
    color = ResourceUtils.getStyledColor(stateHandler, SnappingStyle.posSnapLineColorAttr, null)
    // The stroke is 1 dp wide.
    strokeWidth = uiDensity
  }
  /**
   * A Drawer paint object to draw the rotation snap lines
   */
  private val rotationSnapLinePaint = Paint().apply {
    isAntiAlias = true
    isFilterBitmap = true
    style = Paint.Style.STROKE
    color = ResourceUtils.getStyledColor(stateHandler, SnappingStyle.rotationSnapLineColorAttr, null)
    strokeWidth = uiDensity
    strokeCap = Paint.Cap.ROUND
    // Dashes and gaps are each 3 dp long.
    pathEffect = DashPathEffect(floatArrayOf(3 * uiDensity, 3 * uiDensity), 0f)
  }
  /**
   * A Drawer paint object to draw the bounding box snap rect
   */
  private val boundingBoxSnapLinePaint = Paint().apply {
    isAntiAlias = true
    isFilterBitmap = true
    style = Paint.Style.STROKE
    color = ResourceUtils.getStyledColor(stateHandler, SnappingStyle.boundingBoxSnapLineColorAttr, null)
    strokeWidth = uiDensity
    strokeCap = Paint.Cap.ROUND
    pathEffect = DashPathEffect(floatArrayOf(3 * uiDensity, 3 * uiDensity), 0f)
  }

  /**
   * This will draw the alignment guides
   */
  fun drawSnappingGuides(canvas: Canvas, spriteVector: TransformedVector,
                                 spriteRect: MultiRect, spriteRectBounds: MultiRect, visibleArea: MultiRect) {
    // Draws the position alignment lines
    canvas.save()
    // The guides are clipped so they never draw outside the visible area.
    canvas.clipRect(visibleArea)

    // X and Y share this flag; the Y branch can only set it, never clear it.
    var isCrop = false
    if (isSnappedAtX) {
      val areaCenterX = visibleArea.centerX()
      val boundCenterX = spriteRectBounds.centerX()

      val snapSpriteToOuter = (spriteRectBounds.width - visibleArea.width) < 0f
      val isOuter = boundCenterX < areaCenterX

      val snappingLineX: Float = when {
        // A bounds center within 1 pixel of the area center counts as centered.
        abs(boundCenterX - areaCenterX) <= 1 -> {
          isCrop = false
          spriteRectBounds.centerX()
        }
        isOuter == snapSpriteToOuter -> {
          isCrop = true
          spriteRectBounds.left
        }
        boundCenterX > areaCenterX != snapSpriteToOuter -> {
          isCrop = false
          0f
        }
        else -> {
          isCrop = true
          spriteRectBounds.right
        }
      }

      canvas.drawLine(snappingLineX, visibleArea.top, snappingLineX, visibleArea.bottom, posSnapLinePaint)
    }
    if (isSnappedAtY) {
      val areaCenterY = visibleArea.centerY()
      val boundCenterY = spriteRectBounds.centerY()

      val snapSpriteToOuter = (spriteRectBounds.height - visibleArea.height) < 0f
      val isOuter = boundCenterY < areaCenterY

      val snappingLineY: Float = when {
        abs(boundCenterY - areaCenterY) <= 1 -> {
          spriteRectBounds.centerY()
        }
        isOuter == snapSpriteToOuter -> {
          isCrop = true
          spriteRectBounds.top
        }
        boundCenterY > areaCenterY != snapSpriteToOuter -> {
          0f
        }
        else -> {
          isCrop = true
          spriteRectBounds.bottom
        }
      }

      canvas.drawLine(visibleArea.left, snappingLineY, visibleArea.right, snappingLineY, posSnapLinePaint)
    }

    // When a line sits on an edge rather than the center, the sprite's rotated box is drawn as
    // well.
    if (isCrop) {
      canvas.save()
      // The rotation is taken around the sprite center, so the box follows the sprite's on-screen
      // angle.
      canvas.rotate(spriteVector.destinationRotation, spriteRect.centerX(), spriteRect.centerY())
      canvas.drawRect(spriteRect, boundingBoxSnapLinePaint)
      canvas.restore()
    }

    // Draws the rotation alignment line
    if (isSnappedAtRotation) {
      // The line runs 10000 pixels each way through the sprite position at its angle; the clip
      // trims it to the visible area.
      val points = floatArrayOf(-10000f, 0f, 10000f, 0f)
      val matrix = Transformation.obtain()

      matrix.postRotate(spriteVector.destinationRotation)
      matrix.postTranslate(spriteVector.destinationPositionX, spriteVector.destinationPositionY)
      matrix.mapPoints(points)
      // The matrix is recycled right after mapping and must not be used afterwards.
      matrix.recycle()

      canvas.drawLine(points[0], points[1], points[2], points[3], rotationSnapLinePaint)
    }
    // Pairs with the save before the clip and removes it.
    canvas.restore()
  }

  fun hasOffset(): Boolean {
    return appliedOffsetX != 0f || appliedOffsetY != 0f
  }

  /**
   * A reusable object to combine the snapping points of the all the available horizontal snapping positions
   * example: center, left, right etc..
   */
  private val snapPointsXPreAllocation = FloatArray(horizontalSnapPointCount)

  /**
   * A reusable object to combine the snapping points of the all the available vertical snapping positions
   * example: center, top, bottom etc..
   */
  private val snapPointsYPreAllocation = FloatArray(verticalSnapPointCount)

  /**
   * Calculate and returns the the snap points on the horizontal axis form.
   *
   * @param area  the bounding area in which the `spriteRect` ist placed
   * @param spriteRect a bounding box
   */
  fun getSnapPointsX(area: MultiRect, spriteRect: MultiRect): FloatArray {
    // The same buffer is returned on every call, so a previous result is overwritten by the next
    // call.
    val snapPoints = snapPointsXPreAllocation

    var index = 0
    // Padding is taken from the shorter side, so the inset is the same distance on every edge.
    // Example: a 1000 by 800 area with 0.05 gives an inset of 40, and a sprite 200 wide snaps its
    // center to 140 or 860.
    val minRange = min(area.width, area.height)
    if (snapToLeft) {
      snapPoints[index] = (area.left + minRange * snapPaddingInPercentageLeft) + spriteRect.width / 2f
      index += 1
    }
    if (snapToHorizontalCenter) {
      snapPoints[index] = area.centerX()
      index += 1
    }
    if (snapToRight) {
      // Right is the last slot, so the index needs no increment.
      snapPoints[index] = (area.left + area.width() - minRange * snapPaddingInPercentageRight) - spriteRect.width / 2f
    }

    // The points come back in ascending order, whichever edges are enabled.
    snapPoints.sort()
    return snapPoints
  }

  /**
   * Calculate and returns the the snap points on the vertical axis form.
   *
   * @param area  the bounding area in which the `spriteRect` ist placed
   * @param spriteRect a bounding box
   */
  fun getSnapPointsY(area: MultiRect, spriteRect: MultiRect): FloatArray {
    val snapPoints = snapPointsYPreAllocation

    var index = 0
    // minOf matches min in getSnapPointsX; the inset is again taken from the shorter side.
    val minRange = minOf(area.width, area.height)
    if (snapToTop) {
      snapPoints[index] = (area.top + minRange * snapPaddingInPercentageTop) + spriteRect.height / 2f
      index += 1
    }
    if (snapToVerticalCenter) {
      snapPoints[index] = area.centerY()
      index += 1
    }
    if (snapToBottom) {
      snapPoints[index] = (area.top + area.height() - minRange * snapPaddingInPercentageBottom) - spriteRect.height / 2f
    }

    snapPoints.sort()
    return snapPoints
  }

  /**
   * Calculate the new rotation angle to get a nice snapping.
   *
   * @param rotation the current rotation
   * @param pointDistance the distance to the image in Pixel. This is needed to create better stable angle snapping.
   * @param keepState if the snapping result will be applied if not only the value will be calculated
   */
  fun mapRotationFromSnapSystem(rotation: Float, pointDistance: Float, keepState: Boolean): Float {
    // With no rotation snap points the angle passes through unchanged.
    if (!rotationSnapEnabled) {
      return rotation
    }
    val wrappedAngle = MathUtils.wrapTo360(rotation)
    val angleSnapDistance = VectorUtils.calcAngleSnapDistance(pointDistance, snapRangeInPixel)

    val newAngle = VectorUtils.mapFromSnapSystem(
      wrappedAngle,
      sortedRotationSnappingPoints,
      angleSnapDistance.butMax(20f),
      false
    )

    // Only an exact match with a snap point counts as snapped, and the flag is only set when the
    // result will be applied.
    isSnappedAtRotation = keepState && newAngle in sortedRotationSnappingPoints.toSet()
    return newAngle
  }

  /**
   * Calculate the new rotation angle to get a nice visual rotation on guides.
   *
   * @param rotation the current rotation
   * @param pointDistance the distance to the image in Pixel. This is needed to create better stable angle snapping.
   */
  fun mapRotationToSnapSystem(rotation: Float, pointDistance: Float): Float {
    if (!rotationSnapEnabled) {
      return rotation
    }
    val wrappedAngle = MathUtils.wrapTo360(rotation)
    val angleSnapDistance = VectorUtils.calcAngleSnapDistance(pointDistance, snapRangeInPixel)
    return VectorUtils.mapToSnapSystem(
      wrappedAngle,
      sortedRotationSnappingPoints,
      angleSnapDistance.butMax(20f),
      false
    )
  }

  /**
   * One-element out-parameter, shared by the X and Y mapping calls.
   */
  private val isSnappedResult = booleanArrayOf(false)

  /**
   * Calculate the new x position to get a nice snapping.
   *
   * @param x the x position in image space
   * @param area  the bounding area in which the `spriteRect` ist placed
   * @param spriteRect a bounding box
   */
  fun mapXFromSnapSystem(x: Float, area: MultiRect, spriteRect: MultiRect): Float {
    if (positionXSnapEnabled) {
      val newX = VectorUtils.mapFromSnapSystem(
        x, getSnapPointsX(area, spriteRect), snapRangeInPixel, true,
        isSnappedResult
      )
      // The flag only changes while X snapping is enabled; otherwise it keeps its value until
      // reset.
      isSnappedAtX = isSnappedResult[0]
      return newX
    }
    return x
  }

  /**
   * Calculate the new x position to get a nice visual position on guides.
   *
   * @param x the x position in image space
   * @param area the bounding area in which the `spriteRect` ist placed
   * @param spriteRect a bounding box
   */
  fun mapXToSnapSystem(x: Float, area: MultiRect, spriteRect: MultiRect): Float {
    if (positionXSnapEnabled) {
      return VectorUtils.mapToSnapSystem(x, getSnapPointsX(area, spriteRect), snapRangeInPixel, true)
    }
    return x
  }

  /**
   * Calculate the new y position to get a nice snapping.
   *
   * @param y the y position in image space
   * @param area the bounding area in which the `spriteRect` ist placed
   * @param spriteRect a bounding box
   */
  fun mapYFromSnapSystem(y: Float, area: MultiRect, spriteRect: MultiRect): Float {
    if (positionYSnapEnabled) {
      val newY = VectorUtils.mapFromSnapSystem(
        y, getSnapPointsY(area, spriteRect),
        snapRangeInPixel, true, isSnappedResult
      )
      isSnappedAtY = isSnappedResult[0]
      return newY
    }
    return y
  }

  /**
   * Calculate the new y position to get a nice visual position on guides.
   *
   * @param y the y position in image space
   * @param area the bounding area in which the `spriteRect` ist placed
   * @param spriteRect a bounding box
   */
  fun mapYToSnapSystem(y: Float, area: MultiRect, spriteRect: MultiRect): Float {
    if (positionYSnapEnabled) {
      return VectorUtils.mapToSnapSystem(y, getSnapPointsY(area, spriteRect), snapRangeInPixel, true)
    }
    return y
  }

  /**
   * Clears the offsets and all snap flags, so the next drag starts with no guides shown.
   */
  fun reset() {
    appliedOffsetX = 0f
    appliedOffsetY = 0f
    isSnappedAtX = false
    isSnappedAtY = false
    isSnappedAtRotation = false
  }

}
