/*
 * Drives sign-up in two steps. requestOtp opens a signup session for an email or phone contact and
 * sends a one-time code. verifyOtp then submits that code through the same session and, on
 * success, stores the user and the sign-in flags, after which updateUserProfile can upsert names
 * and an image for that user. Each step runs on the IO dispatcher and reports Loading, then
 * Success or an error, through its own channel-backed flow, while inputTypeFlow holds the email or
 * phone choice.
 */
package com.zenvotro.zunucamera.ui.onboarding.signup

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.PasswordlessManager
import com.zenvotro.passwordless.auth.authcommon.Contact
import com.zenvotro.passwordless.auth.mobile.MobileUserManager
import com.zenvotro.passwordless.auth.mobile.signup.SignupSession
import com.zenvotro.passwordless.auth.mobile.signup.api.ExistException
import com.zenvotro.passwordless.auth.user.PhoneNumber
import com.zenvotro.restclient.exceptions.ExistsException
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.InputType
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.common.ErrorMessage
import repository.SharedPrefRepository
import com.zenvotro.passwordless.auth.profile.ProfileImpl
import states.OtpState
import events.ProfileEvent
import javax.inject.Inject

@HiltViewModel
class SignUpViewModel @Inject constructor(
    private val sharedPreferenceRepository: SharedPrefRepository,
    private val mobileUserManager: MobileUserManager,
    private val passwordlessManager: PasswordlessManager,
    private val connectivityManager: ConnectivityManager
) : ViewModel() {

    /**
     * Set by requestOtp and read by verifyOtp, so a code must be requested first; each new request
     * replaces the session, and later codes are checked against the newest one.
     */
    private var signupSession: SignupSession? = null

    private val _inputTypeFlow = MutableStateFlow(InputType.EMAIL)
    val inputTypeFlow: StateFlow<InputType> = _inputTypeFlow

    /**
     * Default channels are rendezvous, so send suspends until a collector takes the event;
     * receiveAsFlow hands each event to a single collector and replays nothing to late
     * subscribers.
     */
    private val _uiStateFlow = Channel<SignUpState>()
    val uiStateFlow = _uiStateFlow.receiveAsFlow()

    private val _otpFlow = Channel<OtpState>()
    val otpFlow = _otpFlow.receiveAsFlow()

    private val _profileFlow = Channel<ProfileEvent>()
    val profileFlow = _profileFlow.receiveAsFlow()

    override fun onCleared() {
        signupSession = null
    }

    /**
     * Returns false when there is no active network or its capabilities cannot be read; it returns
     * true only when the active network declares internet capability.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            connectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val activeNetwork =
            connectivityManager.getNetworkCapabilities(network) ?: return false
        return activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun requestOtp(email: String?, phoneNumber: String?, countryCode: String?, inputType: InputType) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _uiStateFlow.send(SignUpState.Loading)
                // EMAIL builds an email contact and ignores the phone fields; any other input type
                // builds a phone contact from countryCode and phoneNumber and ignores email.
                signupSession = if (inputType == InputType.EMAIL) {
                    mobileUserManager.createSignUpSession(Contact.email(email))
                } else {
                    mobileUserManager.createSignUpSession(
                        Contact.phoneNumber(
                            PhoneNumber(
                                countryCode,
                                phoneNumber
                            )
                        )
                    )
                }
                // get waits for the send to finish, so Success is sent only after the code has
                // gone out; a failure here goes to the catch.
                signupSession?.sendOTP()?.get()
                _uiStateFlow.send(SignUpState.Success)
            } catch (e: Exception) {
                e.printStackTrace()
                // An already registered contact gets its own message
                val msg = e.cause.let {
                    if (it is ExistsException || it is ExistException) {
                        R.string.user_exists_did_you_mean_sign_in
                    } else R.string.otp_sent_failed
                }
                _uiStateFlow.send(SignUpState.ErrorState(ErrorMessage.Resource(msg)))
            }
        }
    }

    fun setInputType(value: InputType) {
        // An equal value returns early and leaves the flow untouched.
        if (_inputTypeFlow.value == value) return
        _inputTypeFlow.value = value
    }

    fun updateUserProfile(firstName: String, lastName: String, profileImage: ByteArray?) {
        viewModelScope.launch(Dispatchers.IO) {
            _profileFlow.send(ProfileEvent.Loading)
            try {
                // Uses the user held by passwordlessManager, which verifyOtp replaces on success;
                // get waits for the upsert, so Success follows a finished write and any failure
                // maps to update_failed.
                mobileUserManager.getProfileManager(passwordlessManager.user).upsert(
                    ProfileImpl(
                        firstName,
                        lastName,
                        profileImage
                    )
                ).get()
                _profileFlow.send(ProfileEvent.Success)
            } catch (e: Exception) {
                e.printStackTrace()
                _profileFlow.send(ProfileEvent.Error(ErrorMessage.Resource(R.string.update_failed)))
            }
        }
    }

    fun verifyOtp(otp: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _otpFlow.send(OtpState.Loading)
                // A missing session or a null result throws here, so the catch sends
                // OtpState.Error instead of Success.
                val user = signupSession?.signUp(otp)?.get()
                    ?: throw IllegalStateException("No signed up user")
                // A null user, as when no session exists, is reported as an error and skips
                // storing the user and the sign-in flags.
                user?.let {
                    // The user is stored before the flags are set, and its userId becomes the
                    // default account; together the flags mark the app as signed in and past first
                    // use.
                    passwordlessManager.updateUser(it)
                    sharedPreferenceRepository.setFirstTimeUse(false)
                    sharedPreferenceRepository.setSigned(true)
                    sharedPreferenceRepository.setDefaultAccount(it.userId())
                }
                _otpFlow.send(OtpState.Success)
            } catch (e: Exception) {
                e.printStackTrace()
                // Every failure, whatever its cause, is reported with the same update_failed
                // message.
                _otpFlow.send(OtpState.Error(ErrorMessage.Resource(R.string.update_failed)))
            }
        }
    }
}
