package app.clock

import android.content.res.Configuration

/** Describes the parts of a configuration that change how a resource URI resolves. */
object ConfigUtils {
    /** The night-mode bits of the configuration: resources may differ between day and night. */
    fun describe(configuration: Configuration): Int = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
}
