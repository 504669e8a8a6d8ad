/*
 * Builds the navigation action from the regenerate screen to the protect-recovery screen, packing
 * the isOnboarding flag into a Bundle; the flag defaults to false when it is not given.
 */
package com.zenvotro.zunucamera.ui.onboarding.recovery.regenerate_recovery

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zenvotro.zunucamera.R

class RegenerateRecoveryFragmentDirections private constructor() {
  data class ActionRegenerateRecoveryFragmentToProtectRecoveryFragment(
    val isOnboarding: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_regenerate_to_protectRecoveryFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must match the argument name the destination reads, or the flag is lost.
        result.putBoolean("isOnboarding", this.isOnboarding)
        return result
      }
  }

  companion object {
    fun createToProtectRecoveryFragment(isOnboarding: Boolean = false): NavDirections =
        ActionRegenerateRecoveryFragmentToProtectRecoveryFragment(isOnboarding)
  }
}
