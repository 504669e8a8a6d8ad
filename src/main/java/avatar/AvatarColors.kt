/*
 * Picks one of nine fixed pastel colours from a name's hash, so a given name always gets the same
 * colour.
 */
package avatar

import android.content.Context
import android.graphics.Color

/** Background colours of the letter avatar: one fixed colour per initial. */
object AvatarColors {
    private val colors = intArrayOf(
        Color.rgb(239, 154, 154), Color.rgb(244, 143, 177), Color.rgb(206, 147, 216),
        Color.rgb(159, 168, 218), Color.rgb(129, 212, 250), Color.rgb(128, 203, 196),
        Color.rgb(197, 225, 165), Color.rgb(255, 224, 130), Color.rgb(255, 171, 145)
    )

    /**
     * floorMod keeps the index in 0 to 8 even when hashCode is negative; for example, -1 maps to
     * 8.
     */
    fun colorFor(name: String, context: Context): Int =
        colors[Math.floorMod(name.hashCode(), colors.size)]
}
