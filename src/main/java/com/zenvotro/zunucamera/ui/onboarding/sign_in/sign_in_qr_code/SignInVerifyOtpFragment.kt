/*
 * Drives OTP verification for QR sign-in: the screen shows where the code was sent, enables Verify
 * only when six characters are entered, and runs a 60-second countdown before offering a resend.
 * Verify and resend clicks call the activity-scoped SignInViewModel, and two flows from it update
 * the UI. A Success on the QR flow cancels the countdown and navigates to the QR screen with the
 * returned QR string. The binding exists only from onCreateView to onDestroyView, and the timer is
 * built in onCreateView before onViewCreated starts it.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code

import base.BaseFragment
import app.di.FeedbackHelper
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.InputType
import com.zenvotro.zunucamera.ui.onboarding.sign_in.SignInViewModel
import com.zenvotro.zunucamera.ui.onboarding.signup.SignUpState
import app.ui.binding.ScrollPinBinding
import android.annotation.SuppressLint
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
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SignInVerifyOtpFragment : BaseFragment() {
    /**
     * Scoped to the activity, so the same SignInViewModel instance is shared with other fragments
     * in that activity.
     */
    private val viewModel by activityViewModels<SignInViewModel>()
    private val args by navArgs<SignInVerifyOtpFragmentArgs>()
    private var binding: ScrollPinBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because binding is null outside
     * the view lifecycle.
     */
    private val requiredBinding get() = binding!!
    /**
     * Assigned in onCreateView. startTimer, the Success branch and onDestroyView all call it and
     * would fail if it were uninitialized.
     */
    private lateinit var timer: CountDownTimer

    private fun setupListeners() {
        requiredBinding.labelText.setOnClickListener(::onBackClick)
        requiredBinding.apply {
            pinView.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Any edit hides the error text that the Error branch shows.
                    if (valueText.isVisible) {
                        valueText.visibility = View.GONE
                    }

                    // Verify is clickable only at exactly six characters, so five or seven entered
                    // characters leave it disabled.
                    captionText.isEnabled = s.toString().length == 6

                    // Clearing the field restores the neutral line color, replacing the brand50
                    // color applied on Error.
                    if (s.toString().isEmpty()) {
                        pinView.setLineColor(resources.getColorStateList(R.color.secondary50, requireActivity().theme))
                    }
                }

            })

            captionText.setOnClickListener(::onVerifyClick)
            messageText.setOnClickListener(::onResendClick)
        }
    }

    private fun onBackClick(view: View) {
        findNavController().navigateUp()
    }

    private fun onVerifyClick(view: View) {
        // The text is parsed as an Int, so leading zeros disappear from the sent value; for
        // example, "012345" becomes 12345.
        viewModel.verifyOtpForQRSignIn(requiredBinding.pinView.text.toString().toInt())
    }

    private fun onResendClick(view: View) {
        // Hides the keyboard before re-requesting, so the countdown and snackbar are not covered.
        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            requiredBinding.root.windowToken,
            0
        )

        // Resends using the same navigation arguments that brought the user to this screen.
        viewModel.requestOtpForQRSignIn(
            args.emailId,
            args.mobile,
            args.countryCode,
            args.inputType
        )

        // Restarts the countdown and hides the resend link. Clearing the PIN afterwards runs
        // afterTextChanged, which disables Verify and resets the line color.
        startTimer()

        requiredBinding.apply {
            pinView.setText("")
        }
    }

    private fun observeViewModel() {
        // Collection stops when the view drops below STARTED and resumes on restart. collectLatest
        // abandons handling of an older state when a newer one arrives.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.qrEventsFlow.collectLatest {
                    when (it) {
                        is QrUiState.Error -> {
                            // Restores the button label and input, marks the line in the error
                            // color, shows the error text and hides the progress animation.
                            requiredBinding.apply {
                                captionText.text = "Verify OTP"
                                pinView.isEnabled = true
                                pinView.setLineColor(
                                    ResourcesCompat.getColorStateList(resources, R.color.brand50, requireActivity().theme)
                                )
                                valueText.visibility = View.VISIBLE
                                animationView.visibility = View.GONE
                            }
                        }

                        is QrUiState.Loading -> {
                            // Blanks the button label and disables input while the animation runs,
                            // which blocks a second submission.
                            requiredBinding.apply {
                                captionText.text = ""
                                animationView.visibility = View.VISIBLE
                                pinView.isEnabled = false
                            }
                        }

                        is QrUiState.Success -> {
                            requiredBinding.apply {
                                captionText.text = "Verify OTP"
                                pinView.isEnabled = true
                                animationView.visibility = View.GONE
                                topLayout.visibility = View.VISIBLE
                            }

                            // Stopping the countdown prevents onFinish from swapping in the resend
                            // link after navigation away.
                            timer.cancel()

                            val qr = it.mobileQR.getQRString()
                            // A null QR string leaves the user on this screen with the input
                            // re-enabled.
                            if (qr != null) {
                                findNavController().navigate(
                                    SignInVerifyOtpDirections.actionToSignInQrFragment(qr)
                                )
                            }
                        }

                        QrUiState.Empty -> Unit
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This flow drives resend feedback: Success clears the PIN and confirms the
                // resend, and ErrorState shows a generic error snackbar.
                viewModel.signUpEventsFlow.collectLatest {
                    when (it) {
                        is SignUpState.ErrorState -> {
                            FeedbackHelper.makeSnackbar(
                                requireActivity(),
                                requiredBinding.root,
                                message = getString(R.string.unknown_error),
                            )
                        }
                        is SignUpState.Success -> {
                            requiredBinding.pinView.setText("")
                            FeedbackHelper.makeSnackbar(
                                requireActivity(),
                                requiredBinding.root,
                                message = getString(R.string.resend_otp_success),
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun showSubtitle() {
        // Email sign-ins show the address; otherwise the number is shown as "countryCode-mobile",
        // e.g. "+1" and "5550100" become "+1-5550100".
        val text = getString(R.string.verify_subtitle,
            if (args.inputType == InputType.EMAIL) args.emailId
            else "${args.countryCode}-${args.mobile}")

        // The formatted resource text contains HTML markup, which is rendered into styled text
        // here.
        val htmlText = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)

        requiredBinding.detailText.text = htmlText
    }

    private fun startTimer() {
        requiredBinding.apply {
            // The countdown container and the resend link are mutually exclusive; onFinish swaps
            // them back.
            containerLayout.visibility = View.VISIBLE
            messageText.visibility = View.GONE
        }

        timer.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScrollPinBinding.inflate(inflater)

        // Runs for 60 seconds in total, ticking roughly once per second.
        timer = object : CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Converts the remaining time to whole seconds, e.g. 59500 ms gives 59 seconds, so
                // minutes is 0, seconds is 59 and the display is "00:59"; 60000 ms displays
                // "01:00".
                val minutes = (millisUntilFinished / 1000) / 60
                val seconds = (millisUntilFinished / 1000) % 60
                val formattedTime = String.format("%02d:%02d", minutes, seconds)
                requiredBinding.footerText.text = formattedTime
            }

            override fun onFinish() {
                requiredBinding.apply {
                    containerLayout.visibility = View.GONE
                    messageText.visibility = View.VISIBLE
                }
            }
        }

        // Both are set up before the root is returned, so the view is complete when onViewCreated
        // runs.
        showSubtitle()
        setupListeners()

        return requiredBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is cancelled before the binding is nulled, so a pending tick cannot read a
        // null binding.
        timer.cancel()
        binding = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, including a return via the back stack, so the countdown
        // restarts each time.
        startTimer()
        observeViewModel()

        // Focusing the PIN field first lets showSoftInput open the keyboard for it.
        requiredBinding.pinView.requestFocus()
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(requiredBinding.pinView, 0)
    }
}
