/*
 * Formats nanosecond durations as minute:second text for display.
 */
package ly.img.android.pesdk.utils

import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeUtils {
  /** A duration as minutes and seconds, with tenths while under ten seconds: 1:05, or 0:02.5. */
  @JvmStatic
  fun convertDurationInText(durationInNanoseconds: Long): String {
    val seconds = TimeUnit.NANOSECONDS.toSeconds(durationInNanoseconds)
    // Tenths are cut, not rounded: 2,549 ms gives 0:02.5, while 2,040 ms has no tenths and gives
    // 0:02; minutes never roll into hours.
    val tenths = TimeUnit.NANOSECONDS.toMillis(durationInNanoseconds) % 1000 / 100
    return if (seconds < 10 && tenths > 0) {
      String.format(Locale.ROOT, "%d:%02d.%d", seconds / 60, seconds % 60, tenths)
    } else {
      String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60)
    }
  }
}
