/*
 * Runs the screen where the user enters an email or mobile number and asks for a one-time code for
 * QR sign-in. The chosen input type lives in the activity-scoped SignInViewModel: the fragment
 * copies each emitted type into a local field and switches which input is visible. Text watchers
 * keep one validity flag per input type, and updateButtonState uses the flag for the active type
 * to enable the send button. On send, an email is first checked for its user type, so
 * password-based accounts go to a migrate screen, while mobile numbers request the code directly.
 * The outcome of that request comes back through signUpEventsFlow, which drives the loading state,
 * the error snackbar and navigation to the verify screen.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code

import animation.crossFade
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.zenvotro.passwordless.auth.mobile.migration.UserType
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.InputType
import com.zenvotro.zunucamera.domain.enums.SnackbarType
import com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInViewModel
import com.zenvotro.zunucamera.ui.onboarding.signup.SignUpState
import result.Errors
import app.utils.InputValidator
import result.Result
import databinding.FragmentSignInRequestOtpBinding
import app.di.FeedbackHelper
import dagger.hilt.android.AndroidEntryPoint
import app.onboarding.hideKeyboard
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SignInRequestOtpFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the binding getter throws if it is
     * used outside that window.
     */
    private var _binding: FragmentSignInRequestOtpBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the selected input type and sign-up events are shared with other
     * fragments of the same activity and outlive this fragment's view.
     */
    private val viewModel by activityViewModels<SignInViewModel>()
    /**
     * Local copy of the view model's input type; it stays EMAIL until the inputType flow emits,
     * and later reads of the fields depend on it.
     */
    private var inputType: InputType = InputType.EMAIL

    /**
     * Both flags start false, so the send button stays disabled until valid text is typed; each
     * keeps its value while the other input type is shown.
     */
    private var emailValid = false
    private var mobileValid = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignInRequestOtpBinding.inflate(inflater, null, false)

        // The font is loaded from the app assets each time the view is created and applied only to
        // the country code picker.
        val typeface=Typeface.createFromAsset(requireContext().assets,"poppins_medium.ttf")
        binding.ccp.setTypeFace(typeface)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the status bar colour is restored whenever the user comes back
        // to this screen.
        activity?.window?.statusBarColor = resources.getColor(
            com.zenvotro.zunucamera.R.color.status_bar_color, null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both validity flags are false at this point, so this call disables the button before any
        // input type has been collected.
        updateButtonState()

        binding.countryPickerLayout.setOnClickListener(this::onCountryPickerClick)
        binding.backButton.setOnClickListener(this::onBackClick)
        binding.tvEmailType.setOnClickListener(this::onEmailTypeClick)
        binding.tvPhoneNumberType.setOnClickListener(this::onMobileTypeClick)
        binding.btnOtp.setOnClickListener(this::onSendOtpClick)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection runs only while the view is at least STARTED and restarts after that;
                // collectLatest drops an unfinished handler when a newer type arrives.
                viewModel.inputType.collectLatest {
                    inputType = it
                    if (it == InputType.EMAIL) {
                        binding.tvEmailType.isSelected = true
                        binding.tvPhoneNumberType.isSelected = false
                        binding.emailIdText.visibility = View.VISIBLE
                        binding.inputLayoutMobile.visibility = View.GONE
                        binding.emailIdText.requestFocus()

                    } else {
                        binding.tvEmailType.isSelected = false
                        binding.tvPhoneNumberType.isSelected = true
                        binding.emailIdText.visibility = View.GONE
                        binding.inputLayoutMobile.visibility = View.VISIBLE
                        binding.editTextPhone.requestFocus()
                    }
                    // The button must be re-evaluated after a switch, because the other input's
                    // validity flag now applies.
                    updateButtonState()
                }
            }
        }
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each sign-up state is handled only while the view is STARTED; states other than
                // Success, Loading and ErrorState are ignored.
                viewModel.signUpEventsFlow.collectLatest { signUpState ->
                    when (signUpState) {

                        is SignUpState.Success -> {
                            binding.emailIdText.isEnabled = true
                            binding.proceedTextView.crossFade(binding.proceedLoading)
                            binding.proceedLoading.cancelAnimation()

                            // The fields are read again when Success arrives, so only the active
                            // input is passed on: for EMAIL, mobile and countryCode are null, and
                            // for MOBILE, emailId is null.
                            val emailId = if (inputType == InputType.EMAIL) {
                                binding.emailIdText.text.toString()
                            } else {
                                null
                            }

                            val mobile = if (inputType == InputType.MOBILE) {
                                binding.editTextPhone.text.toString()
                            } else null

                            val countryCode = if (inputType == InputType.MOBILE) {
                                binding.ccp.selectedCountryCodeWithPlus
                            } else null

                            findNavController().navigate(
                                RequestOtpFragmentDirections.actionToVerifyOtpFragment(
                                    inputType=inputType,
                                    emailId = emailId,
                                    countryCode = countryCode,
                                    mobile = mobile
                                )
                            )
                        }

                        is SignUpState.Loading -> {
                            binding.emailIdText.isEnabled = false
                            binding.proceedLoading.crossFade(binding.proceedTextView)
                            binding.proceedLoading.playAnimation()
                        }

                        is SignUpState.ErrorState -> {
                            binding.proceedTextView.crossFade(binding.proceedLoading)
                            binding.proceedLoading.cancelAnimation()
                            // The error text is resolved against the current context before it is
                            // shown.
                            val errorMessage =
                                signUpState.errorMessage.resolve(requireContext())


                            FeedbackHelper.makeSnackbar(requireActivity(),
                                binding.root, null,
                                SnackbarType.ERROR,
                                errorMessage, false
                            )
                            binding.emailIdText.isEnabled = true
                            binding.proceedTextView.visibility = View.VISIBLE
                            // Resetting the label here returns the button to its idle text after a
                            // failed request.
                            binding.proceedTextView.text = "Get OTP"


                        }

                        else -> {}
                    }

                }
            }
        }

        binding.touchOptimizer.setOnClickListener(this::onHideKeyboardClick)


        // Track email input
        binding.emailIdText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including clearing the field, so the flag always reflects
                // the current text.
                emailValid = InputValidator.isValidEmail(s.toString())
                updateButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Track mobile input
        binding.editTextPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                mobileValid = InputValidator.isValidMobile(s.toString())
                updateButtonState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


    }


    private fun onCountryPickerClick(view: View) {
        binding.ccp.launchCountrySelectionDialog()
    }


    private fun onBackClick(view: View) {
        findNavController().popBackStack()
    }

    private fun onEmailTypeClick(view: View) {
        viewModel.setInputType(InputType.EMAIL)
    }

    private fun onMobileTypeClick(view: View) {
        viewModel.setInputType(InputType.MOBILE)
    }

    /**
     * Hides the keyboard, then sends the request only if the view model reports a network
     * connection.
     */
    private fun onSendOtpClick(view: View) {

        hideKeyboard(requireActivity(), view)
        if (!viewModel.isNetworkConnected()) {
            FeedbackHelper.makeSnackbar(requireActivity(),
                binding.root, null,
                SnackbarType.ERROR,
                "No internet connection.", false
            )
            // Returning here leaves the input enabled and no loading animation is started.
            return
        }
        // Only the active input type's text is taken; the other value stays null.
        val emailId =
            if (inputType == InputType.EMAIL) binding.emailIdText.text.toString() else null
        val mobile =
            if (inputType == InputType.MOBILE) binding.editTextPhone.text.toString() else null
        lifecycleScope.launch {
            when (inputType) {
                InputType.EMAIL -> {
                    binding.emailIdText.isEnabled = false
                    binding.proceedLoading.crossFade(binding.proceedTextView)
                    binding.proceedLoading.playAnimation()
                    // emailId is non-null here because it was read from the email field while
                    // inputType was EMAIL; the loading state is shown before the suspending check.
                    when (val result = viewModel.checkUserType(emailId!!)) {
                        is Result.Success -> {
                            when (result.data) {
                                UserType.PASSWORD_BASED -> {
                                    // Accounts that are still password-based leave this flow for
                                    // the migrate screen and no code is requested.
                                    findNavController().navigate(
                                        RequestOtpFragmentDirections.actionToMigrateFragment(emailId = emailId)
                                    )
                                }

                                UserType.PASSWORD_LESS -> {
                                    // The result of this request is not awaited here; it arrives
                                    // as a state on signUpEventsFlow and is handled by the
                                    // collector in onViewCreated.
                                    viewModel.requestOtpForQRSignIn(
                                        emailId, mobile,
                                        binding.ccp.selectedCountryCodeWithPlus, inputType
                                    )
                                }
                            }
                        }

                        is Result.Error -> {
                            binding.emailIdText.isEnabled = true
                            binding.proceedTextView.crossFade(binding.proceedLoading)
                            binding.proceedLoading.cancelAnimation()
                            binding.emailIdText.isEnabled = true
                            binding.proceedTextView.visibility = View.VISIBLE

                            binding.proceedTextView.text = "Get OTP"

                            // A timeout and a missing user get their own messages; for example,
                            // DATA_NOT_FOUND shows "User not found", while any other error kind
                            // falls back to the generic string resource.
                            val errorMessage = when (result.error) {
                                Errors.ErrorKind.REQUEST_TIMEOUT -> "Request timeout"
                                Errors.ErrorKind.DATA_NOT_FOUND -> "User not found"
                                else -> getString(R.string.something_went_wrong)
                            }
                            FeedbackHelper.makeSnackbar(
                                requireActivity(),
                                binding.root, null,
                                SnackbarType.ERROR,
                                errorMessage,
                                false
                            )
                        }
                    }
                }

                else -> {
                    // Mobile sign-in skips the user-type check and requests the code at once,
                    // passing the picker's selected country code with its plus sign.
                    viewModel.requestOtpForQRSignIn(
                        emailId, mobile,
                        binding.ccp.selectedCountryCodeWithPlus, inputType
                    )
                }
            }
        }
    }

    private fun onHideKeyboardClick(view: View) {
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the soft keyboard using the window token of the tapped view.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private fun updateButtonState() {
        // For example, with inputType MOBILE, emailValid true and mobileValid false, both the
        // button and its label are disabled.
        val enable = if (inputType == InputType.EMAIL) emailValid else mobileValid
        binding.btnOtp.isEnabled = enable
        binding.proceedTextView.isEnabled = enable
    }

}
