/*
 * Callers implement both methods, and which one runs tells failure from success; only the success
 * path receives a BiometricPrompt result.
 */
package app.biometric

import androidx.biometric.BiometricPrompt

/**
 * Receives the outcome of [BiometricHelper.authenticate]: the error code and its message, or the
 * result of a successful authentication.
 */
interface BiometricAuthCallback {
    fun onAuthenticationError(errorCode: Int, errorMessage: String)

    fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult)
}
