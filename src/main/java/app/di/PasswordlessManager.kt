package app.di

import kotlinx.coroutines.Dispatchers
import com.zenvotro.passwordless.auth.mobile.MobileUserManager
import com.zenvotro.passwordless.auth.mobile.signin.SignInSession
import com.zenvotro.passwordless.auth.profile.Profile
import com.zenvotro.passwordless.auth.user.User
import kotlinx.coroutines.withContext

class PasswordlessManager(
    private val mobileUserManager: MobileUserManager
) {
    /**
     * The user is only changed through updateUser.
     */
    var user: User? = null
        private set

    private var signInSession: SignInSession? = null


    suspend fun deleteAccountLocally(user: User) {
        withContext(Dispatchers.IO) {
            mobileUserManager.deleteLocally(user)
        }
    }

    /**
     * A stored user takes precedence over the sign-in session's verify token. This returns null
     * when neither has been set.
     */
    fun getApiKey(): String? {
        return when {
            user == null && signInSession == null -> {
                null
            }
            user != null -> {
                // The !! is needed because a mutable property cannot be smart-cast after the null
                // check.
                user!!.apiKey()
            }
            else -> {
                signInSession?.geVerifyResponse()
                    ?.token
            }
        }
    }

    suspend fun getUserProfile(publicUid: String): Profile {
        return withContext(Dispatchers.IO) {
            mobileUserManager.getProfile(publicUid)
        }
    }

    /**
     * Any exception while reading the profile yields null instead of propagating.
     */
    fun fetchProfile(): Profile? {
        var profile: Profile? = null
        try {
            profile = mobileUserManager.getProfileManager(user).profile
        } catch (e: java.lang.Exception) {
            // Profile is unavailable; null is returned
        }
        return profile
    }

    fun updateUser(user: User) {
        this.user = user
    }

    fun updateSignInSession(signInSession: SignInSession) {
        this.signInSession = signInSession
    }

}
