/*
 * Logs the user out, then replaces the whole activity task with onboarding. Logout is awaited
 * first, so navigation only happens after that suspend call returns.
 */
package com.zenvotro.zunucamera.ui.settings

import android.content.Intent
import com.zenvotro.zunucamera.ui.onboarding.OnboardingActivity
import kotlinx.coroutines.CoroutineScope

class LogoutRestarter internal constructor(private val fragment: SettingsFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.logout()
        val intent = Intent(fragment.requireActivity(), OnboardingActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the current task, so onboarding becomes its
        // root and Back cannot return to settings.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        fragment.startActivity(intent)
        // Finishing explicitly makes sure the settings activity is gone even if the launch flags
        // leave it.
        fragment.requireActivity().finish()
    }
}
