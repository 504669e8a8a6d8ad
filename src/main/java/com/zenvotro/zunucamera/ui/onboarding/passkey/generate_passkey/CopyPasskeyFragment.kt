/*
 * Shows a passkey in a dialog card with a cancel action and a copy action; copy closes the dialog
 * and then runs the caller's onCopy callback. The passkey and the callback arrive through the
 * constructor. onStart sizes the window to a fixed dimension in landscape and to full width
 * otherwise, with height wrapping the content and a transparent background inset on every side.
 */
package com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding.CardItemBinding2
import com.zenvotro.zunucamera.R
import androidx.fragment.app.DialogFragment

class CopyPasskeyFragment(private val passkey: String = "", private val onCopy: () -> Unit = {}) :
    DialogFragment() {
    // Set in onCreateView; binding throws if it is read before then.
    private var _binding: CardItemBinding2? = null
    private val binding
        get() = _binding!!

    override fun getTheme(): Int = R.style.ConfirmationDialogTheme

    /**
     * A copy the system restores (after rotation or process death) has none of the caller's
     * callbacks, so it closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the card's own width does not decide the dialog size;
        // onStart sets that.
        _binding = CardItemBinding2.inflate(inflater, null, false)
        binding.textTwo.text = passkey
        binding.imageThree.setOnClickListener { onCancelClicked(it) }
        binding.layoutLeft.setOnClickListener { onCopyClicked(it) }
        return binding.root
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onCopyClicked(view: View) {
        // The dialog is dismissed first, so onCopy runs while the dialog is already closing.
        dismiss()
        onCopy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val width =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                resources.getDimensionPixelSize(R.dimen.dialog_width)
            } else {
                ViewGroup.LayoutParams.MATCH_PARENT
            }
        // With no window, the sizing and background steps are skipped.
        val window = dialog!!.window ?: return
        val params = window.attributes
        params.width = width
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params

        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        // Inset of 80 pixels on all four sides, leaving a transparent margin around the card.
        val inset = InsetDrawable(colorDrawable, 80)
        dialog!!.window!!.setBackgroundDrawable(inset)
    }
}
