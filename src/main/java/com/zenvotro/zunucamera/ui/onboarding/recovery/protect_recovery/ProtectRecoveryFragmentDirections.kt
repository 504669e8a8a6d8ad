/*
 * Builds the navigation action from the protect-recovery screen to the download-recovery screen.
 * The action carries one boolean, isOnboarding, which defaults to true when the caller omits it.
 */
package com.zenvotro.zunucamera.ui.onboarding.recovery.protect_recovery

import android.os.Bundle

import androidx.navigation.NavDirections

import com.zenvotro.zunucamera.R

class ProtectRecoveryFragmentDirections private constructor() {
  private data class ActionProtectRecoveryFragmentToDownloadRecoveryFragment(
    val isOnboarding: Boolean = true
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_protectRecoveryFragment_to_downloadRecoveryFragment

    /**
     * Builds a new Bundle on each access, storing the flag under the key "isOnboarding".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isOnboarding", this.isOnboarding)
        return result
      }
  }

  companion object {
    public fun actionProtectRecoveryFragmentToDownloadRecoveryFragment(isOnboarding: Boolean =
        true):
        NavDirections = ActionProtectRecoveryFragmentToDownloadRecoveryFragment(isOnboarding)
  }
}
