/*
 * Describes the move from the passkey request screen to the passkey entry screen. It hands over
 * one passkeyData string, stored under a key of the same name, and callers create it through
 * actionToEnterPasskey.
 */
package com.zenvotro.zunucamera.ui.onboarding.sign_in

import android.os.Bundle

import androidx.navigation.NavDirections

import com.zenvotro.zunucamera.R

class SignInRequestPasskeyDirections {
  data class ActionSignInRequestPasskeyFragmentToEnterPasskeyFragment(
    public val passkeyData: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_sign_in_request_passkey_fragment_to_enter_passkey_fragment

    /**
     * A new Bundle is built on each read.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("passkeyData", this.passkeyData)
        return result
      }
  }

  public companion object {
    public fun actionToEnterPasskey(passkeyData: String): NavDirections =
        ActionSignInRequestPasskeyFragmentToEnterPasskeyFragment(passkeyData)
  }
}
