/*
 * Builds its content in code, a spinner followed by the message, and refuses dismissal by the
 * user, so it stays until code dismisses it.
 */
package dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * A modal progress dialog with its message, shown and dismissed by FeedbackHelper under one tag.
 */
class LoadingDialog(private val loadingMessage: String = "") : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this set to false, back presses and taps outside leave the dialog open.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        return LinearLayout(context).apply {
            // LinearLayout's default orientation is horizontal, so the text sits to the right of
            // the spinner.
            gravity = Gravity.CENTER_VERTICAL
            // These paddings are raw pixels, not dp, so they look smaller on denser screens.
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(TextView(context).apply {
                text = loadingMessage
                setPadding(32, 0, 0, 0)
            })
        }
    }
}
