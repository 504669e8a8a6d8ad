/*
 * Copies an IrisRatingBarMdl's state into an IrisRatingBarView. refresh first reports the model
 * value to the change listener, then gives each icon view its active or inactive drawable.
 * notifyValueSet reports the value to the set listener.
 */
package ratingbar

import feedback.IrisRatingBarView

class IrisRatingBarCtrl(val view: IrisRatingBarView, val model: IrisRatingBarMdl) {

    fun notifyValueSet() {
        view.valueSetListener?.invoke(model.value)
    }

    fun showActiveIcon(index: Int, item: IrisRatingBarMdl.RatingBarItem) {
        view.imageViews[index].setImageDrawable(view.resources.getDrawable(item.activeResId, null))
    }

    fun showInactiveIcon(index: Int, item: IrisRatingBarMdl.RatingBarItem) {
        view.imageViews[index].setImageDrawable(view.resources.getDrawable(item.inActiveResId, null))
    }

    fun refresh() {

        view.valueChangeListener?.invoke(model.value)

        // When iconRange exceeds the icon list, icons repeat in cycles: with 2 icons and a range
        // of 5, positions use icons 0, 1, 0, 1, 0.
        val icons = mutableListOf<IrisRatingBarMdl.RatingBarItem>()
        (0 until model.iconRange).forEach { index ->
            if (index >= model.icons.size) {
                icons += model.icons[index % model.icons.size]
            } else {
                icons += model.icons[index]
            }
        }
        icons.forEachIndexed { index, item ->
            val count = index + 1
            // Positions count from 1. In single selection only the position equal to value is
            // active; otherwise every position up to value is active, so a value of 3 out of 5
            // shows three active icons.
            if (model.singleSelection) {
                if (count == model.value) {
                    showActiveIcon(index, item)
                } else {
                    showInactiveIcon(index, item)
                }
            } else {
                when {
                    count < model.value -> showActiveIcon(index, item)
                    count == model.value -> showActiveIcon(index, item)
                    else -> showInactiveIcon(index, item)
                }
            }
        }
    }
}
