/*
 * fromBundle maps a navigation Bundle onto the two flags, using for each one the same default as
 * the constructor when its key is absent.
 */
package common

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * SetupKeyProtectionFragment's arguments: whether the account was just reset ("isResetAccount", as
 * the directions write it) and whether the secure-mail step follows the back-up (true when absent).
 */
data class SetupKeyProtectionArgs(
  val isReset: Boolean = false,
  val showSecureMail: Boolean = true,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SetupKeyProtectionArgs {
      bundle.setClassLoader(SetupKeyProtectionArgs::class.java.classLoader)
      // The bundle key is isResetAccount while the field is isReset, so writers of the bundle must
      // use that key; a missing key gives false for reset and true for showSecureMail.
      return SetupKeyProtectionArgs(bundle.getBoolean("isResetAccount", false), bundle.getBoolean("showSecureMail", true))
    }
  }
}
