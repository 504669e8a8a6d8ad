/*
 * Defines the two navigation actions out of the set-recovery screen. Each is a data class whose
 * arguments getter copies its fields into a new Bundle under the keys the destination expects, and
 * companion factories build them. Here isOnboarding defaults to true.
 */
package com.zenvotro.zunucamera.ui.onboarding.recovery.set_recovery

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenvotro.zunucamera.R

class SetRecoveryFragmentDirections private constructor() {
  data class ActionSetRecoveryFragmentToProtectRecoveryFragment(
    val isOnboarding: Boolean = true,
  ) : NavDirections {
    override val actionId: Int = R.id.action_setRecovery_to_protectRecoveryFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isOnboarding", this.isOnboarding)
        return result
      }
  }

  data class ActionSetRecoveryFragmentToSetupKeyProtectionFragment(
    val authCode: String? = null,
    val isReAuth: Boolean = false,
    val isOnboarding: Boolean = true,
    val isResetAccount: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_set_recovery_to_setup_key_protection

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null authCode is stored as a null value, so the key is present even when no code was
        // given.
        result.putString("authCode", this.authCode)
        result.putBoolean("isReAuth", this.isReAuth)
        result.putBoolean("isOnboarding", this.isOnboarding)
        result.putBoolean("isResetAccount", this.isResetAccount)
        return result
      }
  }

  companion object {
    fun toProtectRecoveryFragment(isOnboarding: Boolean = true): NavDirections =
        ActionSetRecoveryFragmentToProtectRecoveryFragment(isOnboarding)

    /**
     * The arguments are passed by position, so this parameter order must match the constructor's;
     * reordering one without the other would swap flags of the same type.
     */
    fun toSetupKeyProtectionFragment(
      authCode: String? = null,
      isReAuth: Boolean = false,
      isOnboarding: Boolean = true,
      isResetAccount: Boolean = false,
    ): NavDirections = ActionSetRecoveryFragmentToSetupKeyProtectionFragment(
        authCode, isReAuth, isOnboarding, isResetAccount)
  }
}
