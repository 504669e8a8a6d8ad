/*
 * A LinearLayout that only holds the rating bar's state: a list of icon views and two optional Int
 * callbacks. It draws nothing and calls neither callback itself. @JvmOverloads generates the
 * constructors used for XML inflation.
 */
package feedback

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * The rating bar's row of icons, which IrisRatingBarCtrl redraws, and the listeners it tells of
 * the value: valueChangeListener on every refresh, valueSetListener when the user sets a value.
 */
open class IrisRatingBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Starts empty, and adding to this list does not make the views children of the layout.
     */
    val imageViews = mutableListOf<ImageView>()
    // Its JVM setter is renamed so that subclasses can offer a setValueChangeListener of their own.
    @set:JvmName("setValueChangeCallback")
    var valueChangeListener: ((Int) -> Unit)? = null
    var valueSetListener: ((Int) -> Unit)? = null
}
