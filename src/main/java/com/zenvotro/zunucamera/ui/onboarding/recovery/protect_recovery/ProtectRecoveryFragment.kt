/*
 * Runs the screen where the user sets a password to protect a recovery file. Each edit is checked
 * for strength, which turns the save button and the error label on or off. Saving hides the
 * keyboard and asks the activity-scoped RecoveryViewModel to generate the file. The screen then
 * reacts to generateResultsFlow by showing a spinner, restoring the controls, showing an error
 * snackbar, or moving to the download screen. All handlers share the nullable binding, which
 * exists only between onCreateView and onDestroyView.
 */
package com.zenvotro.zunucamera.ui.onboarding.recovery.protect_recovery

import androidx.core.view.WindowInsetsControllerCompat

import base.BaseFragment
import extensions.togglePasswordVisibility
import common.ProtectRecoveryFragmentArgs

import app.di.FeedbackHelper

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.utils.InputValidator

import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.SnackbarType
import com.zenvotro.zunucamera.ui.onboarding.recovery.GenerateState
import com.zenvotro.zunucamera.ui.onboarding.recovery.RecoveryViewModel

import databinding.FragmentProtectRecoveryBinding

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ProtectRecoveryFragment : BaseFragment() {

    /**
     * Scoped to the activity, so other fragments in the same activity get this same view model
     * instance and its state.
     */
    private val viewModel: RecoveryViewModel by activityViewModels()
    private val args: ProtectRecoveryFragmentArgs by navArgs()

    /**
     * Assigned in onCreateView and cleared in onDestroyView; every handler dereferences it with !!
     * and so expects the view to exist when it runs.
     */
    private var binding: FragmentProtectRecoveryBinding? = null
    /**
     * Starts false and changes only in the text watcher, after each edit to the password field.
     */
    private var isPasswordValid = false

    /**
     * The label is shown exactly when the last checked text failed the strength test. It is not
     * called before the first edit, so until then the label keeps its layout default.
     */
    private fun updateErrorVisibility() {
        binding!!.textViewErrorPassword.visibility = when (isPasswordValid) {
            true -> View.GONE
            false -> View.VISIBLE
        }
    }

    private fun onTogglePasswordClick(view: View) {
        // Switches the password field between masked and plain text, with the toggle text view as
        // the control.
        binding!!.textViewTogglePasswordVisibility.togglePasswordVisibility(binding!!.etPassword)
    }

    private fun onBackClick(view: View) {
        findNavController().navigateUp()
    }

    /**
     * Hides the keyboard using the clicked button's window token, then sends the raw password to
     * the view model. The outcome arrives through generateResultsFlow, which is collected in
     * onViewCreated.
     */
    private fun onSaveClick(view: View) {
        val inputService =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputService.hideSoftInputFromWindow(view.windowToken, 0)
        viewModel.generateRecoveryFile(binding!!.etPassword.text.toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with no parent; the returned root is attached by the fragment framework.
        binding = FragmentProtectRecoveryBinding.inflate(inflater, null, false)

        binding!!.textViewTogglePasswordVisibility.setOnClickListener { view ->
            onTogglePasswordClick(view)
        }

        binding!!.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(edittext: Editable?) {
                // Checked again after every edit, so deleting characters can disable the button
                // again.
                isPasswordValid = InputValidator.isStrongPassword(edittext.toString())
                binding!!.buttonSaveContinue.isEnabled = isPasswordValid
                updateErrorVisibility()
            }
        })

        binding!!.buttonBack.setOnClickListener { view -> onBackClick(view) }
        binding!!.buttonSaveContinue.setOnClickListener { view -> onSaveClick(view) }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding here stops it holding the
        // destroyed hierarchy.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the white status bar with dark icons is restored even if
        // another screen changed it.
        requireActivity().window?.statusBarColor =
            resources.getColor(R.color.zunuWhite, null)
        WindowInsetsControllerCompat(
            requireActivity().window,
            requireActivity().window.decorView,
        )
            .setAppearanceLightStatusBars(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.textViewFileName.text = "Key.zunu"

        // Bound to the view lifecycle, so collection stops with the view; collectLatest drops the
        // handling of an older state when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.generateResultsFlow.collectLatest {
                when (it) {
                    is GenerateState.ErrorState -> {
                        binding!!.proceedLoading.visibility = View.GONE
                        binding!!.buttonSaveContinue.text = "Save & Continue"
                        binding!!.layoutContent.isEnabled = true
                        FeedbackHelper.makeSnackbar(
                            requireActivity(),
                            binding!!.root,
                            snackbarType = SnackbarType.ERROR,
                            message = "Error generating file."
                        )
                    }

                    // Clears the button text while the spinner shows and disables the content
                    // layout during generation.
                    GenerateState.LoadingState -> {
                        binding!!.proceedLoading.visibility = View.VISIBLE
                        binding!!.buttonSaveContinue.text = ""
                        binding!!.layoutContent.isEnabled = false

                    }
                    GenerateState.SuccessState -> {
                        binding!!.proceedLoading.visibility = View.GONE
                        binding!!.buttonSaveContinue.text = "Save & Continue"
                        binding!!.layoutContent.isEnabled = true
                        // Passes the received isOnboarding argument on unchanged to the download
                        // screen.
                        this@ProtectRecoveryFragment.findNavController()
                            .navigate(
                                ProtectRecoveryFragmentDirections
                                    .actionProtectRecoveryFragmentToDownloadRecoveryFragment(
                                        args.isOnboarding
                                    )
                            )
                    }

                    // The initial, idle state leaves the UI as it is.
                    GenerateState.EmptyState -> Unit

                }
            }
        }
    }

    companion object {
        const val TAG = "ProtectRecoveryFragment"
        const val SHOW = "Show"
        const val HIDE = "Hide"
    }
}
