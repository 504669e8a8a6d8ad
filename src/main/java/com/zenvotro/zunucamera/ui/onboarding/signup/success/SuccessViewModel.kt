/*
 * Fetches the profile of the current passwordless user for the success screen. A missing user
 * passes a null id to MobileUserManager, and the returned profile may be null.
 */
package com.zenvotro.zunucamera.ui.onboarding.signup.success

import androidx.lifecycle.ViewModel
import app.di.PasswordlessManager
import com.zenvotro.passwordless.auth.mobile.MobileUserManager
import com.zenvotro.passwordless.auth.profile.Profile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SuccessViewModel @Inject internal constructor(
    private val mobileUserManager: MobileUserManager,
    private val passwordlessManager: PasswordlessManager
): ViewModel() {

    fun getProfile(): Profile? {
        return mobileUserManager.getProfile(passwordlessManager.user?.userId())
    }
}
