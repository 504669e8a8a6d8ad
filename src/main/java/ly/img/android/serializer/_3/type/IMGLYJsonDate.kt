/*
 * A Date, initialised to the current time, that reads and writes timestamp text with a numeric
 * zone offset and is marked to be serialized as a string.
 */
package ly.img.android.serializer._3.type

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

@WriteAsString
class IMGLYJsonDate : Date() {

  // Dates less than one second apart count as equal.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Only another IMGLYJsonDate can match; a plain Date is never equal.
    if (other?.javaClass != javaClass) return false

    return abs(time - (other as Date).time) < 1000L
  }

  @Throws(ParseException::class)
  fun parseRaw(value: String) {
    // A literal Z is rewritten as +00:00 so UTC stamps fit the offset pattern. Unparseable text
    // throws ParseException, and a null parse result keeps the current time.
    time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ROOT)
        .parse(value.replace("Z", "+00:00"))?.time
        ?: time
  }

  override fun toString(): String {
    // The formatter uses the default time zone of the device.
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ROOT).format(this)
  }
}
