/*
 * Parses a UTC timestamp with milliseconds and a literal Z, then formats that instant as
 * dd/MM/yyyy in the device's zone. A new formatter is built on each call, and any failure returns
 * "".
 */
package util

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Turns the server's UTC timestamps into the date the app shows, dd/MM/yyyy; "" when unreadable. */
object TimestampConverter {
    fun convert(timestamp: String): String {
        return try {
            val input = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            input.timeZone = TimeZone.getTimeZone("UTC")
            SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(input.parse(timestamp)!!)
        } catch (e: Exception) {
            ""
        }
    }
}
