/*
 * Builds the navigation request that takes contact details from the OTP request screen to the OTP
 * verification screen. Callers use only createAction, which wraps an email, an input type, a
 * country code and a mobile number in a private NavDirections value. The navigation library then
 * reads its actionId and its arguments Bundle.
 */
package com.zenvotro.zunucamera.ui.onboarding.signup.request_otp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zenvotro.zunucamera.R
import com.zenvotro.zunucamera.domain.enums.InputType
import java.io.Serializable

class RequestOtpFragmentDirections private constructor() {
  private data class ActionToVerifyOtp(
    val emailId: String? = "null",
    val inputType: InputType = InputType.EMAIL,
    val countryCode: String? = "null",
    val mobile: String? = "null",
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_verify_otp

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("emailId", this.emailId)
        // The input type is stored by whichever of the two interfaces its class implements,
        // checked at runtime. If it implements neither, no "inputType" key is written.
        if (Parcelable::class.java.isAssignableFrom(InputType::class.java)) {
          result.putParcelable("inputType", this.inputType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InputType::class.java)) {
          result.putSerializable("inputType", this.inputType as Serializable)
        }
        result.putString("countryCode", this.countryCode)
        result.putString("mobile", this.mobile)
        return result
      }

    override fun toString(): String =
      "ActionSignUpRequestOtpFragmentToSignUpVerifyOtpFragment(emailId=$emailId, inputType=$inputType, countryCode=$countryCode, mobile=$mobile)"
  }

  public companion object {
    public fun createAction(
      emailId: String? = "null",
      inputType: InputType = InputType.EMAIL,
      countryCode: String? = "null",
      mobile: String? = "null",
    ): NavDirections =
        ActionToVerifyOtp(emailId, inputType, countryCode, mobile)
  }
}
