/*
 * Wraps a packed ARGB color int and converts it to and from a JSON list of float channels in 0..1.
 * writeRaw emits red, green, blue and alpha in that order. parseRaw reads three or four entries in
 * the same order. It keeps the previous value when the input is not a list, has another length, or
 * throws while converting.
 */
package ly.img.android.serializer._3.type

import android.graphics.Color
import android.util.Log
import kotlin.math.roundToInt

class IMGLYJsonColor @JvmOverloads constructor(
    var value: Int = 0
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as IMGLYJsonColor

    return value == other.value
  }

  override fun hashCode(): Int {
    return value
  }

  override fun toString(): String {
    return "IMGLYJsonColor(value=$value)"
  }

  fun writeRaw(): Any? {
    // Each channel 0..255 is divided by 255, so red 128 becomes about 0.502; alpha is placed last,
    // unlike its position in the packed int.
    return listOf(
        Color.red(value) / 255f,
        Color.green(value) / 255f,
        Color.blue(value) / 255f,
        Color.alpha(value) / 255f
    )
  }

  fun parseRaw(value: Any?) {
    val list = value as? List<*> ?: return
    this.value = try {
      when (list.size) {
        3 -> Color.argb(255, list[0].convertPart(value), list[1].convertPart(value), list[2].convertPart(value))
        // Color.argb takes alpha first, so the fourth list entry is passed as the first argument.
        4 -> Color.argb(list[3].convertPart(value), list[0].convertPart(value), list[1].convertPart(value), list[2].convertPart(value))
        else -> {
          Log.e("ConfigLoader", "Color array must have 3 value for RGB or 4 values for RGBA, but the value is $value")
          this.value
        }
      }
    } catch (e: Exception) {
      Log.e("ConfigLoader", "can't parse color value $value")
      this.value
    }
  }

  private fun Any?.convertPart(value: Any?): Int {
    val fl = when (this) {
      is Double -> this
      is Float -> this.toDouble()
      is Int -> this.toDouble()
      else -> null
    }
    // Accepts Double, Float or Int within 0..1, so an Int part only works as 0 or 1. For example,
    // 0.5 gives roundToInt(127.5) = 128. Any other part logs and counts as 255 instead of
    // throwing, so parseRaw's catch does not see it.
    if (fl != null && fl in 0.0..1.0) {
      return (fl * 255f).roundToInt()
    }
    Log.e("IMGLY", "can't read color, value parts must be in range 0.0 - 1.0 $value")
    return 255
  }
}
