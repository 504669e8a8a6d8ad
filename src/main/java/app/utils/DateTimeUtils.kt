package app.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates shown to the user, such as when a recovery file was made. */
object DateTimeUtils {
    /** Now, as day/month/year hour:minute in the device's time zone. */
    fun getCurrentDateTime(): String = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date())
}
