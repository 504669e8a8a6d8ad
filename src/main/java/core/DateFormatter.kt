/*
 * Formats an optional instant as a day, abbreviated month and year label in the system default
 * zone.
 */
package core

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Dates as the plan screen shows them, e.g. "05 Jan 2026", in this device's time zone. */
object DateFormatter {
    /**
     * Locale.ENGLISH keeps month abbreviations English whatever the device language is.
     */
    private val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)

    /**
     * A null instant yields an empty string, so callers can assign the result straight to a text
     * view.
     */
    fun format(instant: Instant?): String =
        instant?.atZone(ZoneId.systemDefault())?.format(formatter) ?: ""
}
