/*
 * Builds the navigation actions that leave the success screen, leading either to profile setup or
 * to key protection setup. Each factory function passes its arguments to a data class that
 * implements NavDirections. The class's actionId picks the navigation graph action, and its
 * arguments getter packs the properties into a Bundle under keys named after them. The destination
 * screen must read the same keys.
 */
package com.zenvotro.zunucamera.ui.onboarding.signup.success

import androidx.navigation.NavDirections
import android.os.Bundle
import com.zenvotro.zunucamera.R

object SuccessFragmentDirections {
    fun actionToSetUpProfile(isOnboarding: Boolean = true): NavDirections =
        ActionToSetUpProfile(isOnboarding)

    fun actionToSetupKeyProtection(
        authCode: String? = null,
        isReAuth: Boolean = false,
        isOnboarding: Boolean = true,
        isResetAccount: Boolean = false
    ): NavDirections = ActionToSetupKeyProtection(authCode, isReAuth, isOnboarding, isResetAccount)

    data class ActionToSetUpProfile(
        val isOnboarding: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_success_fragment_to_set_up_profile_fragment

        // A new Bundle is built on every read, so changes made to a Bundle that was returned
        // earlier do not affect later reads.
        override val arguments: Bundle get() = Bundle().apply {
            putBoolean("isOnboarding", isOnboarding)
        }

        // Returns the same value as actionId.
        fun b(): Int = actionId

        override fun toString(): String =
            "ActionSuccessFragmentToSetUpProfileFragment(isOnboarding=$isOnboarding)"
    }

    data class ActionToSetupKeyProtection(
        val authCode: String? = null,
        val isReAuth: Boolean = false,
        val isOnboarding: Boolean = true,
        val isResetAccount: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_success_fragment_to_setup_key_protection_fragment

        override val arguments: Bundle get() = Bundle().apply {
            // A null authCode is still stored under its key, so the receiver finds the key present
            // with a null value.
            putString("authCode", authCode)
            putBoolean("isReAuth", isReAuth)
            putBoolean("isOnboarding", isOnboarding)
            putBoolean("isResetAccount", isResetAccount)
        }

        fun b(): Int = actionId

        override fun toString(): String =
            "ActionSuccessFragmentToSetupKeyProtectionFragment(authCode=$authCode, isReAuth=$isReAuth" +
                ", isOnboarding=$isOnboarding, isResetAccount=$isResetAccount)"
    }
}
