/*
 * Reads the OTP screen's arguments from a Bundle; absent strings come back null, and an absent
 * input type falls back to EMAIL.
 */
package otp

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zenvotro.zunucamera.domain.enums.InputType

/**
 * SignUpVerifyOtpFragment's arguments, under the keys RequestOtpFragmentDirections writes: the
 * e-mail, or the phone number and its country code, and which of them was typed.
 */
data class SignUpVerifyOtpArgs(
  val inputIdentifier: String?,
  val inputType: InputType,
  val countryCode: String?,
  val phoneNumWithoutCountryCode: String?,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SignUpVerifyOtpArgs {
      // Set before getSerializable so the bundle can resolve the InputType enum class when it
      // unparcels.
      bundle.setClassLoader(SignUpVerifyOtpArgs::class.java.classLoader)
      @Suppress("DEPRECATION")
      val inputType = bundle.getSerializable("inputType") as InputType? ?: InputType.EMAIL
      // Keys differ from property names: emailId fills inputIdentifier and mobile fills
      // phoneNumWithoutCountryCode.
      return SignUpVerifyOtpArgs(bundle.getString("emailId"), inputType, bundle.getString("countryCode"),
          bundle.getString("mobile"))
    }
  }
}
