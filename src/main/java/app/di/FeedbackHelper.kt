/*
 * Shows and hides a loading dialog and builds custom-styled snackbars. The loading dialog is
 * tracked only through the fragment tag: showLoading registers it under loadingTag and hideLoading
 * looks it up by that tag, so both must be called with the same FragmentManager. makeSnackbar
 * creates a snackbar with no text and hides its own background. It then inflates a custom layout
 * whose icon and background colour follow the SnackbarType, inserts that layout into the snackbar,
 * and shows and returns it.
 */
package app.di

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.SnackbarType
import dialogs.LoadingDialog

object FeedbackHelper {

    /**
     * Shared by showLoading and hideLoading; the dialog is registered and found only by this tag.
     */
    const val loadingTag : String = "CUSTOM_SCREEN_LOADING"

    fun hideLoading(fragmentManager: FragmentManager) {
        // If nothing carries the tag, the lookup gives null and nothing happens; a fragment of
        // another type under the tag makes the cast throw, which is caught and printed.
        try {
            (fragmentManager.findFragmentByTag(loadingTag) as LoadingDialog?)?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showLoading(fragmentManager: FragmentManager, message : String) {
        // Every call adds a new dialog, so two calls leave two dialogs under one tag, and
        // hideLoading dismisses only the one that findFragmentByTag returns.
        LoadingDialog(loadingMessage = message).show(
            fragmentManager,
            loadingTag
        )
    }

    @SuppressLint("MissingInflatedId", "InflateParams", "RestrictedApi")
    fun makeSnackbar(
        activity: Activity,
        view: View,
        anchorView: View? = null,
        snackbarType: SnackbarType = SnackbarType.INFO,
        message: String,
        shouldNav: Boolean=false
    ): Snackbar {
        // With shouldNav the snackbar stays until the caller dismisses it; otherwise it uses the
        // long timeout.
        val snack = if (shouldNav) {
            Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE)
        } else {
            Snackbar.make(view, "", Snackbar.LENGTH_LONG)
        }

        val customSnackView: View =
            activity.layoutInflater.inflate(R.layout.custom_snack_bar, null)

        // Made transparent so that only the custom layout's coloured background is visible.
        snack.view.setBackgroundColor(Color.TRANSPARENT)
        anchorView?.let {
            snack.setAnchorView(it)
        }

        // This cast assumes the snackbar's root view is a SnackbarLayout; any other view type
        // would throw here.
        val snackbarLayout = snack.view as Snackbar.SnackbarLayout

        val icBg: ImageView = customSnackView.findViewById(R.id.ic_bell)
        val imageBg: ConstraintLayout = customSnackView.findViewById(R.id.clSnackBar)

        // Every SnackbarType sets both the icon and the background colour, so the inflated
        // layout's defaults never show.
        when (snackbarType) {
            SnackbarType.INFO -> {
                icBg.setImageResource(R.drawable.ic_info_snackbar)
                imageBg.setBackgroundColor(snack.view.context.getColor(R.color.snack_bar_standard))
            }
            SnackbarType.ERROR -> {
                icBg.setImageResource(R.drawable.ic_error_snackbar)
                imageBg.setBackgroundColor(snack.view.context.getColor(R.color.snack_bar_error))
            }
            SnackbarType.SUCCESS -> {
                icBg.setImageResource(R.drawable.ic_correct_snackbar)
                imageBg.setBackgroundColor(snack.view.context.getColor(R.color.snack_bar_success))
            }
            SnackbarType.WARNING -> {
                icBg.setImageResource(R.drawable.ic_warning_snackbar)
                imageBg.setBackgroundColor(snack.view.context.getColor(R.color.snack_bar_warning))
            }
        }

        val textView2: TextView = customSnackView.findViewById(R.id.snackbar_text)
        textView2.text = message

        // setPadding takes raw pixels.
        snackbarLayout.setPadding(16, 0, 16, 0)
        // Index 0 puts the custom view before the snackbar's built-in content.
        snackbarLayout.addView(customSnackView, 0)
        snack.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE)

        snack.show()

        // Returned after show() so the caller can dismiss it, which an indefinite snackbar needs.
        return snack
    }
}
