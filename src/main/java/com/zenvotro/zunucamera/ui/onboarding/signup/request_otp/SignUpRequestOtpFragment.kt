/*
 * Runs the sign-up step where the user enters an email or a mobile number and asks for a one-time
 * code, then moves to the code screen on success. Text watchers keep one validity flag per field,
 * and updateButtonsEnabled turns those flags plus the current input type into the proceed button's
 * enabled state. Tab taps go to the shared view model, and its inputTypeFlow collector writes the
 * local inputType and toggles which field is shown. The proceed tap sends the active field to
 * requestOtp, and the uiStateFlow collector answers with loading, error or navigation. Binding
 * must be inflated before setClickListeners runs, and it is cleared in onDestroyView.
 */
package com.zenvotro.zunucamera.ui.onboarding.signup.request_otp

import base.BaseFragment
import animation.crossFade
import app.onboarding.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PhoneInputBinding
import apps.AccountManager
import app.di.FeedbackHelper
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.utils.InputValidator
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.InputType
import com.zenvotro.zunucamera.domain.enums.SnackbarType
import com.zenvotro.zunucamera.ui.onboarding.signup.SignUpState
import com.zenvotro.zunucamera.ui.onboarding.signup.SignUpViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt injects accountManager. The view model comes from the activity, so this screen and other
 * screens in the same activity share one SignUpViewModel.
 */
@AndroidEntryPoint
class SignUpRequestOtpFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. Every binding!! in the listeners and
     * collectors depends on that window.
     */
    private var binding: PhoneInputBinding? = null
    private val viewModel: SignUpViewModel by activityViewModels()

    /**
     * One flag per field, so switching tabs reuses the last result for that field without
     * validating it again.
     */
    private var emailValid = false
    private var mobileValid = false

    @Inject
    lateinit var accountManager: AccountManager

    /**
     * Local copy of the view model's input type, written by the inputTypeFlow collector. It reads
     * EMAIL until the first emission arrives.
     */
    private var inputType = InputType.EMAIL

    /**
     * Wires the view listeners and starts two collectors tied to viewLifecycleOwner. It is called
     * from onCreateView after binding is set.
     */
    private fun setClickListeners() {
        binding!!.emailIdText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Revalidates the whole current text on every edit, not just the changed span.
            override fun afterTextChanged(s: Editable?) {
                emailValid = InputValidator.isValidEmail(s.toString())
                updateButtonsEnabled()
            }
        })
        binding!!.editTextPhone.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mobileValid = InputValidator.isValidMobile(s.toString())
                updateButtonsEnabled()
            }
        })

        // The network check comes first, so nothing is requested while offline. Only the field for
        // the active input type is sent, and the other stays null.
        binding!!.layout3.setOnClickListener {
            hideKeyboard(requireActivity(), it)
            if (!viewModel.isNetworkAvailable()) {
                FeedbackHelper.makeSnackbar(
                    requireActivity(),
                    binding!!.root,
                    snackbarType = SnackbarType.ERROR,
                    message = "No internet connection."
                )
                return@setOnClickListener
            } else {
                var email: String? = null
                if (inputType == InputType.EMAIL) {
                    email = binding!!.emailIdText.text.toString()
                }
                var mobile: String? = null
                if (inputType == InputType.MOBILE) {
                    mobile = binding!!.editTextPhone.text.toString()
                }
                // The country code is sent in email mode too. The navigation arguments below drop
                // it in that mode.
                val country_code = binding!!.countryPicker.selectedCountryCodeWithPlus
                viewModel.requestOtp(email, mobile, country_code, inputType)
            }
        }

        // Only the phone field swaps its container background on focus. The email field has no
        // focus listener.
        binding!!.editTextPhone.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding!!.inputLayoutMobile.setBackgroundResource(R.drawable.edittext_background_selected)
            } else {
                binding!!.inputLayoutMobile.setBackgroundResource(R.drawable.edittext_background)
            }

        }

        // Collects only while the view is at least STARTED and restarts when it returns there.
        // collectLatest cancels work on an older state when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiStateFlow.collectLatest {
                    // Restores the button before navigating. The arguments follow the same rule as
                    // the request: email only in EMAIL mode, and mobile and country code only in
                    // MOBILE mode.
                    if (it is SignUpState.Success) {
                        binding!!.emailIdText.isEnabled = true
                        binding!!.proceedTextView.crossFade(binding!!.proceedLoading)
                        binding!!.proceedLoading.pauseAnimation()
                        var email: String? = null
                        if (inputType == InputType.EMAIL) {
                            email = binding!!.emailIdText.text.toString()
                        }
                        var mobile: String? = null
                        if (inputType == InputType.MOBILE) {
                            mobile = binding!!.editTextPhone.text.toString()
                        }
                        var country_code: String? = null
                        if (inputType == InputType.MOBILE) {
                            country_code = binding!!.countryPicker.selectedCountryCodeWithPlus
                        }
                        // Create the action to navigate to the OtpFragment

                        val action = RequestOtpFragmentDirections.createAction(
                            emailId = email,
                            inputType = inputType,
                            countryCode = country_code,
                            mobile = mobile
                        )
                        findNavController().navigate(action)


                    } else if (it is SignUpState.Loading) {
                        // Only the email field is locked during loading. The phone field stays
                        // editable.
                        binding!!.emailIdText.isEnabled = false
                        binding!!.proceedLoading.crossFade(binding!!.proceedTextView)
                        binding!!.proceedLoading.playAnimation()
                    } else if (it is SignUpState.ErrorState) {
                        binding!!.proceedTextView.crossFade(binding!!.proceedLoading)
                        binding!!.proceedLoading.pauseAnimation()

                        // The error message is resolved against the current context before it is
                        // shown.
                        val errorMsg = it.errorMessage.resolve(requireContext())
                        val v = binding!!.root
                        FeedbackHelper.makeSnackbar(
                            requireActivity(),
                            v,
                            snackbarType = SnackbarType.ERROR,
                            message = errorMsg
                        )
                        // Re-enables input and resets the label to the default text, in case the
                        // label was changed elsewhere.
                        binding!!.emailIdText.isEnabled = true
                        binding!!.proceedTextView.visibility = View.VISIBLE
                        binding!!.proceedTextView.text = getString(R.string.get_verification_code)

                    }
                }
            }
        }

        // With no stored accounts this goes to login. With at least one account it goes to the
        // linked-account screen.
        binding!!.text5.setOnClickListener {
            if (accountManager.getAccounts().isEmpty()) {
                findNavController().navigate(R.id.action_to_login)
            } else {
                findNavController().navigate(R.id.action_to_linked_account)
            }
        }

        // Tapping this area hides the soft keyboard for the tapped view's window, with flag 0.
        binding!!.layout2.setOnClickListener {
            val inputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
        // The tabs do not change local state here. The change goes through the view model, and the
        // collector below applies it.
        binding!!.linear1.setOnClickListener {
            viewModel.setInputType(InputType.EMAIL)
        }
        binding!!.linear2.setOnClickListener {
            viewModel.setInputType(InputType.MOBILE)
        }

        binding!!.image5.setOnClickListener {
            binding!!.countryPicker.launchCountrySelectionDialog()
        }

        // Keeps the selected tab and the visible input field in sync with the chosen input type
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.inputTypeFlow.collectLatest {
                    // Must be assigned before updateButtonsEnabled at the end. For example, with a
                    // valid email and an invalid mobile, switching to MOBILE then disables the
                    // button.
                    inputType = it
                    if (it == InputType.EMAIL) {
                        binding!!.linear1.isSelected = true
                        binding!!.linear2.isSelected = false
                        binding!!.emailIdText.visibility = View.VISIBLE
                        binding!!.inputLayoutMobile.visibility = View.GONE
                        binding!!.emailIdText.requestFocus()
                    } else {
                        binding!!.linear1.isSelected = false
                        binding!!.linear2.isSelected = true
                        binding!!.emailIdText.visibility = View.GONE
                        binding!!.inputLayoutMobile.visibility = View.VISIBLE
                        binding!!.editTextPhone.requestFocus()
                    }
                    updateButtonsEnabled()
                }
            }
        }

    }

    /**
     * Enables the button only when the flag for the current input type is true. The other field's
     * flag is ignored. The container and its label are updated together.
     */
    private fun updateButtonsEnabled() {
        var enable = false

        if (inputType == InputType.EMAIL) {
            if (emailValid) {
                enable = true
            }
        } else {
            if (mobileValid) {
                enable = true
            }
        }
        // Both the tappable container and its label get the same state.
        binding!!.layout3.isEnabled = enable
        binding!!.proceedTextView.isEnabled = enable
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, and the returned root is what the fragment shows.
        binding = PhoneInputBinding.inflate(inflater, null, false)
        // Called before any listener exists, while both flags are false, so the button starts
        // disabled.
        updateButtonsEnabled()
        binding!!.apply {
            setClickListeners()
            // Marks the email tab as selected before the first inputTypeFlow emission arrives.
            linear1.isSelected = true
            val termsAndPrivacy = resources.getString(R.string.terms_and_privacy)
            // With no arguments, String.format still processes format sequences in the string, so
            // "%%" becomes "%". The result is parsed as HTML, and LinkMovementMethod makes its
            // links clickable.
            val formattedTerms = String.format(termsAndPrivacy);
            text6.text = android.text.Html.fromHtml(formattedTerms, android.text.Html.FROM_HTML_MODE_LEGACY)
            text6.movementMethod = LinkMovementMethod.getInstance()

            // The typeface is loaded from assets each time the view is created.
            val typeface = Typeface.createFromAsset(requireContext().assets, "poppins_medium.ttf")
            countryPicker.setTypeFace(typeface)
        }


        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping binding releases the view hierarchy. The collectors stop with the view
        // lifecycle, so none of them touches binding after this.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so any change another screen makes to the status bar color is
        // undone here. The color is resolved with no theme.
        activity?.window?.let { window ->
            window.statusBarColor = resources.getColor(R.color.navigation_bar_color, null)
        }
    }

}

// PhoneInputBinding names its views generically; these are the ones this screen reads.
private val PhoneInputBinding.emailIdText get() = secondInput
/**
 * File-private aliases that map the binding's generic view names onto the roles this screen uses.
 */
private val PhoneInputBinding.editTextPhone get() = phoneInput
private val PhoneInputBinding.inputLayoutMobile get() = layout1
private val PhoneInputBinding.proceedTextView get() = text4
private val PhoneInputBinding.proceedLoading get() = animationView
