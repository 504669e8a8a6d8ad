/*
 * Backs the profile setup screen. It reads the signed-in user's profile, checks connectivity, and
 * saves a new profile before pushing it online. updateUserProfile reports its progress as Loading
 * followed by either Success or Error on a shared event stream. Events are not replayed, so the
 * screen has to be collecting before it calls the update or it will miss them.
 */
package com.zenvotro.zunucamera.ui.onboarding.profile

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.PasswordlessManager
import app.common.ErrorMessage
import com.zenvotro.passwordless.auth.mobile.MobileUserManager
import com.zenvotro.passwordless.auth.profile.Profile
import com.zenvotro.passwordless.auth.profile.ProfileImpl
import com.zenvotro.zunucamera.R
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import events.ProfileEvent
import javax.inject.Inject

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val userManager: MobileUserManager,
    private val passwordlessManager: PasswordlessManager,
    private val connectivityManager: ConnectivityManager,
) : ViewModel() {

    /**
     * With no replay and no extra buffer, emit suspends until every current collector takes the
     * event. If nothing is collecting, the event is dropped.
     */
    private val mutableEvents: MutableSharedFlow<ProfileEvent> = MutableSharedFlow(
        replay = 0, extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )
    val events = mutableEvents.asSharedFlow()
    /**
     * Returns null when there is no current user. Otherwise it looks up that user's profile by id
     * on the IO dispatcher.
     */
    suspend fun getUserProfile(): Profile? {
        return withContext(Dispatchers.IO) {
            passwordlessManager.user?.let { user ->
                userManager.getProfile(user.userId())
            }
        }
    }

    /**
     * Returns true only if there is an active network and its capabilities include internet
     * access. Any missing step along the way returns false.
     */
    fun isNetworkAvailable(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Calling get() holds the IO thread until the sync result arrives. Any exception is only
     * printed, so callers cannot tell whether the sync succeeded.
     */
    suspend fun syncProfile() {
        withContext(Dispatchers.IO) {
            try {
                val user = passwordlessManager.user
                userManager.getProfileManager(user).syncOnline().get()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * lastName defaults to an empty string, while the image bytes have no default and must always
     * be supplied.
     */
    fun updateUserProfile(firstName: String, lastName: String = "", profileImage: ByteArray) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableEvents.emit(ProfileEvent.Loading)
            try {
                val profile = ProfileImpl(
                    firstName,
                    lastName,
                    profileImage,
                )
                val user = passwordlessManager.user
                userManager.getProfileManager(user).upsert(profile).get()
                // syncProfile catches its own errors, so Success follows even if the online sync
                // fails. Only failures in building or upserting the profile reach the catch block
                // below.
                syncProfile()
                mutableEvents.emit(ProfileEvent.Success)

            } catch (e: Exception) {
                e.printStackTrace()
                // Every failure is reported with the same generic message resource, whatever the
                // cause.
                mutableEvents.emit(ProfileEvent.Error(ErrorMessage.Resource(R.string.error_something_went_wrong)))
            }
        }
    }

}
