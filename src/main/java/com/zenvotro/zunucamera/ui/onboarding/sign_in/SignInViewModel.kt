/*
 * Handles onboarding sign-in along four routes: QR sign-in after an emailed or texted OTP,
 * recovery with a code and a chosen image, account reset, and username/password sign-in that is
 * then migrated to passwordless. Each action launches a coroutine on the IO dispatcher, blocks on
 * `.get()` for each remote step, and reports progress through a channel or state flow that the UI
 * collects. `requestOtpForQRSignIn` creates the shared `SignInSession`, which the OTP
 * verification, recovery and reset paths then use, so it must run first. If it has not run, the
 * `lateinit` read throws inside their `try` blocks and is reported as an error. After a successful
 * sign-in, the user is recorded in `passwordlessManager`, shared preferences and `accountManager`.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in

import apps.AccountManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenvotro.passwordless.auth.authcommon.Contact
import com.zenvotro.passwordless.auth.exceptions.NotFoundException
import com.zenvotro.passwordless.auth.mobile.MobileUserManager
import com.zenvotro.passwordless.auth.mobile.exchange.MobileQR
import com.zenvotro.passwordless.auth.mobile.migration.UserType
import com.zenvotro.passwordless.auth.mobile.recovery.common.exception.UnauthorizedException
import com.zenvotro.passwordless.auth.mobile.signin.SignInSession
import com.zenvotro.passwordless.auth.user.PhoneNumber
import com.zenvotro.passwordless.auth.user.User
import com.zenvotro.restclient.exceptions.NotExistException
import com.zenvotro.user.core.usercontext.UserContext
import com.zenvotro.user.core.usermanager.UserManager
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.InputType
import com.zenvotro.zunucamera.domain.enums.SignInType
import com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code.QrUiState
import result.Errors
import result.Result
import app.common.ErrorMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.InputStream
import java.net.SocketTimeoutException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.di.PasswordlessManager
import repository.SharedPrefRepository

@HiltViewModel
class SignInViewModel @Inject constructor(
    private val sharedPreferencePrefRepository: SharedPrefRepository,
    private val mobileManager: MobileUserManager,
    private val userManager: UserManager,
    private val passwordlessManager: PasswordlessManager,
    private val accountManager: AccountManager,
    private val connectivityManager: ConnectivityManager,
) :
    ViewModel() {

    /**
     * Assigned only in `requestOtpForQRSignIn`. It is read by `verifyOtpForQRSignIn`,
     * `signInWithRecovery` and `resetAccount`.
     */
    private lateinit var signInSession: SignInSession

    /**
     * A default `Channel` is a rendezvous channel: `send` suspends the launching coroutine until a
     * collector takes the event, and each event reaches one collector only once. QR sign-in and
     * recovery results arrive here.
     */
    private val eventChannel = Channel<AuthState>()
    var events: Flow<AuthState> = eventChannel.receiveAsFlow()

    /**
     * Carries results of password sign-in and of the migration that follows it.
     */
    private val passwordEventChannel = Channel<AuthState>()
    var passwordEvents: Flow<AuthState> = passwordEventChannel.receiveAsFlow()

    /**
     * Carries the outcome of the OTP request: `Loading`, then `Success` or `ErrorState`.
     */
    private val signUpEventChannel = Channel<com.zenvotro.zunucamera.ui.onboarding.signup.SignUpState>()
    private val signUpEvents = signUpEventChannel.receiveAsFlow()

    /**
     * Carries the outcome of OTP verification and QR creation.
     */
    private val qrEventChannel = Channel<QrUiState>()
    private val qrEvents = qrEventChannel.receiveAsFlow()

    private val inputTypeState = MutableStateFlow(InputType.EMAIL)
    val inputType: StateFlow<InputType> = inputTypeState

    /**
     * Set by `verifyOtpForQRSignIn`. While it is null, `signIn` gets a null user without an
     * exception.
     */
    private var mobileQR: MobileQR? = null

    /**
     * The UI posts the recovery image here through `qrCodeImageStream`, and `signInWithRecovery`
     * reads it.
     */
    private val qrCodeImage = MutableLiveData<InputStream>()

    private val signInTypeState = MutableStateFlow(SignInType.QR)
    val signInType: StateFlow<SignInType> = signInTypeState

    /**
     * Tracks only the reset flow and starts as `Empty`.
     */
    private val accountFlowState = MutableStateFlow<SignInUiState>(SignInUiState.Empty)
    val accountFlow: StateFlow<SignInUiState> = accountFlowState
    /**
     * Returns `false` when there is no active network or no capabilities for it. Otherwise it
     * depends only on the internet capability flag, not on whether the connection actually works.
     */
    fun isNetworkConnected(): Boolean {
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return networkCapabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        )
    }

    private suspend fun migrateToPasswordless(
        context: UserContext,
    ) {
        withContext(Dispatchers.IO) {
            try {
                val user = mobileManager.migrate(context).get()
                // A failed profile sync is only logged, so migration still counts as successful.
                try {
                    mobileManager.getProfileManager(user).syncOnline().get()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // A null user skips saving sign-in state, yet `Success` is still sent below.
                if (user != null) {
                    setUserSignedInState(user)
                }
                passwordEventChannel.send(AuthState.Success)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                passwordEventChannel.send(
                    AuthState.Error(
                        if (e.cause is UnauthorizedException)
                            ErrorMessage.Resource(R.string.recovery_session_invalid)
                        else ErrorMessage.Resource(R.string.auth_response_error)
                    )
                )
            }
        }
    }

    fun requestOtpForQRSignIn(
        email: String?,
        phoneNo: String?,
        countryCode: String?,
        inputType: InputType,
    ) {
        viewModelScope.launch(Dispatchers.IO)
        {
            try {
                signUpEventChannel.send(com.zenvotro.zunucamera.ui.onboarding.signup.SignUpState.Loading)
                // `EMAIL` builds an email contact; any other input type builds a phone contact
                // from the country code and number. The nullable arguments are passed through
                // unchecked.
                val contact =
                    if (inputType == InputType.EMAIL) Contact.email(email) else Contact.phoneNumber(
                        PhoneNumber(countryCode, phoneNo)
                    )
                // Replaces any earlier session, so a later verify, recover or reset acts on the
                // most recently requested contact.
                signInSession = mobileManager.createSignInSession(
                    contact
                )
                signInSession.sendOTP().get()
                signUpEventChannel.send(com.zenvotro.zunucamera.ui.onboarding.signup.SignUpState.Success)
            } catch (e: Exception) {
                e.printStackTrace()
                // A `NotFoundException` cause means the contact has no account. It is the only
                // case with its own message.
                if (e.cause is NotFoundException) {
                    signUpEventChannel.send(
                        com.zenvotro.zunucamera.ui.onboarding.signup.SignUpState.ErrorState(
                            ErrorMessage.Resource(
                                R.string.user_account_not_exist
                            )
                        )
                    )
                } else {
                    signUpEventChannel.send(
                        com.zenvotro.zunucamera.ui.onboarding.signup.SignUpState.ErrorState(
                            ErrorMessage.Resource(
                                R.string.auth_response_error
                            )
                        )
                    )
                }

            }
        }
    }


    /**
     * Unlike the other paths, reset saves state inline with recovery marked as required (`true`),
     * whereas `setUserSignedInState` sets it to `false`.
     */
    fun resetAccount() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                accountFlowState.emit(SignInUiState.Loading)
                val user = signInSession.reset().get()
                if (user != null) {
                    try {
                        passwordlessManager.updateUser(user)

                        sharedPreferencePrefRepository.setSigned(true)
                        sharedPreferencePrefRepository.setRecoveryRequired(true)
                        sharedPreferencePrefRepository.setDefaultAccount(user.userId())
                        accountManager.addAccount(user.userId())
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // Runs even when `reset` returned null, passing that null on to
                // `getProfileManager`. Any failure here is only logged.
                try {
                    mobileManager.getProfileManager(user).syncOnline().get()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                accountFlowState.emit(SignInUiState.Success)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // Shows the raw exception message rather than a string resource, falling back to
                // fixed text when the message is null.
                accountFlowState.emit(
                    SignInUiState.Error(ErrorMessage.Text(e.message ?: "Something went wrong"))
                )
            }
        }
    }

    fun setInputType(value: InputType) {
        // Skips the write when the value is unchanged.
        if (inputTypeState.value == value) return
        inputTypeState.value = value
    }

    fun setSignInType(value: SignInType) {
        if (signInTypeState.value == value) return
        signInTypeState.value = value
    }

    /**
     * Saves the user, marks the app signed in with no recovery pending, and adds the account.
     * Failures are logged and swallowed, so callers go on to report success even if saving failed.
     */
    private suspend fun setUserSignedInState(user: User) {
        withContext(Dispatchers.IO) {
            try {
                passwordlessManager.updateUser(user)
                sharedPreferencePrefRepository.setSigned(true)
                sharedPreferencePrefRepository.setRecoveryRequired(false)
                sharedPreferencePrefRepository.setDefaultAccount(user.userId())
                accountManager.addAccount(user.userId())
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    fun signIn(data: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Sent before the `try`, so the UI enters processing even if sign-in fails
            // immediately.
            eventChannel.send(AuthState.Processing(""))
            try {
                // Uses the `MobileQR` from `verifyOtpForQRSignIn` together with the scanned data.
                // A null `mobileQR` makes `user` null.
                val user = mobileQR?.signIn(data)?.get()
                if (user != null) {
                    setUserSignedInState(user)
                }
                try {
                    mobileManager.getProfileManager(user).syncOnline().get()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                eventChannel.send(AuthState.Success)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                val error =
                    when {
                        // The first matching branch wins: unauthorized, then nonexistent account,
                        // then the generic error.
                        e.cause is UnauthorizedException -> ErrorMessage.Resource(R.string.recovery_session_invalid)
                        e.cause is NotExistException -> ErrorMessage.Resource(R.string.user_account_not_exist)
                        else -> ErrorMessage.Resource(R.string.auth_response_error)
                    }
                eventChannel.send(
                    AuthState.Error(
                        error
                    )
                )
            }
        }
    }

    fun signInPassword(email: String, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                passwordEventChannel.send(AuthState.Processing(""))
                // Each step waits on its future in order, except `setPassword`, whose result is
                // not awaited.
                val session = userManager.signIn().get()
                session.setUsername(email).get()
                session.setPassword(password)
                val context = session.signin().get()
                // Success and migration errors are sent from inside `migrateToPasswordless`. This
                // `catch` only sees failures from the sign-in steps above.
                migrateToPasswordless(context)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                passwordEventChannel.send(
                    AuthState.Error(
                        if (e.cause is com.zenvotro.user.common.UnauthorizedException)
                            ErrorMessage.Resource(R.string.recovery_session_invalid)
                        else ErrorMessage.Resource(R.string.auth_response_error)
                    )
                )

            }
        }
    }

    fun signInWithRecovery(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            eventChannel.send(AuthState.Processing(""))
            try {
                // The recovery image chosen by the user is sent along with the code
                val user = signInSession.recover(qrCodeImage.value, code).get()
                // Here the profile sync happens before sign-in state is saved, the reverse of the
                // order in `signIn`.
                try {
                    mobileManager.getProfileManager(user).syncOnline().get()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                if (user != null) {
                    setUserSignedInState(user)
                }
                eventChannel.send(AuthState.Success)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                val error =
                    when {
                        e.cause is UnauthorizedException -> ErrorMessage.Resource(R.string.recovery_session_invalid)
                        e.cause is NotExistException -> ErrorMessage.Resource(R.string.user_account_not_exist)
                        else -> ErrorMessage.Resource(R.string.auth_response_error)
                    }
                eventChannel.send(
                    AuthState.Error(
                        error
                    )
                )
            }
        }
    }

    fun toggleInputType() {
        // Flips between the two input types; for example, `MOBILE` becomes `EMAIL`.
        inputTypeState.value =
            if (inputTypeState.value == InputType.EMAIL) InputType.MOBILE else InputType.EMAIL
    }

    fun verifyOtpForQRSignIn(otp: Int) {
        viewModelScope.launch(Dispatchers.IO)
        {
            try {
                qrEventChannel.send(QrUiState.Loading)
                // Fails, and so reaches the `catch`, if the OTP is wrong or no session exists yet.
                signInSession.verifyOTP(otp).get()
                // The verified session is handed to `passwordlessManager` before the QR is
                // requested.
                passwordlessManager.updateSignInSession(signInSession)
                mobileQR =
                    signInSession.signInWithQR(sharedPreferencePrefRepository.getFcmToken()).get()
                // When `signInWithQR` yields null, no state follows `Loading`. A QR without a
                // string is reported as an invalid QR.
                mobileQR?.let {
                    if (it.getQRString() != null)
                        qrEventChannel.send(QrUiState.Success(it))
                    else
                        qrEventChannel.send(QrUiState.Error(ErrorMessage.Resource(R.string.invalid_qr)))
                }

            } catch (e: Exception) {
                e.printStackTrace()
                qrEventChannel.send(QrUiState.Error(ErrorMessage.Resource(R.string.auth_response_error)))
            }
        }
    }

    /**
     * Looks up how the account for `phoneNo` was created. A timeout cause maps to
     * `REQUEST_TIMEOUT`; any other failure, not only a missing entry, maps to `DATA_NOT_FOUND`.
     */
    suspend fun checkUserType(phoneNo: String):
            Result<UserType, Errors.ErrorKind> {
        return withContext(Dispatchers.IO) {
            try {
                val userEntry = mobileManager.getUserEntry(phoneNo).get()
                val userType = userEntry.getSignUpMethod()
                Result.Success(userType)
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(
                    if (e.cause is SocketTimeoutException) Errors.ErrorKind.REQUEST_TIMEOUT
                    else Errors.ErrorKind.DATA_NOT_FOUND
                )
            }
        }
    }

    /**
     * Read-only view of the OTP request events.
     */
    val signUpEventsFlow: Flow<com.zenvotro.zunucamera.ui.onboarding.signup.SignUpState>
        get() = signUpEvents

    /**
     * Read-only view of the QR verification events.
     */
    val qrEventsFlow: Flow<QrUiState>
        get() = qrEvents

    /**
     * Exposed as mutable so the UI can post the chosen recovery image.
     */
    val qrCodeImageStream: MutableLiveData<InputStream> get() = qrCodeImage


    companion object {
        const val TAG = "SignInViewModel"
    }
}
