/*
 * Describes the move from the sign-in help screen to the sign-up success screen, carrying a title,
 * three flags and a SuccessRoute. Callers build it through actionToSignUpSuccess, and navigation
 * reads actionId and arguments from it. Each Bundle key is the name of the matching property.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.SuccessRoute

import java.io.Serializable

class SignInHelpDirections {
  data class ActionSignInHelpFragmentToSignUpSuccessFragment(
    public val title: String,
    public val isProfileRequired: Boolean = false,
    public val route: SuccessRoute = SuccessRoute.SUCCESS_TO_SET_UP_PROFILE,
    public val isSignUp: Boolean = false,
    public val isResetAccount: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_sign_in_help_fragment_to_sign_up_success_fragment

    /**
     * A new Bundle is built on each read, and every property is written, defaults included.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putBoolean("isProfileRequired", this.isProfileRequired)
        // The route is stored as Parcelable if SuccessRoute implements it, otherwise as
        // Serializable; if it is neither, no route key is written.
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

  /**
   * Returns the NavDirections interface, so callers see only actionId and arguments.
   */
  public companion object {
    public fun actionToSignUpSuccess(
      title: String,
      isProfileRequired: Boolean = false,
      route: SuccessRoute = SuccessRoute.SUCCESS_TO_SET_UP_PROFILE,
      isSignUp: Boolean = false,
      isResetAccount: Boolean = false,
    ): NavDirections = ActionSignInHelpFragmentToSignUpSuccessFragment(title, isProfileRequired, route, isSignUp,
        isResetAccount)
  }
}
