package com.zenvotro.zunucamera.ui.onboarding.signup.success

import X2.K_2
import android.os.Bundle
import com.zenvotro.zunucamera.R

/**
 * Each factory's defaults match its data class defaults, so calling it with no arguments gives the
 * same action as the bare constructor.
 */
object SuccessFragmentDirections {
    fun actionToSetUpProfile(isOnboarding: Boolean = true): K_2 =
        ActionToSetUpProfile(isOnboarding)

    fun actionToSetupKeyProtection(
        authCode: String? = null,
        isReAuth: Boolean = false,
        isOnboarding: Boolean = true,
        isResetAccount: Boolean = false
    ): K_2 = ActionToSetupKeyProtection(authCode, isReAuth, isOnboarding, isResetAccount)

    data class ActionToSetUpProfile(
        val isOnboarding: Boolean = true
    ) : K_2 {
        val actionId: Int = R.id.action_success_fragment_to_set_up_profile_fragment

        // Bundle keys are string literals that must match the argument names the destination
        // reads. Renaming a property does not rename its key.
        override fun a(): Bundle = Bundle().apply {
            putBoolean("isOnboarding", isOnboarding)
        }

        override fun b(): Int = actionId

        override fun toString(): String =
            "ActionSuccessFragmentToSetUpProfileFragment(isOnboarding=$isOnboarding)"
    }

    data class ActionToSetupKeyProtection(
        val authCode: String? = null,
        val isReAuth: Boolean = false,
        val isOnboarding: Boolean = true,
        val isResetAccount: Boolean = false,
    ) : K_2 {
        val actionId: Int = R.id.action_success_fragment_to_setup_key_protection_fragment

        override fun a(): Bundle = Bundle().apply {
            // A null authCode is still written, so the "authCode" key is present even when it has
            // no value.
            putString("authCode", authCode)
            putBoolean("isReAuth", isReAuth)
            putBoolean("isOnboarding", isOnboarding)
            putBoolean("isResetAccount", isResetAccount)
        }

        override fun b(): Int = actionId

        override fun toString(): String =
            "ActionSuccessFragmentToSetupKeyProtectionFragment(authCode=$authCode, isReAuth=$isReAuth" +
                ", isOnboarding=$isOnboarding, isResetAccount=$isResetAccount)"
    }
}
