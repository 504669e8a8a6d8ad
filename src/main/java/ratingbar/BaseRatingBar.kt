/*
 * Builds a horizontal row of ImageViews, one per step of the model's icon range, keeps the rating
 * in IrisRatingBarMdl and lets IrisRatingBarCtrl redraw; listeners are wrapped to turn the Int
 * rating into Float.
 */
package ratingbar

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import feedback.IrisRatingBarView
import ratingsettings.RatingBarSettings

/**
 * A row of rating icons built from its settings; IrisRatingBarCtrl draws them from an
 * IrisRatingBarMdl. With clickable settings, tapping icon n sets the rating to n.
 */
open class BaseRatingBar(
    context: Context,
    settings: RatingBarSettings,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : IrisRatingBarView(context, attrs, defStyleAttr) {
    /**
     * Declared before ctrl and before init, because Kotlin runs property initializers and init
     * blocks in order; moved below them, it would still be null when used.
     */
    private val model = IrisRatingBarMdl(
        icons = settings.ratingBarItems.map { IrisRatingBarMdl.RatingBarItem(it.activeResId, it.inactiveResId) },
        maxIcon = settings.progresses,
        editable = settings.clickable,
    )
    private val ctrl = IrisRatingBarCtrl(this, model)

    init {
        orientation = HORIZONTAL
        repeat(model.iconRange) { index ->
            val image = ImageView(context)
            image.setPadding(settings.itemPadding, settings.itemPadding, settings.itemPadding, settings.itemPadding)
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Only icons after the first get a start margin, so five icons with itemSpacing 8 have
            // four gaps of 8 pixels.
            if (index > 0) params.marginStart = settings.itemSpacing
            model.forcedIconSize?.let { params.width = it.width; params.height = it.height }
            // Icon index 0 maps to rating 1, so tapping the third icon calls setRating(3).
            if (model.editable) image.setOnClickListener { setRating(index + 1) }
            imageViews += image
            addView(image, params)
        }
        settings.onRatingChanged?.let { listener -> valueSetListener = { listener(it.toFloat()) } }
        ctrl.refresh()
    }

    val rating: Int get() = model.value

    fun setRating(value: Int) {
        // Out-of-range values are clamped: with maxIcon 5, setRating(9) stores 5.
        model.value = value.coerceIn(model.minValue, model.maxIcon)
        ctrl.refresh()
        ctrl.notifyValueSet()
    }

    fun setValueChangeListener(listener: (Float) -> Unit) {
        valueChangeListener = { listener(it.toFloat()) }
    }
}
