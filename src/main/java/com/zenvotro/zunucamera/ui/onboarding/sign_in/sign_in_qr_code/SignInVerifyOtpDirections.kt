/*
 * Provides the single navigation action from OTP verification to the QR sign-in screen. It passes
 * the required QR text as the "qrString" entry of a new Bundle built on each arguments read, and
 * the receiving screen must read that same key.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in.sign_in_qr_code

import androidx.navigation.NavDirections
import android.os.Bundle
import com.zenvotro.zunucamera.R

class SignInVerifyOtpDirections private constructor() {
  data class ActionSignInVerifyOtpFragmentToSignInQrFragment(
    public val qrString: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_toSignInQrFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("qrString", this.qrString)
        return result
      }
  }

  public companion object {
    public fun actionToSignInQrFragment(qrString: String): NavDirections =
        ActionSignInVerifyOtpFragmentToSignInQrFragment(qrString)
  }
}
