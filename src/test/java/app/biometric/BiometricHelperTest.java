/*
 * Checks BiometricHelper.buildPromptInfo for both flag values. With false, the prompt keeps the
 * title, offers Cancel and refuses the device credential. With true, it allows the credential and
 * leaves the negative button text empty, since the credential takes the cancel button's place.
 */
package app.biometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.biometric.BiometricPrompt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-in unlock prompt: a cancel button unless the device credential may be used instead. */
@RunWith(RobolectricTestRunner.class)
public class BiometricHelperTest {

    @Test
    public void promptOffersCancelOnlyWithoutDeviceCredential() {
        BiometricPrompt.PromptInfo biometricOnly = BiometricHelper.INSTANCE.buildPromptInfo("Unlock", false);
        assertEquals("Unlock", biometricOnly.getTitle());
        assertEquals("Cancel", biometricOnly.getNegativeButtonText());
        assertFalse(biometricOnly.isDeviceCredentialAllowed());

        BiometricPrompt.PromptInfo withCredential = BiometricHelper.INSTANCE.buildPromptInfo("Unlock", true);
        assertTrue(withCredential.isDeviceCredentialAllowed());
        // toString is needed because the negative text is a CharSequence, which would not equal a
        // String.
        assertEquals("", withCredential.getNegativeButtonText().toString());
    }
}
