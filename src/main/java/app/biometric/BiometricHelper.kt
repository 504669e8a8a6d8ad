package app.biometric

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat

/**
 * Helper object for biometric authentication operations
 */
object BiometricHelper {
    
    /**
     * Check if biometric authentication is available
     * @return the availability result code; 0 when authentication can be used
     */
    fun canAuthenticate(context: Context): Int {
        val biometricManager = BiometricManager.from(context)
        return biometricManager.canAuthenticate()
    }
    
    /**
     * Check if biometric authentication is available and ready to use
     */
    fun isAvailable(context: Context): Boolean {
        // Only result code 0 counts as available; every other code returns false.
        return canAuthenticate(context) == 0
    }
    
    /**
     * Create a BiometricPrompt instance for the given fragment
     * 
     * @param fragment The parent fragment
     * @param listener Callback for authentication results
     * @return Configured BiometricPrompt
     */
    fun createBiometricPrompt(
        fragment: Fragment,
        listener: app.biometric.BiometricAuthCallback
    ): BiometricPrompt {
        // requireContext throws IllegalStateException if the fragment is not attached.
        val executor = ContextCompat.getMainExecutor(fragment.requireContext())
        val callback = BiometricAuthCallback(listener)
        
        return BiometricPrompt(fragment, executor, callback)
    }
    
    /**
     * Build the prompt info
     * 
     * @param title Dialog title
     * @param allowDeviceCredential Whether to allow device credential fallback;
     *        otherwise a "Cancel" button is shown
     * @return Configured PromptInfo
     */
    fun buildPromptInfo(
        title: String,
        allowDeviceCredential: Boolean
    ): BiometricPrompt.PromptInfo {
        val builder = BiometricPrompt.PromptInfo.Builder()
        builder.setTitle(title)
        
        // The branches are exclusive: f is set only when device credential is allowed, and d gets
        // the cancel text only when it is not.
        if (allowDeviceCredential) {
            builder.setDeviceCredentialAllowed(true)
        } else {
            // The literal is not a localized resource.
            builder.setNegativeButtonText("Cancel")
        }
        
        return builder.build()
    }
    
    /**
     * Authenticate with biometrics
     * 
     * @param title Dialog title
     * @param activity The parent fragment
     * @param listener Callback for authentication results
     * @param cryptoObject Optional crypto object for secure authentication
     * @param allowDeviceCredential Whether to allow device credential fallback
     */
    fun authenticate(
        title: String = "Authenticate to Sign-In",
        activity: Fragment,
        listener: app.biometric.BiometricAuthCallback,
        cryptoObject: BiometricPrompt.CryptoObject? = null,
        allowDeviceCredential: Boolean = false
    ) {
        val promptInfo = buildPromptInfo(title, allowDeviceCredential)
        // Each call builds a new prompt and callback.
        val biometricPrompt = createBiometricPrompt(activity, listener)
        
        // With a crypto object, c receives it alongside the prompt info; otherwise b gets only the
        // prompt info.
        if (cryptoObject != null) {
            biometricPrompt.authenticate(promptInfo, cryptoObject)
        } else {
            biometricPrompt.authenticate(promptInfo)
        }
    }
    
    /**
     * Open Settings to enroll biometric credentials
     */
    fun openSecuritySettings(context: Context) {
        val intent = Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS)
        ContextCompat.startActivity(context, intent, null)
    }
    
    /**
     * Internal callback wrapper for biometric authentication
     */
    private class BiometricAuthCallback(
        private val listener: app.biometric.BiometricAuthCallback
    ) : BiometricPrompt.AuthenticationCallback() {
        
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // errString is converted to a String before it reaches the listener.
            listener.onAuthenticationError(errorCode, errString.toString())
        }
        
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            listener.onAuthenticationSucceeded(result)
        }
        
        /**
         * Left empty, so the listener is never notified for this case.
         */
        override fun onAuthenticationFailed() {
        }
    }
}
