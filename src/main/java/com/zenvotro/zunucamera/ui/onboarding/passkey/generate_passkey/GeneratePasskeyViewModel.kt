/*
 * Supplies the passkey screen with the signed-in user and their profile, and creates new passkey
 * data through the mobile user manager. The user/profile pair is read once when the view model is
 * built, and generatePasskeyData reuses that user.
 */
package com.zenvotro.zunucamera.ui.onboarding.passkey.generate_passkey

import androidx.lifecycle.ViewModel
import com.zenvotro.passwordless.auth.mobile.MobileUserManager
import com.zenvotro.passwordless.auth.profile.Profile
import com.zenvotro.passwordless.auth.user.User
import app.di.PasswordlessManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltViewModel
class GeneratePasskeyViewModel @Inject constructor(
    private val mobileUserManager: MobileUserManager,
    private val passwordlessManager: PasswordlessManager
) : ViewModel() {

    val userProfile: Pair<User?, Profile?> = passwordlessManager.user.let { user ->
        Pair(
            user,
            mobileUserManager.getProfile(user?.userId())
        )
    }

    suspend fun generatePasskeyData() = withContext(Dispatchers.Default) {
        try {
            val key = UUID.randomUUID().toString()

            // Keeps the first 13 characters of a random UUID string: the first two
            // hyphen-separated groups, that is 8 hex digits, a hyphen and 4 hex digits.
            val passkey = key.take(13)
            val passkeyData = mobileUserManager.createPasskeyData(
                userProfile.first,
                passkey
            )

            return@withContext Pair(passkey, passkeyData)
        } catch (e: Exception) {
            // Any exception during generation becomes null, which the fragment reports with an
            // error snackbar.
            return@withContext null
        }

    }
}
