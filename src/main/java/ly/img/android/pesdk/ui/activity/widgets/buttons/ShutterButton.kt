package ly.img.android.pesdk.ui.activity.widgets.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The camera screen's button that takes the photo. */
open class ShutterButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.buttonStyle) :
  AppCompatButton(context, attrs, defStyleAttr)
