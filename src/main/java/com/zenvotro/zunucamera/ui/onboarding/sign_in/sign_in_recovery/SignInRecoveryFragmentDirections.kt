/*
 * Builds the navigation action from the sign-in recovery screen to the success screen, carrying a
 * title, three flags and a route as arguments. The companion factory creates the data class, whose
 * arguments getter builds a fresh Bundle on each read and keys every value by its parameter name.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_recovery

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.SuccessRoute
import java.io.Serializable

class SignInRecoveryFragmentDirections {
  public data class ActionSignInRecoveryFragmentToSuccessFragment(
    public val title: String,
    public val isProfileRequired: Boolean = false,
    public val route: SuccessRoute = SuccessRoute.SUCCESS_TO_SET_UP_PROFILE,
    public val isSignUp: Boolean = false,
    public val isResetAccount: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_signInRecoveryFragment_to_successFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putBoolean("isProfileRequired", this.isProfileRequired)
        // The route's type is checked at run time, Parcelable first and then Serializable; if
        // SuccessRoute is neither, the route key is left out of the bundle.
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
    /**
     * Uses the same defaults as the constructor, so only title must be given.
     */
    public fun toSuccessFragment(
      title: String,
      isProfileRequired: Boolean = false,
      route: SuccessRoute = SuccessRoute.SUCCESS_TO_SET_UP_PROFILE,
      isSignUp: Boolean = false,
      isResetAccount: Boolean = false
    ): NavDirections =
        ActionSignInRecoveryFragmentToSuccessFragment(title, isProfileRequired, route, isSignUp,
            isResetAccount)
  }
}
