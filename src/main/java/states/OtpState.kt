/*
 * Loading and Success are singletons; Error is a plain class, so two Errors compare by identity,
 * not by message.
 */
package states

import app.common.ErrorMessage

/** The outcome of checking a one-time code, as the OTP screens show it. */
sealed class OtpState {
    data object Loading : OtpState()
    data object Success : OtpState()
    class Error(val errorMessage: ErrorMessage) : OtpState()
}
