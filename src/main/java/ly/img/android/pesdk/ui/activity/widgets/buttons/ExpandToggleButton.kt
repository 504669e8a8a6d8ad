package ly.img.android.pesdk.ui.activity.widgets.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatToggleButton

/** The camera screen's toggle that opens (checked) and closes the filter bar. */
open class ExpandToggleButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  AppCompatToggleButton(context, attrs)
