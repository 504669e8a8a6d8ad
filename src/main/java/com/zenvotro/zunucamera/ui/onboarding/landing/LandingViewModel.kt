/*
 * Backs the landing screen. It reads the stored account and onboarding flags, checks connectivity,
 * loads recovery info and signs in the default account. signIn emits Processing, then Success once
 * the user is signed in and handed to passwordlessManager, and then starts a separate background
 * profile sync. Any exception before that emits Error instead. Events go through a shared flow
 * with no replay, so only collectors active at emit time receive them.
 */
package com.zenvotro.zunucamera.ui.onboarding.landing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di.PasswordlessManager
import app.common.ErrorMessage
import result.Result
import com.zenvotro.passwordless.auth.mobile.MobileUserManager
import com.zenvotro.passwordless.auth.user.User
import com.zenvotro.zunucamera.domain.model.RecoveryInfo
import com.zenvotro.zunucamera.ui.onboarding.sign_in.AuthState
import dagger.hilt.android.lifecycle.HiltViewModel
import repository.RecoveryInfoRepository
import repository.SharedPrefRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class LandingViewModel @Inject constructor(
    val sharedPrefRepository: SharedPrefRepository,
    private val mobileUserManager: MobileUserManager,
    private val passwordlessManager: PasswordlessManager,
    private val recoveryInfoRepository: RecoveryInfoRepository,
    private val connectivityManager: ConnectivityManager,
) : ViewModel() {

    /**
     * Falls back to an empty string when no default account is stored.
     */
    val savedEmail: String get() = sharedPrefRepository.getDefaultAccount() ?: ""

    private val events = MutableSharedFlow<AuthState>()
    var state = events.asSharedFlow()

    fun isRegistered() = sharedPrefRepository.isSigned()
    /**
     * Onboarded is simply the inverse of the first-time-use flag.
     */
    fun isOnboarded() = !sharedPrefRepository.isFirstTimeUse()

    /**
     * An Error result is mapped to null, which drops its detail from callers.
     */
    suspend fun getRecoveryInfo(): RecoveryInfo? = withContext(Dispatchers.IO) {
        when (val result = recoveryInfoRepository.getRecoveryInfo()) {
            is Result.Error -> null
            is Result.Success -> result.data
        }
    }

    fun isNetworkAvailable(): Boolean {
        // Returns false when there is no active network or its capabilities cannot be read. The
        // INTERNET capability does not prove the network is validated or actually reachable.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val activeNetworkCapability = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return activeNetworkCapability.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun signIn() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                events.emit(AuthState.Processing("Signing you in"))

                // Passes the raw stored default account, without the empty-string fallback that
                // savedEmail applies.
                val offlineUser = mobileUserManager.signIn(sharedPrefRepository.getDefaultAccount())
                passwordlessManager.updateUser(offlineUser)
                // Success is emitted before the profile sync starts, so a sync failure never turns
                // into an Error event.
                events.emit(AuthState.Success)

                // sync launches its own coroutine, so this call returns immediately.
                sync(offlineUser)
            } catch (e: Exception) {
                e.printStackTrace()
                events.emit(AuthState.Error(ErrorMessage.Text("Error")))
            }
        }
    }


    // Blocks on the profile sync, so it runs off the main thread.
    fun sync(user: User) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Exceptions here, including failures surfaced through the future, are only
                // printed, and no event is emitted.
                mobileUserManager.getProfileManager(user).syncOnline().get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
