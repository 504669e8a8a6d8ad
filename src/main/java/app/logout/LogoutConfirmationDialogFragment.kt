/*
 * Shows a logout confirmation whose confirm control is enabled only while a checkbox is ticked,
 * and whose message contains a tappable link. The three constructor callbacks are how results
 * leave: onConfirm for the confirm control, onLoginFileClick for the link, and onDismiss for every
 * close. The view binding exists only between onCreateView and onDestroyView. Window width is set
 * in onStart and again on configuration change: a fixed dimension in landscape, full width
 * otherwise.
 */
package app.logout

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zenvotro.zunucamera.R
import app.ui.binding.SelectableCardBinding

internal class LogoutConfirmationDialogFragment(
    private val onConfirm: () -> Unit = {},
    private val onDismiss: () -> Unit = {},
    private val onLoginFileClick: () -> Unit = {},
) : DialogFragment() {

    // Non-null only from onCreateView until onDestroyView; cleared there so the fragment holds no
    // views after they are destroyed.
    private var binding: SelectableCardBinding? = null

    // Throws NullPointerException if read outside that window, for example from a callback that
    // fires after onDestroyView.
    val ui: SelectableCardBinding
        get() = binding!!

    override fun getTheme(): Int {
        return R.style.Theme_Steadycam_Dialog
    }

    /**
     * A copy the system restores (after rotation or process death) has none of the caller's
     * callbacks, so it closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the width for the new orientation, since the width set in onStart would
        // otherwise stay as it was for the old orientation.
        updateDialogWidth(newConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SelectableCardBinding.inflate(inflater, null, false)

        val fullText = SpannableString(getString(R.string.logout_confirm_message))

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Runs the link callback first, then dismisses, so the onDismiss callback also
                // fires afterwards.
                onLoginFileClick()
                dismiss()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.BLUE
                ds.isUnderlineText = true
            }
        }

        // Characters 23..32 of the message form a bold, clickable link.
        fullText.setSpan(
            StyleSpan(Typeface.BOLD),
            23,
            32,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        fullText.setSpan(
            clickableSpan,
            23,
            32,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        ui.amountView.text = fullText
        ui.amountView.movementMethod = LinkMovementMethod.getInstance()
        // A highlight color of 0 is fully transparent, so tapping the link leaves no colored
        // background behind the linked text.
        ui.amountView.highlightColor = 0

        // Explicitly make the cancel button visible.
        ui.textViewCancel.visibility = View.VISIBLE

        bindListeners()
        return ui.root
    }

    private fun bindListeners() {
        ui.checkBox.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChanged(isChecked)
        }
        ui.detailView.setOnClickListener {
            // onConfirm runs before dismiss(), so the caller sees onConfirm and then onDismiss, in
            // that order.
            onConfirm()
            dismiss()
        }
        ui.textViewCancel.setOnClickListener {
            // dismiss() reaches onDismiss(dialog), which runs the onDismiss callback once.
            dismiss()
        }
    }

    private fun onCheckedChanged(isChecked: Boolean) {
        // Confirm is clickable only while the box is ticked; its text is black when enabled and
        // gray when not.
        ui.detailView.isEnabled = isChecked
        if (isChecked) {
            ui.detailView.setTextColor(resources.getColor(R.color.black, null))
        } else {
            ui.detailView.setTextColor(resources.getColor(R.color.gray_400, null))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Confirm, the link, cancel and a system dismissal all end here, so the onDismiss callback
        // runs once per dismissal.
        onDismiss()
    }

    override fun onStart() {
        super.onStart()
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val width = if (isLandscape) resources.getDimensionPixelSize(R.dimen.dialog_width) else ViewGroup.LayoutParams.MATCH_PARENT
        val window = dialog!!.window ?: return
        val layoutParams = window.attributes
        layoutParams.width = width
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
        val transparentDrawable = ColorDrawable(Color.TRANSPARENT)
        // A transparent background inset by 80 pixels on each side leaves a transparent margin
        // around the content inside the window.
        val insetDrawable = InsetDrawable(transparentDrawable, 80)
        dialog!!.window!!.setBackgroundDrawable(insetDrawable)
    }

    private fun updateDialogWidth(configuration: Configuration) {
        val width = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resources.getDimensionPixelSize(R.dimen.dialog_width)
        } else {
            ViewGroup.LayoutParams.MATCH_PARENT
        }
        // Applies the same width rule as onStart with wrap-content height; does nothing when there
        // is no dialog or window yet.
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
