/*
 * Extends a bounding box with two arrow thumbs, one above it and one below it, that stay hidden
 * and untouchable until enableBackgroundAdjustThumbs is set. setSize records the requested size,
 * and onSize uses the larger side to push the thumbs out from the box edges.
 */
package ly.img.android.pesdk.ui.layer

import androidx.annotation.Keep
import ly.img.android.pesdk.kotlin_extension.butMin
import kotlin.math.max

@Keep
class ScaleBackgroundBoundingBoxUIElement(thumpDrawable: Int) : BoundingBoxUIElement() {
    var actualWidth: Float = 0f
    var actualHeight: Float = 0f

    var enableBackgroundAdjustThumbs: Boolean = false
        set(value) {
            // Same value returns early, so the thumbs are only touched on a real change.
            if (field == value) return
            arrowThumbs.forEach {
                it.visible = value
                it.touchable = value
            }
            field = value
        }

    val arrowThumbs: List<ArrowThumbUIElement> = MutableList(2) {
        ArrowThumbUIElement(ArrowThumbUIElement.THUMB_ALIGNMENT.CENTER, thumpDrawable)
            .also {
                this.width = LINE_LENGTH_IN_DP * uiDensity
                // The flag is declared above, so it already holds false here and both thumbs start
                // hidden.
                it.touchable = enableBackgroundAdjustThumbs
                it.visible = enableBackgroundAdjustThumbs
            }
    }.alsoAddTo(elements).also {
        // Raises minHeight by one line length, which also bounds the thumb offset in onSize.
        minHeight += LINE_LENGTH_IN_DP * uiDensity
        // Both thumbs share one id, so a hit on either reports the same background-adjust action.
        it[0].id = ELEMENT_ADJUST_BACKGROUND
        it[1].id = ELEMENT_ADJUST_BACKGROUND
    }

    /**
     * Fraction of the larger recorded side used as the thumb offset.
     */
    var relativeBackgroundSize: Float = 0.1f

    override fun onSize(width: Float, height: Float) {
        super.onSize(width, height)
        // E.g. 800 by 600 with 0.1 gives 80 before the minHeight bound is applied.
        val offset = butMin(max(actualWidth, actualHeight) * relativeBackgroundSize, minHeight)
        arrowThumbs[0].x = width / 2f
        arrowThumbs[0].y = 0 - offset
        arrowThumbs[1].x = width / 2f
        arrowThumbs[1].y = height + offset
        // Turns the lower arrow to face the opposite way from the upper one.
        arrowThumbs[1].rotation = 180f
    }

    override fun setSize(width: Float, height: Float) {
        // Kept apart from width and height so onSize can scale the offset from the requested size.
        actualWidth = width
        actualHeight = height
        super.setSize(width, height)
    }

    companion object {
        @JvmField
        var LINE_LENGTH_IN_DP = 28f

        @JvmStatic
        val ELEMENT_ADJUST_BACKGROUND: Int = UIGroupElement.generateID()
    }
}
