/*
 * fromBundle reads the isOnboarding flag from a navigation Bundle with true as the default, the
 * same as the constructor's, so a missing key and a defaulted argument agree.
 */
package com.zenvotro.zunucamera.ui.onboarding.recovery.download_recovery

import android.os.Bundle
import androidx.navigation.NavArgs

/** DownloadRecoveryFragment's argument: whether it runs as an onboarding step (true when absent). */
data class DownloadRecoveryFragmentArgs(
  val isOnboarding: Boolean = true
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DownloadRecoveryFragmentArgs {
      // Points the bundle at this class's class loader before it is read.
      bundle.setClassLoader(DownloadRecoveryFragmentArgs::class.java.classLoader)
      return DownloadRecoveryFragmentArgs(bundle.getBoolean("isOnboarding", true))
    }
  }
}
