/*
 * Builds the navigation action from the recovery download screen to profile setup, carrying the
 * onboarding flag as a Bundle argument.
 */
package com.zenvotro.zunucamera.ui.onboarding.recovery.download_recovery

import android.os.Bundle
import androidx.navigation.NavDirections

class DownloadRecoveryFragmentDirections private constructor() {
    data class ActionDownloadRecoveryFragmentToSetUpProfileFragment(
        val isOnboarding: Boolean = true,
    ) : NavDirections {
        override val actionId: Int = com.zenvotro.zunucamera.R.id.action_downloadRecoveryFragment_to_setUpProfileFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The key must match the argument name the destination reads, or the flag is lost.
                result.putBoolean("isOnboarding", this.isOnboarding)
                return result
            }
    }


    companion object {
        /**
         * Omitting the argument sends true, meaning the onboarding flow.
         */
        fun actionToSetUpProfile(isOnboarding: Boolean = true): NavDirections =
            ActionDownloadRecoveryFragmentToSetUpProfileFragment(isOnboarding)

    }
}
