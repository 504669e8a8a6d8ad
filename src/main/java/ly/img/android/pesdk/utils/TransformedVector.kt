/*
 * Holds a shape in source space and converts it to destination space through one matrix and its
 * inverse. Destination getters map the source through the matrix, and destination setters map back
 * and store source values. So changing the matrix with updateTransformation moves every
 * destination value while the source stays put. The reference size only scales the relative
 * properties.
 */
package ly.img.android.pesdk.utils

import android.graphics.Matrix
import ly.img.android.pesdk.backend.model.chunk.Recyclable
import kotlin.math.atan2
import kotlin.math.min

/**
 * A position with a size (width and height; the radius is the width) and a rotation, held in source
 * coordinates (the image) and seen through a transformation in destination coordinates (the
 * screen). Relative values are fractions of the reference size (positions) or of its shorter side
 * (sizes).
 */
class TransformedVector : Recyclable {

  private val matrix = Matrix()
  private val inverse = Matrix()
  /**
   * This is a shared buffer for mapped, and each call overwrites the previous result, so callers
   * read both coordinates at once.
   */
  private val point = FloatArray(2)
  private var referenceWidth = 1f
  private var referenceHeight = 1f
  private val referenceShortSide get() = min(referenceWidth, referenceHeight)

  override var alsoRecyclable: Recyclable? = null

  var sourcePositionX = 0f
  var sourcePositionY = 0f
  var sourceWidth = 0f
  var sourceHeight = 0f
  var sourceRotation = 0f

  var sourceRadius: Float
    get() = sourceWidth
    set(value) { sourceWidth = value }

  /**
   * This is the mean scale of the matrix: a uniform scale of 2 turns source width 50 into
   * destination width 100, and the setters divide back.
   */
  private val scale: Float get() = matrix.mapRadius(1f)
  private val angle: Float
    get() {
      // For a rotation by angle a with scale s, MSCALE_X is s·cos a and MSKEW_Y is s·sin a, so
      // atan2 returns a; a 90 degree matrix adds 90 to the source rotation.
      val values = FloatArray(9).also { matrix.getValues(it) }
      return Math.toDegrees(atan2(values[Matrix.MSKEW_Y].toDouble(), values[Matrix.MSCALE_X].toDouble())).toFloat()
    }

  val destinationPositionX: Float get() = mapped(matrix, sourcePositionX, sourcePositionY)[0]
  val destinationPositionY: Float get() = mapped(matrix, sourcePositionX, sourcePositionY)[1]

  var destinationWidth: Float
    get() = sourceWidth * scale
    set(value) { sourceWidth = value / scale }
  var destinationHeight: Float
    get() = sourceHeight * scale
    set(value) { sourceHeight = value / scale }
  var destinationRadius: Float
    get() = destinationWidth
    set(value) { destinationWidth = value }
  var destinationRotation: Float
    get() = sourceRotation + angle
    set(value) { sourceRotation = value - angle }

  var relativeSourcePositionX: Double
    get() = (sourcePositionX / referenceWidth).toDouble()
    set(value) { sourcePositionX = (value * referenceWidth).toFloat() }
  var relativeSourcePositionY: Double
    get() = (sourcePositionY / referenceHeight).toDouble()
    set(value) { sourcePositionY = (value * referenceHeight).toFloat() }
  /**
   * Sizes use the shorter reference side: for a 1000 × 500 reference, relative width 0.5 is 250
   * source units, while relative x 0.5 is 500.
   */
  var relativeSourceWidthShortSide: Double
    get() = (sourceWidth / referenceShortSide).toDouble()
    set(value) { sourceWidth = (value * referenceShortSide).toFloat() }
  var relativeSourceHeightShortSide: Double
    get() = (sourceHeight / referenceShortSide).toDouble()
    set(value) { sourceHeight = (value * referenceShortSide).toFloat() }
  var relativeSourceRadiusShortSide: Double
    get() = relativeSourceWidthShortSide
    set(value) { relativeSourceWidthShortSide = value }

  private fun mapped(m: Matrix, x: Float, y: Float): FloatArray {
    point[0] = x
    point[1] = y
    m.mapPoints(point)
    return point
  }

  /** Sets the transformation from source to destination and the reference size; the source stays. */
  @JvmOverloads
  fun updateTransformation(transformation: Matrix?, referenceWidth: Number = 1, referenceHeight: Number = 1) {
    // A null matrix becomes identity; a matrix that cannot be inverted leaves the inverse as it
    // was.
    matrix.set(transformation)
    matrix.invert(inverse)
    this.referenceWidth = referenceWidth.toFloat()
    this.referenceHeight = referenceHeight.toFloat()
  }

  fun setSource(x: Float, y: Float) {
    sourcePositionX = x
    sourcePositionY = y
  }

  fun setSource(x: Float, y: Float, width: Float, height: Float, rotation: Float) {
    setSource(x, y)
    sourceWidth = width
    sourceHeight = height
    sourceRotation = rotation
  }

  fun setRelativeSource(x: Double, y: Double, width: Double, height: Double, rotation: Float) {
    relativeSourcePositionX = x
    relativeSourcePositionY = y
    relativeSourceWidthShortSide = width
    relativeSourceHeightShortSide = height
    sourceRotation = rotation
  }

  /** A square of the given relative size. */
  fun setRelativeSource(x: Double, y: Double, size: Double, rotation: Float) = setRelativeSource(x, y, size, size, rotation)

  fun setDestinationPosition(x: Float, y: Float) {
    // The destination point goes through the inverse, so the source follows it.
    val source = mapped(inverse, x, y)
    setSource(source[0], source[1])
  }

  fun setDestinationPositionOffset(xOffset: Float, yOffset: Float) =
    setDestinationPosition(destinationPositionX + xOffset, destinationPositionY + yOffset)

  /**
   * Defaults are read before the position changes; width, height and rotation don't depend on
   * position, so passing only x and y moves the shape without resizing or turning it.
   */
  @JvmOverloads
  fun setDestination(
    x: Float,
    y: Float,
    width: Float = destinationWidth,
    height: Float = destinationHeight,
    rotation: Float = destinationRotation
  ) {
    setDestinationPosition(x, y)
    destinationWidth = width
    destinationHeight = height
    destinationRotation = rotation
  }

  override fun reset() {
    matrix.reset()
    inverse.reset()
    referenceWidth = 1f
    referenceHeight = 1f
    // Clears the matrices and reference size along with the source, restoring the state of a new
    // instance.
    setSource(0f, 0f, 0f, 0f, 0f)
  }

  override fun recycle() {
    alsoRecyclable?.recycle()
    alsoRecyclable = null
    reset()
  }

  override fun onRecycle() = reset()

  companion object {
    @JvmStatic
    fun obtain() = TransformedVector()
  }
}
