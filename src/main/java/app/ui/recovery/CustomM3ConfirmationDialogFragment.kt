/*
 * Shows a confirmation dialog whose title, subtitle, button texts, cancelability and confirm color
 * all come from constructor arguments. onCreateView inflates the layout into a binding, fills it
 * and wires the two buttons, while onStart and onConfigurationChanged size the window by
 * orientation. Confirming runs onConfirm and then dismisses. Every dismissal that reaches
 * onDismiss(dialog) runs the onDismiss callback, so a confirm triggers both callbacks. The binding
 * exists only between onCreateView and onDestroyView.
 */
package app.ui.recovery

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.ui.binding.RecoveryConfirmationBinding
import com.zenvotro.zunucamera.R

class CustomM3ConfirmationDialogFragment(
    private val onConfirm: () -> Unit = {},
    private val onDismiss: () -> Unit = {},
    private val title: String? = null,
    private val subTitle: String = "",
    private val confirmText: String = "",
    private val dismissText: String = "",
    private val cancelable: Boolean = true,
    private val hideCancel: Boolean = false,
    private val isDestructive: Boolean = false
) : DialogFragment() {

    private var _binding: RecoveryConfirmationBinding? = null
    // Throws if read outside the onCreateView to onDestroyView window, when _binding is null.
    private val binding: RecoveryConfirmationBinding get() = _binding!!

    override fun getTheme(): Int = R.style.ConfirmationDialogTheme

    // Applies the same width rule as onStart so that a rotation while the dialog is showing
    // resizes it; for example, turning to landscape swaps full width for the fixed dialog_width
    // dimension.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val dialogWidth = when (newConfig.orientation) {
            // Landscape mode
            android.content.res.Configuration.ORIENTATION_LANDSCAPE -> resources.getDimensionPixelSize(R.dimen.dialog_width)

            // Portrait mode
            else -> ViewGroup.LayoutParams.MATCH_PARENT
        }
        dialog?.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With isCancelable false, back presses and outside touches no longer close the dialog,
        // and only the buttons do.
        isCancelable = cancelable
        // A copy the system restores (after rotation or process death) has none of the caller's
        // callbacks or texts, so it closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent because the dialog window, not a container, hosts the root
        // view.
        _binding = RecoveryConfirmationBinding.inflate(inflater, null, false)
        binding.apply {
            when (title) {
                null -> {
                    // If the title is null, hide the TextView
                    textViewTitle.visibility = View.GONE

                    // Update layout margins
                    val layoutParams = textViewSubtitle.layoutParams as ViewGroup.MarginLayoutParams
                    // Without a title the subtitle sits first, so it gets a 16dp top margin; at
                    // density 2.0 that is 32 pixels.
                    layoutParams.topMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16F, resources.displayMetrics
                    ).toInt()
                    textViewSubtitle.layoutParams = layoutParams
                }
                else -> {
                    // If the title is not null, show the TextView
                    textViewTitle.visibility = View.VISIBLE

                    // Update layout margins
                    val layoutParams = textViewSubtitle.layoutParams as ViewGroup.MarginLayoutParams
                    // With a title above it, the subtitle keeps just a 2dp gap.
                    layoutParams.topMargin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 2F, resources.displayMetrics
                    ).toInt()
                    textViewSubtitle.layoutParams = layoutParams
                }
            }

            textViewTitle.text = title
            textViewSubtitle.text = subTitle
            textViewConfirm.text = confirmText
            textViewCancel.text = dismissText
            // hideCancel leaves a single confirm button; the view is removed from layout, not just
            // made invisible.
            textViewCancel.isVisible = !hideCancel

            // Destructive actions color the confirm text with a different color resource from
            // normal ones.
            if(isDestructive){
                textViewConfirm
                    .setTextColor(requireContext().resources.getColor(R.color.confirm_destructive, null))
            } else {
                textViewConfirm
                    .setTextColor(requireContext().resources.getColor(R.color.confirm_normal, null))
            }
        }
        bindClickListeners()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // As long as the binding is obtained from the inflated view in onCreateView,
        // we need to clear the binding object inside onDestroyView
        // to prevent memory leaks on view destruction.
        _binding = null
    }

    // Runs for each dismissal that reaches the dialog, whether from either button, the back key or
    // an outside touch, so onDismiss follows onConfirm on the confirm path.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        onDismiss.invoke()
    }

    private fun bindClickListeners() {
        binding.textViewConfirm.setOnClickListener(this::onConfirmClick)
        binding.textViewCancel.setOnClickListener(this::onDismissClick)
    }

    private fun onConfirmClick(view: View) {
        onConfirm()
        dismiss()
    }

    private fun onDismissClick(view: View) {
        // dismiss() reaches onDismiss(dialog), which runs the dismiss callback once.
        dismiss()
    }

    override fun onStart() {
        super.onStart()

        val dialogWidth = when (resources.configuration.orientation) {
            // Landscape mode
            android.content.res.Configuration.ORIENTATION_LANDSCAPE -> resources.getDimensionPixelSize(R.dimen.dialog_width)

            // Portrait mode
            else -> ViewGroup.LayoutParams.MATCH_PARENT
        }
        // If the dialog has no window, sizing and background are both skipped.
        val window = dialog!!.window ?: return
        // Reassigning the attributes is what pushes the new width and height to the window.
        window.attributes = window.attributes.apply {
            width = dialogWidth
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Transparent background with an inset of 80 pixels
        dialog!!.window!!.setBackgroundDrawable(
            InsetDrawable(
                /* drawable = */ ColorDrawable(Color.TRANSPARENT),
                /* inset = */ 80
            )
        )
    }
}
