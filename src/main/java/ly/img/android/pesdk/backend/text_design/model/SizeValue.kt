package ly.img.android.pesdk.backend.text_design.model

import androidx.annotation.FloatRange
import androidx.annotation.Size

import kotlin.jvm.JvmField

import ly.img.android.pesdk.backend.model.ImageSize

/**
 * Class to handle sizes and basic math
 *
 * @param [width] Width
 * @param [height] Height
 */
class SizeValue(@FloatRange(from = 0.0) var width: Float, @FloatRange(from = 0.0) var height: Float) {
  constructor(@Size(2) size: ImageSize) : this(size.width.toFloat(), size.height.toFloat())
  /**
   * The array needs at least two entries; index 0 is width and index 1 is height.
   */
  constructor(@Size(2) size: FloatArray) : this(size[0], size[1])

  // Math

  /**
   * Add this to another Size adn return the result
   */
  operator fun plus(size: SizeValue): SizeValue {
    // Every operator returns a new SizeValue and leaves this one unchanged.
    return SizeValue(width + size.width, height + size.height)
  }

  /**
   * The same scalar is applied to both sides, e.g. 100x50 + 10 = 110x60.
   */
  operator fun plus(size: Float): SizeValue {
    return SizeValue(width + size, height + size)
  }

  /**
   * Subtract another size from this and return the result
   */
  operator fun minus(size: SizeValue): SizeValue {
    return SizeValue(width - size.width, height - size.height)
  }

  operator fun minus(size: Float): SizeValue {
    return SizeValue(width - size, height - size)
  }

  /**
   * Multiply each dimension with the given size
   */
  operator fun times(size: SizeValue): SizeValue {
    return SizeValue(width * size.width, height * size.height)
  }

  operator fun times(size: Float): SizeValue {
    return SizeValue(width * size, height * size)
  }

  /**
   * Divide each dimension with the given size
   */
  operator fun div(size: SizeValue): SizeValue {
    // Float division never throws; a zero divisor gives Infinity or NaN.
    return SizeValue(width / size.width, height / size.height)
  }

  operator fun div(size: Float): SizeValue {
    return SizeValue(width / size, height / size)
  }

  /**
   * Width over height, e.g. 200x100 gives 2.0; a zero height gives Infinity or NaN.
   */
  fun aspect(): Float {
    return width / height
  }

  /**
   * Checks if this size is equal to the given size
   *
   * @return true if the sizes are equal in width and height
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // A null or non-SizeValue argument is never equal.
    if (javaClass != other?.javaClass) {
      return false
    }
    other as SizeValue
    return width == other.width && height == other.height
  }


  /**
   * Returns the hash code of this SizeValue
   *
   * @return the hash code as a Integer
   */
  override fun hashCode(): Int {
    var result = width.hashCode()
    result = 31 * result + height.hashCode()
    return result
  }

  /**
   * Checks if either side is zero
   *
   * @return true if one of the sides is zero
   */
  fun isZero(): Boolean {
    // True if either side is zero, so 0x50 counts as zero.
    return width == ZERO.width || height == ZERO.height
  }

  /**
   * Return a String representation of this Object
   *
   * @return String with a pretty printed SizeValue
   */
  override fun toString(): String {
    return "SizeValue{ width=" + width + ", height=" + height + " }"
  }

  companion object {
    /**
     * This is a shared instance with mutable sides, and isZero compares against it, so it must
     * stay at 0x0.
     */
    @JvmField
    val ZERO: SizeValue = SizeValue(0f, 0f)
  }
}
