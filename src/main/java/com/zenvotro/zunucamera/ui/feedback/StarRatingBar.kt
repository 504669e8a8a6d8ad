/*
 * A star rating view preset with five clickable, non-draggable stars drawn from full and empty
 * star drawables, with no spacing, no padding and no change callback.
 */
package com.zenvotro.zunucamera.ui.feedback

import android.content.Context
import android.util.AttributeSet
import com.zenvotro.zunucamera.R
import ratingbar.BaseRatingBar
import ratingsettings.RatingBarSettings

/**
 * JvmOverloads supplies the context and attribute-set constructor that layout inflation calls.
 */
class StarRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseRatingBar(
    context = context,
    settings = RatingBarSettings(
        ratingBarItems = listOf(
            RatingBarSettings.RatingBarItem(R.drawable.ic_star_100, R.drawable.ic_star_0),
        ),
        progresses = 5,
        itemSpacing = 0,
        itemPadding = 0,
        clickable = true,
        draggable = false,
        onRatingChanged = null,
    ),
    attrs = attrs,
    defStyleAttr = defStyleAttr,
)
