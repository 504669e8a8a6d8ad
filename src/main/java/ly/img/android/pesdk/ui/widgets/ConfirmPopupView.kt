/*
 * Builds a confirmation dialog in code and attaches it to a given parent view. show creates a
 * white box with the title, the message and two buttons, fills this full-size frame with a dim
 * colour and adds it to the root. Each button calls close, which detaches the frame and then
 * passes true or false to the listener set through setListener.
 */
package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A question laid over a screen: a title, a message, a cancel and a confirm button on a dimmed
 * background. Either button closes it and tells the listener whether it was confirmed.
 */
class ConfirmPopupView(context: Context) : FrameLayout(context) {

  private var listener: ((confirmed: Boolean) -> Unit)? = null

  /**
   * Returns this so the listener can be set in the same expression that calls show.
   */
  fun setListener(listener: (confirmed: Boolean) -> Unit): ConfirmPopupView {
    this.listener = listener
    return this
  }

  /** Shows the question over [root], which must be a ViewGroup. */
  fun show(root: View, title: String, message: String, confirm: String, cancel: String) {
    val box = LinearLayout(context).apply {
      orientation = LinearLayout.VERTICAL
      setBackgroundColor(Color.WHITE)
      val padding = (16 * resources.displayMetrics.density).toInt()
      setPadding(padding, padding, padding, padding)
      addView(TextView(context).apply {
        text = title
        textSize = 18f
        setTextColor(Color.BLACK)
      })
      addView(TextView(context).apply {
        text = message
        setTextColor(Color.DKGRAY)
      })
      addView(LinearLayout(context).apply {
        gravity = Gravity.END
        addView(Button(context).apply {
          text = cancel
          setOnClickListener { close(false) }
        })
        addView(Button(context).apply {
          text = confirm
          setOnClickListener { close(true) }
        })
      })
    }
    setBackgroundColor(DIM_COLOR)
    // A tap on the dimmed background answers nothing.
    isClickable = true
    // The box wraps its content and is centred in the frame, while the frame fills the root.
    addView(box, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    (root as ViewGroup).addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
  }

  private fun close(confirmed: Boolean) {
    (parent as? ViewGroup)?.removeView(this)
    // Removal happens first, so the listener already sees the screen without the popup.
    listener?.invoke(confirmed)
  }

  companion object {
    /**
     * ARGB black at alpha 0x99, which is 153 of 255, about 60% opaque.
     */
    private const val DIM_COLOR = 0x99000000.toInt()
  }
}
