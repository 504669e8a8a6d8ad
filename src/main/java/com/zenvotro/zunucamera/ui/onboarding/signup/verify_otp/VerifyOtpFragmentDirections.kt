/*
 * Builds the navigation action from OTP verification to the success screen. It carries a title,
 * several flags and a SuccessRoute. The factory passes its arguments to a NavDirections data
 * class. That class creates its argument Bundle again on every access, using keys that match the
 * property names.
 */
package com.zenvotro.zunucamera.ui.onboarding.signup.verify_otp

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.SuccessRoute
import java.io.Serializable

object VerifyOtpFragmentDirections {
    /**
     * Only title has no default, so every caller must supply it; the other arguments fall back to
     * the defaults shown.
     */
    fun actionToSuccess(
        title: String,
        isProfileRequired: Boolean = false,
        route: SuccessRoute = SuccessRoute.SUCCESS_TO_SET_UP_PROFILE,
        isSignUp: Boolean = false,
        isResetAccount: Boolean = false
    ): NavDirections =
        ActionToSuccess(title, isProfileRequired, route, isSignUp, isResetAccount)

    data class ActionToSuccess(
        val title: String,
        val isProfileRequired: Boolean = false,
        val route: SuccessRoute = SuccessRoute.SUCCESS_TO_SET_UP_PROFILE,
        val isSignUp: Boolean = false,
        val isResetAccount: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_signUp_verify_otp_fragment_to_success_fragment

        override val arguments: Bundle get() = Bundle().apply {
            putString("title", title)
            putBoolean("isProfileRequired", isProfileRequired)
            // The route is stored as Parcelable or Serializable, whichever the enum type supports.
            if (Parcelable::class.java.isAssignableFrom(SuccessRoute::class.java)) {
                putParcelable("route", route as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SuccessRoute::class.java)) {
                putSerializable("route", route as Serializable)
            }
            putBoolean("isSignUp", isSignUp)
            putBoolean("isResetAccount", isResetAccount)
        }

        // Returns the same value as actionId.
        fun b(): Int = actionId

        override fun toString(): String =
            "ActionSignUpVerifyOtpFragmentToSuccessFragment(title=$title, isProfileRequired=$isProfileRequired" +
                ", route=$route, isSignUp=$isSignUp, isResetAccount=$isResetAccount)"
    }
}
