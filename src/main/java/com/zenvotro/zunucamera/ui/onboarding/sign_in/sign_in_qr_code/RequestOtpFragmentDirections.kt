/*
 * Builds the navigation actions that leave the OTP request screen: one to OTP verification,
 * carrying the input type and email or phone details, and one to the migrate screen, carrying an
 * email. Each action is a data class whose arguments getter packs its fields into a fresh Bundle
 * under fixed keys, and the destination must read those same key names. The companion factories
 * build the actions with the same defaults.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.InputType
import java.io.Serializable

class RequestOtpFragmentDirections private constructor() {
  /**
   * Omitted contact fields default to the four-character text "null", not a null reference, so the
   * Bundle then holds that string.
   */
  data class ActionSignInRequestOtpFragmentToSignInVerifyOtpFragment(
    val inputType: InputType,
    val emailId: String? = "null",
    val countryCode: String? = "null",
    val mobile: String? = "null"
  ) : NavDirections {
    public override val actionId: Int = R.id.action_toVerifyOTPFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("emailId", this.emailId)
        // The storage type is chosen at runtime from InputType's class. A Parcelable type is
        // stored as Parcelable; otherwise an enum, which is always Serializable, or any other
        // Serializable type is stored as Serializable.
        if (Parcelable::class.java.isAssignableFrom(InputType::class.java)) {
          result.putParcelable("inputType", this.inputType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InputType::class.java)) {
          result.putSerializable("inputType", this.inputType as Serializable)
        } else {
          // This exception is thrown on every read of arguments, not when the action is built.
          throw UnsupportedOperationException(InputType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("countryCode", this.countryCode)
        result.putString("mobile", this.mobile)
        return result
      }
  }

  data class ActionSignInRequestOtpFragmentToMigrateFragment(
    public val emailId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_toMigrateFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("emailId", this.emailId)
        return result
      }
  }

  public companion object {
    public fun actionToVerifyOtpFragment(
      inputType: InputType,
      emailId: String? = "null",
      countryCode: String? = "null",
      mobile: String? = "null"
    ): NavDirections = ActionSignInRequestOtpFragmentToSignInVerifyOtpFragment(inputType, emailId, countryCode, mobile)

    public fun actionToMigrateFragment(emailId: String): NavDirections =
        ActionSignInRequestOtpFragmentToMigrateFragment(emailId)
  }
}
