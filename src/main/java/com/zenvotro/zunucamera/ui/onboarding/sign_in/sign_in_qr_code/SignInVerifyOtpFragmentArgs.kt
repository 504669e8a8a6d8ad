/*
 * fromBundle rebuilds the arguments from a navigation Bundle: inputType is required, and the three
 * optional strings default to the four-letter text "null", not a null reference, both in the
 * constructor and when read from the bundle.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code

import android.os.Bundle
import androidx.navigation.NavArgs
import com.zenvotro.zunucamera.domain.enums.InputType

/**
 * The arguments RequestOtpFragmentDirections.actionToVerifyOtpFragment hands to the OTP screen, read
 * under the same keys.
 */
data class SignInVerifyOtpFragmentArgs(
    val inputType: InputType,
    val emailId: String? = "null",
    val countryCode: String? = "null",
    val mobile: String? = "null"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignInVerifyOtpFragmentArgs {
            bundle.classLoader = SignInVerifyOtpFragmentArgs::class.java.classLoader
            // Read as a Serializable and cast; a missing key or null value ends in
            // IllegalArgumentException.
            val inputType = bundle.getSerializable("inputType") as InputType?
                ?: throw IllegalArgumentException("Required argument \"inputType\" is missing")
            // getString with a default returns that default both when the key is absent and when
            // it maps to null, so each field ends up as the text "null" in either case.
            return SignInVerifyOtpFragmentArgs(inputType, bundle.getString("emailId", "null"),
                bundle.getString("countryCode", "null"), bundle.getString("mobile", "null"))
        }
    }
}
