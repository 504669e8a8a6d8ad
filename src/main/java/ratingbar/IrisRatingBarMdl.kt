/*
 * Holds a rating bar's icons, bounds, current value and display options, which IrisRatingBarCtrl
 * reads when redrawing.
 */
package ratingbar

import feedback.IconSize

/**
 * Rating bar model
 */
data class IrisRatingBarMdl(
    var icons: List<RatingBarItem>,
    var maxIcon: Int = 5,
    var minIcon: Int = 0,
    var minValue: Int = minIcon,
    var value: Int = minValue,
    var editable: Boolean = true,
    var singleSelection: Boolean = false,
    var forcedIconSize: IconSize? = null
) {

    /**
     * With the defaults of 5 and 0, this gives 5 icon positions.
     */
    val iconRange: Int
        get() = maxIcon - minIcon

    data class RatingBarItem(val activeResId: Int, val inActiveResId: Int)
}
