/*
 * Drives the onboarding landing screen. Its two buttons lead to sign-up, or to sign-in or account
 * selection, and it starts sign-in at once when the stored signed flag is set. It collects the
 * view model's auth state: Processing shows the loading header, Error restores the buttons with a
 * snackbar, and Success waits a second before routing to home, recovery setup or MainActivity.
 * Biometric callbacks either call signIn again or open an insecure-mode or retry dialog. The
 * retryPending flag makes the retry dialog come back on each resume, and onPause dismisses it.
 */
package com.zenvotro.zunucamera.ui.onboarding.landing

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import apps.AccountManager
import apps.SupportedApps
import app.onboarding2.InjectableFragment
import app.biometric.BiometricAuthCallback
import app.biometric.BiometricHelper
import app.biometric.InsecureModeDialogFragment
import app.biometric.UnlockDialogFragment
import com.zenvotro.zunucamera.MainActivity
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.ui.onboarding.OnboardingActivity
import com.zenvotro.zunucamera.ui.onboarding.sign_in.AuthState
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.AnimatedCardBinding
import app.di.FeedbackHelper
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

@AndroidEntryPoint
class LandingFragment : InjectableFragment(), BiometricAuthCallback {

    companion object {
        const val TAG = "LandingFragment"
    }

    private val viewModel: LandingViewModel by viewModels()

    private var _binding: AnimatedCardBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window. The state collector runs on
     * viewLifecycleOwner's scope, so its binding reads stay inside that window.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var accountManager: AccountManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and without attaching, because the fragment attaches the
        // returned root itself.
        _binding = AnimatedCardBinding.inflate(inflater, null, false)

        binding.countText.setOnClickListener {
            findNavController().navigate(
                LandingFragmentDirections.actionToSignUp()
            )
        }

        binding.ratingText.setOnClickListener {
            // With no stored accounts this goes to sign-in, and with one or more it goes to
            // account selection.
            if (accountManager.getAccounts().isEmpty()) {
                findNavController().navigate(
                    LandingFragmentDirections.actionToSignIn()
                )
            } else {
                findNavController().navigate(
                    LandingFragmentDirections.actionToSelectAccount()
                )
            }
        }

        // A stored signed flag starts signIn here without a biometric prompt, and the outcome
        // arrives through state below.
        if (viewModel.sharedPrefRepository.isSigned())
            viewModel.signIn()

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handling of the previous state when a new one arrives. A
            // state emitted during the one-second Success delay therefore stops that navigation.
            viewModel.state.collectLatest {
                when (it) {
                    is AuthState.Success -> {
                        delay(1.seconds)

                        // The cast assumes the host is OnboardingActivity; any other host throws
                        // ClassCastException.
                        val launchIntent = (requireActivity() as OnboardingActivity).launchIntent
                        val packageNames = SupportedApps.getSupportedPackages()
                        // If the "ZenvotroInterAppCom" extra is absent, null is compared against
                        // every supported package.
                        val isSupportedApplication = packageNames.any {
                            it == launchIntent.getStringExtra("ZenvotroInterAppCom")
                        }

                        // The launch did not come from a supported app, so the flow ends in the
                        // standalone destinations below.
                        if (!isSupportedApplication) {
                            if (viewModel.sharedPrefRepository.isSigned()) {
                                val recoveryInfo = viewModel.getRecoveryInfo()
                                // Recovery setup opens only when both hold: signed, no recovery
                                // info and online leads there, while being offline or already
                                // having recovery info goes straight to MainActivity.
                                if (recoveryInfo == null && viewModel.isNetworkAvailable()) {
                                    findNavController().navigate(
                                            LandingFragmentDirections.ActionLandingFragmentToSetRecoveryFragment(
                                                    true
                                            )
                                    )
                                } else {
                                    startActivity(
                                        Intent(
                                            requireActivity(), MainActivity::class.java
                                        )
                                    )
                                    // Finishing removes the onboarding activity, so back from
                                    // MainActivity does not return here.
                                    requireActivity().finish()
                                }
                            } else {
                                startActivity(
                                    Intent(
                                        requireActivity(), MainActivity::class.java
                                    )
                                )
                                requireActivity().finish()
                            }
                        } else {
                            // When a supported app launched onboarding, navigation stays inside
                            // the graph and goes to home instead of MainActivity.
                            binding.footerLayout.visibility = View.VISIBLE
                            binding.headerLayout.visibility = View.GONE
                            findNavController().navigate(
                                LandingFragmentDirections.actionToHome()
                            )
                        }
                    }
                    is AuthState.Processing -> {
                        // While sign-in runs, the animation and header show and the footer buttons
                        // are hidden.
                        binding.animationView.visibility = View.VISIBLE
                        binding.headerLayout.visibility = View.VISIBLE
                        binding.footerLayout.visibility = View.GONE
                    }
                    is AuthState.Error -> {
                        // The buttons come back so the user can choose sign-up or sign-in again
                        // after the error.
                        binding.footerLayout.visibility = View.VISIBLE
                        binding.headerLayout.visibility = View.GONE

                        FeedbackHelper.makeSnackbar(
                            requireActivity(),
                            binding.root,
                            message = it.errorMessage.resolve(requireContext())
                        )
                    }
                    else -> Unit
                }
            }
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    /**
     * Holds only the most recent retry dialog, so onPause can dismiss it.
     */
    private var dialog: UnlockDialogFragment? = null

    override fun onPause() {
        super.onPause()

        dialog?.dismiss()
    }

    /**
     * Set by any biometric error except no-enrolled-biometrics. Nothing in this class resets it,
     * so every later resume shows the retry dialog again.
     */
    private var retryPending = false

    override fun onResume() {
        super.onResume()

        activity?.window?.statusBarColor = resources.getColor(R.color.transparent, null)

        // Re-shows the retry dialog that onPause dismissed.
        if (retryPending) showRetryDialog()
    }

    private fun showLoadingState() {
        // Does nothing when the signed flag is unset, so Unlock then leaves the screen as it is.
        if (viewModel.sharedPrefRepository.isSigned()) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.GONE

            // This fragment is both host and listener, so the result comes back through
            // onAuthenticationError or onAuthenticationSucceeded below.
            BiometricHelper.authenticate(
                activity = this,
                listener = this
            )
        }
    }

    private fun showRetryDialog() {
        // Each call builds a new dialog and replaces the stored reference. Unlock restarts the
        // biometric prompt, and dismiss closes the activity.
        dialog = UnlockDialogFragment(
            onUnlockClicked = { showLoadingState() },
            onDismissClicked = { requireActivity().finish() }
        )
        dialog?.show(requireActivity().supportFragmentManager, TAG)
    }

    override fun onAuthenticationError(errorCode: Int, errorMessage: String) {
        // No enrolled biometrics. Proceeding hides the header and signs in without the prompt.
        if (errorCode == BiometricPrompt.ERROR_NO_BIOMETRICS) {
            // Shown on the child fragment manager, whereas the retry dialog uses the activity's
            // fragment manager and so is not the one onPause dismisses.
            InsecureModeDialogFragment(
                onQuitClicked = { requireActivity().finish() },
                onProceedClicked = {
                    binding.headerLayout.visibility = View.GONE
                    viewModel.signIn()
                }
            ).show(childFragmentManager, TAG)
        } else {
            // Every other error code, such as a cancel or lockout, leads to the retry path.
            retryPending = true
            showRetryDialog()
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // A passed biometric check starts sign-in, and navigation then follows from the Success
        // state.
        viewModel.signIn()
    }
}
