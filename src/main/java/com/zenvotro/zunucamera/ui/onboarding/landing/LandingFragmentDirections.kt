/*
 * Builds the navigation directions for every route out of the landing screen. The set-recovery
 * route carries a Boolean argument packed into a Bundle under "isOnboarding". Every other route
 * wraps only an action id. The constructor is private, so callers get directions only through the
 * companion factories.
 */
package com.zenvotro.zunucamera.ui.onboarding.landing

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class LandingFragmentDirections private constructor() {
  data class ActionLandingFragmentToSetRecoveryFragment(
    val isOnboarding: Boolean = true
  ) : NavDirections {
    override val actionId: Int = com.zenvotro.zunucamera.R.id.action_landingFragment_to_setRecoveryFragment
  
    /**
     * A new Bundle is built on each read. The "isOnboarding" key has to match the name the
     * receiving destination reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isOnboarding", this.isOnboarding)
        return result
      }
  }

  companion object {
    fun actionToSignUp(): NavDirections = ActionOnlyNavDirections(com.zenvotro.zunucamera.R.id.action_landingFragment_to_signUpFragment)

    /**
     * The default of true mirrors the data class default, so omitting the argument gives the same
     * result either way.
     */
    fun actionToSetRecovery(isOnboarding: Boolean = true): NavDirections =
        ActionLandingFragmentToSetRecoveryFragment(isOnboarding)

    fun actionToHome(): NavDirections = 
        ActionOnlyNavDirections(com.zenvotro.zunucamera.R.id.action_landingFragment_to_homeFragment)

    fun actionToSignIn(): NavDirections = 
        ActionOnlyNavDirections(com.zenvotro.zunucamera.R.id.action_landingFragment_to_signInFragment)

    fun actionToRecovery(): NavDirections = 
        ActionOnlyNavDirections(com.zenvotro.zunucamera.R.id.action_landingFragment_to_recoveryFragment)

    fun actionToSelectAccount(): NavDirections =
        ActionOnlyNavDirections(com.zenvotro.zunucamera.R.id.action_landingFragment_to_selectAccount)
  }
}
