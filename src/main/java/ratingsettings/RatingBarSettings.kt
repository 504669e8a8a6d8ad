/*
 * Holds a rating bar's settings; the defaults give five progresses, no spacing or padding, and
 * tap-to-rate turned on.
 */
package ratingsettings

/**
 * How a rating bar looks and reacts: its icon pairs (repeated over the progresses), the spacing
 * and padding of the icons in pixels, and whether a tap sets the rating.
 */
data class RatingBarSettings(
    val ratingBarItems: List<RatingBarItem>,
    val progresses: Int = 5,
    val itemSpacing: Int = 0,
    val itemPadding: Int = 0,
    val clickable: Boolean = true,
    val draggable: Boolean = false,
    val onRatingChanged: ((Float) -> Unit)? = null,
) {
    /**
     * The resource ids for a step's active and inactive look, which BaseRatingBar passes on to the
     * model.
     */
    data class RatingBarItem(val activeResId: Int, val inactiveResId: Int)
}
