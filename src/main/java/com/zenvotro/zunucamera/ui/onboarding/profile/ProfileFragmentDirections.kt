/*
 * Builds the navigation actions that lead from the profile setup screen to the recovery and
 * success destinations. Each companion factory returns a data class that implements NavDirections
 * and pairs a fixed action id with an argument Bundle. The Bundle keys are the parameter names,
 * and parameters left unset fall back to the same defaults in both the factory and the class.
 */
package com.zenvotro.zunucamera.ui.onboarding.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.SuccessRoute
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated, so callers only use its nested
 * classes and companion factories.
 */
class ProfileFragmentDirections private constructor() {
  data class ActionSetUpProfileFragmentToSetRecoveryFragment(
    public val isOnboarding: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_setUpProfile_to_recovery

    /**
     * A new Bundle is built on each read, so changing a returned Bundle has no effect on this
     * object or on later reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isOnboarding", this.isOnboarding)
        return result
      }
  }

  data class ActionSetUpProfileFragmentToSuccessFragment(
    public val title: String,
    public val isProfileRequired: Boolean = false,
    public val route: SuccessRoute = SuccessRoute.SUCCESS_TO_SET_UP_PROFILE,
    public val isSignUp: Boolean = false,
    public val isResetAccount: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_setUpProfile_to_success

    /**
     * Every parameter is written under its own name, so the destination must read the same keys.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putBoolean("isProfileRequired", this.isProfileRequired)
        // The check runs on the SuccessRoute class at runtime. Parcelable is chosen if both
        // interfaces apply, and if neither applies, "route" is left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(SuccessRoute::class.java)) {
          result.putParcelable("route", this.route as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SuccessRoute::class.java)) {
          result.putSerializable("route", this.route as Serializable)
        }
        result.putBoolean("isSignUp", this.isSignUp)
        result.putBoolean("isResetAccount", this.isResetAccount)
        return result
      }
  }

  public companion object {
    public fun actionSetUpProfileToRecovery(isOnboarding: Boolean = true): NavDirections =
        ActionSetUpProfileFragmentToSetRecoveryFragment(isOnboarding)

    public fun actionSetUpProfileToSuccess(
      title: String,
      isProfileRequired: Boolean = false,
      route: SuccessRoute = SuccessRoute.SUCCESS_TO_SET_UP_PROFILE,
      isSignUp: Boolean = false,
      isResetAccount: Boolean = false,
    ): NavDirections = ActionSetUpProfileFragmentToSuccessFragment(title, isProfileRequired, route, isSignUp,
        isResetAccount)
  }
}
