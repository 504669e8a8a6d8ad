/*
 * Shows the help options for a user who cannot sign in: open a support link, go back, switch to
 * the regular sign-in screen, or reset the account after a destructive confirmation dialog. A
 * confirmed reset goes through the activity-scoped SignInViewModel. The fragment collects that
 * model's accountFlow for as long as its view lives, and turns each state into a loading overlay,
 * an error snackbar or navigation to a success screen. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.di.FeedbackHelper
import app.di.openUrl
import app.ui.binding.SignInHelpBinding
import base.BaseFragment
import app.ui.recovery.CustomM3ConfirmationDialogFragment
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.SnackbarType
import com.zenvotro.zunucamera.domain.enums.SuccessRoute
import com.zenvotro.zunucamera.ui.device.DevicesViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SignInHelpFragment : BaseFragment()
{

    private var _binding: SignInHelpBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so this instance and its accountFlow are shared with any other
     * fragment of that activity that uses activityViewModels.
     */
    private val signInViewModel: SignInViewModel by activityViewModels()
    private val devicesViewModel : DevicesViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        _binding = SignInHelpBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy
        // while it sits on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // Starts a device load on the activity-shared DevicesViewModel each time the view is
        // created; the result is not observed in this fragment.
        devicesViewModel.loadDevices()

        binding.contactSupportButton.setOnClickListener {
            openUrl(
                requireContext(),
                "https://privacy-app.example/support?p=mail"
            )
        }

        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.otherOptionButton.setOnClickListener {
            findNavController().navigate(R.id.action_signInHelpFragment_to_signInFragment)
        }
        binding.resetAccountButton.setOnClickListener {
            // The dialog lives in childFragmentManager under the tag "RESET". resetAccount runs
            // only on confirm, and dismissing does nothing.
            CustomM3ConfirmationDialogFragment(
                onConfirm = {
                    signInViewModel.resetAccount()
                },
                onDismiss = {
                },
                title = "Reset account?",
                subTitle = "Warning! This will delete all your encrypted data and log you out from any active sessions.",
                confirmText = "Reset",
                dismissText = "Cancel",
                isDestructive = true
            ).show(childFragmentManager, "RESET")
        }
        // Tied to viewLifecycleOwner, so collection is cancelled when the view is destroyed,
        // before binding is nulled. collectLatest drops the handling of a previous state when a
        // newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch{
            signInViewModel.accountFlow.collectLatest{ accounts ->
                when(accounts){
                    is SignInUiState.Loading -> {
                        // The overlay is attached to the activity's fragment manager, so both
                        // hideLoading calls below must use that same manager.
                        FeedbackHelper.showLoading(requireActivity().supportFragmentManager,
                            message = "Resetting Account..."
                        )
                    }
                    is SignInUiState.Error -> {
                        FeedbackHelper.hideLoading(requireActivity().supportFragmentManager)
                        FeedbackHelper.makeSnackbar(
                            requireActivity(),binding.root,
                            snackbarType = SnackbarType.ERROR,
                            message = accounts.errorMessage.resolve(requireContext()))

                    }
                    SignInUiState.Success -> {
                        FeedbackHelper.hideLoading(requireActivity().supportFragmentManager)
                        // Passes the message with an embedded line break, the route
                        // SUCCESS_TO_SET_UP_KEY and isResetAccount = true to the success
                        // destination.
                        findNavController().navigate(SignInHelpDirections.actionToSignUpSuccess(
                            "Your account has\nbeen reset", false, SuccessRoute.SUCCESS_TO_SET_UP_KEY, false, isResetAccount = true))
                    }
                    // Empty is the idle state, so nothing is shown or hidden.
                    SignInUiState.Empty -> Unit
                }
            }
        }
    }
}
