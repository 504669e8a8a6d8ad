/*
 * Signs a user in with a passkey on a background coroutine and reports each stage as an AuthState
 * on a channel exposed as a flow. The coroutine emits Processing, waits for sign-in, then attempts
 * a profile sync whose failure is only logged. It then records the user and the signed-in flags
 * before emitting Success; any exception outside the sync step emits an Error instead.
 */
package com.zenvotro.zunucamera.ui.onboarding.passkey.enter_passkey

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.PasswordlessManager
import app.common.ErrorMessage
import com.zenvotro.passwordless.auth.mobile.MobileUserManager
import com.zenvotro.zunucamera.ui.onboarding.sign_in.AuthState
import dagger.hilt.android.lifecycle.HiltViewModel
import repository.SharedPrefRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EnterPasskeyViewModel @Inject constructor(
    private val mobileUserManager: MobileUserManager,
    private val sharedPrefRepository: SharedPrefRepository,
    private val passwordlessManager: PasswordlessManager,
) : ViewModel() {
    /**
     * Rendezvous channel: each send suspends until a collector takes the event, and receiveAsFlow
     * hands every event to just one collector.
     */
    private val signInEvents = Channel<AuthState>()
    var uiState: Flow<AuthState> = signInEvents.receiveAsFlow()

    fun signInPasskey(passkey: String, passkeyData: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                signInEvents.send(AuthState.Processing("Signing you in"))
                // get() blocks this IO thread until the sign-in future completes, and any failure
                // jumps to the outer catch.
                val user = mobileUserManager.signInPassKey(passkey, passkeyData).get()
                try {
                    // Caught separately so a failed sync does not stop a successful sign-in from
                    // being recorded.
                    mobileUserManager.getProfileManager(user).syncOnline().get()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                passwordlessManager.updateUser(user)
                sharedPrefRepository.setSigned(true)
                sharedPrefRepository.setFirstTimeUse(false)
                sharedPrefRepository.setDefaultAccount(user.userId())
                signInEvents.send(AuthState.Success)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                signInEvents.send(AuthState.Error(ErrorMessage.Text("Incorrect passkey.")))
            }
        }
    }
}
