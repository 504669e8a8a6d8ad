/*
 * Runs the sign-up screen where a six-digit one-time code is entered, checked and, after a
 * cooldown, requested again. onCreateView builds the binding and a 60-second countdown, starts it,
 * fills the description and wires the listeners, then onViewCreated starts collecting otpFlow and
 * uiStateFlow from the activity-scoped SignUpViewModel. The verify control sends the typed code to
 * verifyOtp, and each OtpState that follows drives the loading, error or success views, with
 * success navigating away and registering the account. The resend link calls requestOtp with the
 * navigation arguments, and its outcome arrives on uiStateFlow as a snackbar.
 */
package com.zenvotro.zunucamera.ui.onboarding.signup.verify_otp

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import apps.AccountManager
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.InputType
import com.zenvotro.zunucamera.domain.enums.SuccessRoute
import com.zenvotro.zunucamera.ui.onboarding.signup.SignUpState
import com.zenvotro.zunucamera.ui.onboarding.signup.SignUpViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ScrollPinBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import base.BaseFragment
import states.OtpState
import otp.SignUpVerifyOtpArgs
import app.di.PasswordlessManager
import app.di.FeedbackHelper

@AndroidEntryPoint
class SignUpVerifyOtpFragment : BaseFragment()  {
    /**
     * Non-null only between onCreateView and onDestroyView, and every view access goes through
     * binds.
     */
    private var binding: ScrollPinBinding? = null
    /**
     * Throws NullPointerException if read outside that window, for example from a timer tick after
     * onDestroyView, so the timer is cancelled before binding is cleared.
     */
    private val binds get() = binding!!

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var passwordlessManager: PasswordlessManager

    /**
     * Scoped to the activity, so the same instance outlives this fragment and its view.
     */
    private val viewModel by activityViewModels<SignUpViewModel>()
    /**
     * Supplies the identifier, phone parts and input type used by the description and by resend.
     */
    private val args by navArgs<SignUpVerifyOtpArgs>()
    /**
     * Assigned in onCreateView before startTimer runs, and calling startTimer earlier would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var timer: CountDownTimer

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ScrollPinBinding.inflate(inflater, null, false)
        // Cooldown before the OTP can be requested again
        timer = object : CountDownTimer(60 * 1000, 1000) {
            // CountDownTimer passes the remaining time in milliseconds despite the parameter name,
            // so 59000 gives 0 minutes and 59 seconds, shown as "00:59".
            override fun onTick(secondsLeft: Long) {
                val minutes = secondsLeft / 1000 / 60
                val seconds = secondsLeft / 1000 % 60
                binds.hintText.text = String.format("%02d:%02d", minutes, seconds)
            }

            // When the 60 seconds run out, the countdown row is hidden and the resend link is
            // shown, and startTimer reverses this.
            override fun onFinish() {
                binds.layoutTimer.visibility = View.GONE
                binds.textViewResendOtp.visibility = View.VISIBLE
            }
        }

        // Order matters because the binding and timer must both exist before these calls touch
        // them.
        startTimer()
        setupDescription()
        setupListeners()
        return binds.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops onTick and onFinish from reaching binds after binding is set to
        // null on the next line.
        timer.cancel()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Collectors are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        observeState()
        // Focuses the field and asks for the keyboard so the code can be typed at once.
        binds.firstPinView.requestFocus()
        val imm: InputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binds.firstPinView, 0)
    }

    private fun setupDescription() {
        // Email shows the identifier, and otherwise the country code and number are joined with a
        // dash, so 91 and 5551234 give "91-5551234".
        binds.detailText.text = Html.fromHtml(
            getString(
                R.string.otp_message,
                if (args.inputType == InputType.EMAIL) args.inputIdentifier
                else "${args.countryCode}-${args.phoneNumWithoutCountryCode}"
            ), 0
        )
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view is at least STARTED, is cancelled on stop and
            // restarts on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest abandons handling of an older state when a newer one arrives.
                viewModel.otpFlow.collectLatest {
                    when (it) {
                        is OtpState.Success -> {
                            binds.captionText.text = "Verify OTP"
                            binds.firstPinView.isEnabled = true
                            binds.animationView.visibility = View.GONE
                            binds.topLayout.visibility = View.VISIBLE
                            // Stops the cooldown so no tick runs while leaving the screen.
                            timer.cancel()

                            val action =
                                VerifyOtpFragmentDirections.actionToSuccess(
                                    title = "Verification Done",
                                    route = SuccessRoute.SUCCESS_TO_RECOVERY
                                )
                            findNavController().navigate(action)

                            // Runs after navigate, handing the user id from passwordlessManager to
                            // accountManager.
                            passwordlessManager.user?.userId().also {
                                accountManager.addAccount(it)
                            }
                        }

                        is OtpState.Loading -> {
                            binds.captionText.text = ""
                            binds.animationView.visibility = View.VISIBLE
                            // The field is disabled during verification, so the code cannot change
                            // while the request is in flight.
                            binds.firstPinView.isEnabled = false
                        }

                        is OtpState.Error -> {
                            binds.captionText.text = "Verify OTP"
                            binds.firstPinView.isEnabled = true
                            // The error colour stays until the field is emptied, because
                            // afterTextChanged resets it only on empty text.
                            binds.firstPinView.setLineColor(
                                ResourcesCompat.getColorStateList(
                                    resources,
                                    R.color.errorDark,
                                    requireActivity().theme
                                )
                            )
                            binds.valueText.visibility = View.VISIBLE
                            binds.animationView.visibility = View.GONE
                        }

                        else -> {}
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Reports the outcome of a resend started from textViewResendOtp.
                viewModel.uiStateFlow.collectLatest {
                    when (it) {
                        is SignUpState.Success -> {
                            FeedbackHelper.makeSnackbar(
                                requireActivity(),
                                binds.root,
                                message = getString(R.string.text_otp_resend)
                            )
                        }

                        is SignUpState.ErrorState -> {
                            FeedbackHelper.makeSnackbar(
                                requireActivity(),
                                binds.root,
                                message = getString(R.string.text_otp_resend_fail)
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }


    private fun setupListeners() {
        // labelText acts as a back control.
        binds.labelText.setOnClickListener {
            findNavController().navigateUp()
        }
        binds.firstPinView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {
                // Any edit hides the error text shown by OtpState.Error.
                if (binds.valueText.isVisible) {
                    binds.valueText.visibility = View.GONE
                }
                // Verify is enabled only at exactly six characters, so five digits leave it
                // disabled.
                binds.captionText.isEnabled = p0.toString().length == 6
                if (p0.toString().isEmpty()) {
                    binds.firstPinView.setLineColor(
                        resources.getColorStateList(
                            R.color.primary, requireActivity().theme
                        )
                    )
                }
            }
        })

        binds.captionText.setOnClickListener {
            // Parses the text as an Int, and the caption is enabled only once six characters are
            // present.
            viewModel.verifyOtp(binds.firstPinView.text.toString().toInt())
        }
        binds.textViewResendOtp.setOnClickListener {
            val imm: InputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard so the snackbar and countdown stay visible.
            imm.hideSoftInputFromWindow(binds.root.windowToken, 0)
            viewModel.requestOtp(
                args.inputIdentifier,
                args.phoneNumWithoutCountryCode,
                args.countryCode,
                args.inputType
            )
            startTimer()
            // Clearing the field fires afterTextChanged with empty text, which disables verify,
            // restores the primary line colour and hides valueText.
            binds.firstPinView.setText("")
        }
    }

    /**
     * Shared by first display and resend, and CountDownTimer.start runs the full 60 seconds again
     * each time.
     */
    private fun startTimer(){
        binds.layoutTimer.visibility = View.VISIBLE
        binds.textViewResendOtp.visibility = View.GONE
        timer.start()
    }
}

// ScrollPinBinding names its views generically; these are the ones this screen reads.
private val ScrollPinBinding.firstPinView get() = pinView
/**
 * The countdown text from onTick is written to messageText.
 */
private val ScrollPinBinding.hintText get() = messageText
/**
 * bottomLayout holds the countdown and swaps visibility with footerText.
 */
private val ScrollPinBinding.layoutTimer get() = bottomLayout
/**
 * footerText is the resend link.
 */
private val ScrollPinBinding.textViewResendOtp get() = footerText
