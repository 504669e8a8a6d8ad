/*
 * fromBundle reads the isOnboarding flag from a navigation Bundle with true as the default,
 * matching the constructor, so a missing key behaves like a defaulted argument.
 */
package common

import android.os.Bundle
import androidx.navigation.NavArgs

/** ProtectRecoveryFragment's argument: whether it runs as an onboarding step (true when absent). */
data class ProtectRecoveryFragmentArgs(
  val isOnboarding: Boolean = true
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProtectRecoveryFragmentArgs {
      // Points the bundle at this class's class loader before the flag is read.
      bundle.setClassLoader(ProtectRecoveryFragmentArgs::class.java.classLoader)
      return ProtectRecoveryFragmentArgs(bundle.getBoolean("isOnboarding", true))
    }
  }
}
