/*
 * Builds the navigation requests for each action that leaves the settings screen. The constructor
 * and the argument-carrying classes are private, so callers can only get a request through the
 * companion's factory functions, which return it as a plain NavDirections. Each request pairs a
 * destination action id with a Bundle of arguments under fixed string keys that the target screen
 * reads.
 */
package com.zenvotro.zunucamera.ui.settings

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenvotro.zunucamera.R

class SettingsFragmentDirections private constructor() {
  /**
   * isOnboarding has no default here, so every caller of regenerateRecovery must choose it.
   */
  private data class ActionSettingsFragment2ToRegenerateRecoveryFragment(
    public val isOnboarding: Boolean,
    public val createdOn: String? = "null",
  ) : NavDirections {
    public override val actionId: Int = R.id.action_settingsFragment2_to_regenerateRecoveryFragment

    /**
     * The getter builds a fresh Bundle on every read, so changing a returned Bundle does not
     * change this object or later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The default createdOn is the four-letter text "null", which is stored as a string; only
        // an explicit null argument stores a real null under the key.
        result.putString("createdOn", this.createdOn)
        result.putBoolean("isOnboarding", this.isOnboarding)
        return result
      }
  }

  private data class ActionSettingsFragment2ToSetRecoveryFragment(
    public val isOnboarding: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_settingsFragment2_to_setRecoveryFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isOnboarding", this.isOnboarding)
        return result
      }
  }

  /**
   * Unlike setRecovery, which defaults isOnboarding to false, this action defaults it to true.
   */
  private data class ActionSettingsFragment2ToSetUpProfileFragment(
    public val isOnboarding: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_settingsFragment2_to_setUpProfileFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isOnboarding", this.isOnboarding)
        return result
      }
  }

  public companion object {
    /**
     * These actions carry only an action id and no arguments.
     */
    public fun noArgAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment2_to_noArgAction)

    public fun noArgAlternateAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment2_to_noArgAlternateAction)

    public fun noArgThirdAction(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingsFragment2_to_noArgThirdAction)

    public fun regenerateRecovery(isOnboarding: Boolean, createdOn: String? = "null"): NavDirections
        = ActionSettingsFragment2ToRegenerateRecoveryFragment(isOnboarding, createdOn)

    public fun setRecovery(isOnboarding: Boolean = false): NavDirections =
        ActionSettingsFragment2ToSetRecoveryFragment(isOnboarding)

    public fun setUpProfile(isOnboarding: Boolean = true): NavDirections =
        ActionSettingsFragment2ToSetUpProfileFragment(isOnboarding)
  }
}
