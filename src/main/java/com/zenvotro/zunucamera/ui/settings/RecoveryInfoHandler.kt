/*
 * Passes recovery info, which may be null, straight to the settings fragment to show it.
 */
package com.zenvotro.zunucamera.ui.settings

import com.zenvotro.zunucamera.domain.model.RecoveryInfo

class RecoveryInfoHandler internal constructor(private val fragment: SettingsFragment) {
    suspend operator fun invoke(recoveryInfo: RecoveryInfo?) {
        fragment.showRecoveryInfo(recoveryInfo);
    }
}
