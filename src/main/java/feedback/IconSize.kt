package feedback

/**
 * A size in pixels that the rating bar forces on each of its icons.
 */
data class IconSize(val width: Int, val height: Int)
