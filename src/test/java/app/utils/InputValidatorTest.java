/*
 * Robolectric checks of InputValidator. An email needs a domain after the @, and a mobile must be
 * non-empty digits. A strong password needs an upper-case letter, a digit and a special character,
 * with a length from 8 to 15.
 */
package app.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-up and recovery screens enable their buttons only for input these checks accept. */
@RunWith(RobolectricTestRunner.class)
public class InputValidatorTest {

    @Test
    public void emailAndMobileMustBeWellFormed() {
        assertTrue(InputValidator.INSTANCE.isValidEmail("ana@mail.example"));
        assertFalse(InputValidator.INSTANCE.isValidEmail("ana@"));
        assertFalse(InputValidator.INSTANCE.isValidEmail(""));

        assertTrue(InputValidator.INSTANCE.isValidMobile("9876543210"));
        assertFalse(InputValidator.INSTANCE.isValidMobile("98x76"));
        assertFalse(InputValidator.INSTANCE.isValidMobile(""));
    }

    @Test
    public void aStrongPasswordHasEachKindOfCharacterAndEightToFifteenOfThem() {
        // At 8 characters with every kind present, this is the shortest accepted password.
        assertTrue(InputValidator.INSTANCE.isStrongPassword("Abcdef1!"));
        assertFalse(InputValidator.INSTANCE.isStrongPassword("abcdef1!"));
        assertFalse(InputValidator.INSTANCE.isStrongPassword("Abcdefg!"));
        // Has every kind but only 5 characters, so length alone rejects it.
        assertFalse(InputValidator.INSTANCE.isStrongPassword("Abc1!"));
        // 16 characters with every kind present, one over the upper limit, so only the length
        // rejects it.
        assertFalse(InputValidator.INSTANCE.isStrongPassword("Abcdefghijklm1!x"));
    }
}
