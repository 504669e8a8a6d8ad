package app.biometric

import B.e_2
import B.f_2
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import d1.d_2

/**
 * Helper object for biometric authentication operations
 */
object BiometricHelper {
    
    /**
     * Check if biometric authentication is available
     * @return the availability result code; 0 when authentication can be used
     */
    fun canAuthenticate(context: Context): Int {
        val biometricManager = e_2.h(context)
        return biometricManager.a()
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
        listener: FilterSettingFlagCall
    ): f_2 {
        // requireContext throws IllegalStateException if the fragment is not attached.
        val executor = d_2.o(fragment.requireContext())
        val callback = BiometricAuthCallback(listener)
        
        return f_2(fragment, executor, callback)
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
    ): f_2.d_2 {
        val builder = f_2.d_2.a_2()
        builder.a = title
        
        // The branches are exclusive: f is set only when device credential is allowed, and d gets
        // the cancel text only when it is not.
        if (allowDeviceCredential) {
            builder.f = true
        } else {
            // The literal is not a localized resource.
            builder.d = "Cancel"
        }
        
        return builder.a()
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
        listener: FilterSettingFlagCall,
        cryptoObject: f_2.c_2? = null,
        allowDeviceCredential: Boolean = false
    ) {
        val promptInfo = buildPromptInfo(title, allowDeviceCredential)
        // Each call builds a new prompt and callback.
        val biometricPrompt = createBiometricPrompt(activity, listener)
        
        // With a crypto object, c receives it alongside the prompt info; otherwise b gets only the
        // prompt info.
        if (cryptoObject != null) {
            biometricPrompt.c(promptInfo, cryptoObject)
        } else {
            biometricPrompt.b(promptInfo)
        }
    }
    
    /**
     * Open Settings to enroll biometric credentials
     */
    fun openSecuritySettings(context: Context) {
        val intent = Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS)
        d_2.A(context, intent, null)
    }
    
    /**
     * Internal callback wrapper for biometric authentication
     */
    private class BiometricAuthCallback(
        private val listener: FilterSettingFlagCall
    ) : f_2.a_2() {
        
        override fun a(errorCode: Int, errString: CharSequence) {
            // errString is converted to a String before it reaches the listener.
            listener.onError(errorCode, errString.toString())
        }
        
        override fun c(result: f_2.b_2) {
            listener.onSuccess(result)
        }
        
        /**
         * Left empty, so the listener is never notified for this case.
         */
        override fun b() {
        }
    }
}
