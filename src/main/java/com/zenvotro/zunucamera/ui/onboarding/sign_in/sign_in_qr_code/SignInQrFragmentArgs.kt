/*
 * fromBundle builds the arguments from the qrString entry; a missing key or a stored null throws
 * IllegalArgumentException rather than giving arguments without a QR string.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code

import android.os.Bundle
import androidx.navigation.NavArgs

/** The QR string SignInVerifyOtpDirections.actionToSignInQrFragment hands to the QR screen. */
data class SignInQrFragmentArgs(val qrString: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignInQrFragmentArgs = SignInQrFragmentArgs(
            bundle.getString("qrString") ?: throw IllegalArgumentException("Required argument \"qrString\" is missing"))
    }
}
