/*
 * Reads isOnboarding from the bundle, falling back to true, the same default the constructor
 * gives.
 */
package setrecovery

import android.os.Bundle
import androidx.navigation.NavArgs

/** SetRecoveryFragment's argument: whether it runs as an onboarding step (true when absent). */
data class SetRecoveryFragmentArgs(
  val isOnboarding: Boolean = true
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SetRecoveryFragmentArgs {
      bundle.setClassLoader(SetRecoveryFragmentArgs::class.java.classLoader)
      // An absent key gives true, so only an explicit false marks a run that is not onboarding.
      return SetRecoveryFragmentArgs(bundle.getBoolean("isOnboarding", true))
    }
  }
}
