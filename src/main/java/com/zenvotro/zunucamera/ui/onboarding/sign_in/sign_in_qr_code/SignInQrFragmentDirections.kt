/*
 * Defines two navigation actions out of the QR sign-in screen. One goes to recovery with an
 * onboarding flag that defaults to true. The other goes to a success screen with a title, flags
 * and a SuccessRoute. Each arguments getter writes a new Bundle on every read, keyed by property
 * name. The companion functions wrap the constructors and repeat their defaults.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.SuccessRoute
import java.io.Serializable

class SignInQrFragmentDirections private constructor() {
  data class ActionSignInQrFragmentToSignInRecoveryFragment(
    val isOnboarding: Boolean = true
  ) : NavDirections {
    public override val actionId: Int = R.id.action_toSignInRecoveryFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isOnboarding", this.isOnboarding)
        return result
      }
  }

  /**
   * Only title is required; every other argument has a default that the companion factory repeats,
   * so both ways of building the action give the same Bundle.
   */
  data class ActionSignInQrFragmentToSuccessFragment(
    public val title: String,
    public val isProfileRequired: Boolean = false,
    public val route: SuccessRoute = SuccessRoute.SUCCESS_TO_SET_UP_PROFILE,
    public val isSignUp: Boolean = false,
    public val isResetAccount: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_toSuccessFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putBoolean("isProfileRequired", this.isProfileRequired)
        // There is no fallback branch here: if SuccessRoute is neither Parcelable nor
        // Serializable, no "route" entry is written and nothing is thrown.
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
    public fun actionToRecoveryFragment(isOnboarding: Boolean = true): NavDirections =
        ActionSignInQrFragmentToSignInRecoveryFragment(isOnboarding)

    public fun actionToSuccessFragment(
      title: String,
      isProfileRequired: Boolean = false,
      route: SuccessRoute = SuccessRoute.SUCCESS_TO_SET_UP_PROFILE,
      isSignUp: Boolean = false,
      isResetAccount: Boolean = false,
    ): NavDirections = ActionSignInQrFragmentToSuccessFragment(title, isProfileRequired, route, isSignUp,
        isResetAccount)
  }
}
