package com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey

import androidx.lifecycle.ViewModel
import com.zenvotro.passwordless.auth.mobile.MobileUserManager
import com.zenvotro.passwordless.auth.profile.Profile
import com.zenvotro.passwordless.auth.user.User
import helpers.PasswordlessManager
import app.viewmodel.b_2
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import yd.J_2

@b_2
class GeneratePasskeyViewModel @Inject constructor(
    private val mobileUserManager: MobileUserManager,
    private val passwordlessManager: PasswordlessManager
) : ViewModel() {

    /**
     * Evaluated once at construction. With no user, getProfile is called with null.
     */
    val userProfile: Pair<User?, Profile?> = passwordlessManager.user.let { user ->
        Pair(
            user,
            mobileUserManager.getProfile(user?.userId())
        )
    }

    /**
     * Runs off the main thread. Any exception yields null instead of propagating.
     */
    suspend fun generatePasskeyData() = withContext(Dispatchers.Default) {
        try {
            val key = UUID.randomUUID().toString()

            // Derived from a fresh random UUID, so each call gives a different passkey.
            val passkey = J_2.Z8(key, 13)
            val passkeyData = mobileUserManager.createPasskeyData(
                userProfile.first,
                passkey
            )

            // The fragment reads first as the passkey and second as the data.
            return@withContext Pair(passkey, passkeyData)
        } catch (e: Exception) {
            return@withContext null
        }

    }
}
