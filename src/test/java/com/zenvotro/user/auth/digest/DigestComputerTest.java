/*
 * Checks that DigestComputer always gives the same result for the same input and a different one
 * when any input changes. Two instances built from equal username, password and salt must give the
 * same digest string and the same 32-byte master key. Changing any one of the three must change
 * the digest.
 */
package com.zenvotro.user.auth.digest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Base64;

import org.junit.Test;

/**
 * The digest stored at sign-up must be recomputed exactly at sign-in, and only from the same
 * username, password and salt.
 */
public class DigestComputerTest {

    /**
     * Kept fixed so that computers built separately in a test see equal salts.
     */
    private static final byte[] SALT = {9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 1, 2, 3, 4, 5, 6};

    @Test
    public void signInRecomputesTheSignUpDigestAndKey() {
        DigestComputer signUp = new DigestComputer("ann@example.org", "pw-1", SALT);
        // The clone gives sign-in an equal but separate array, so a match proves the contents are
        // equal rather than that one array is shared.
        DigestComputer signIn = new DigestComputer("ann@example.org", "pw-1", SALT.clone());
        assertEquals(signUp.computeDigest(), signIn.computeDigest());
        assertArrayEquals(signUp.computeMasterKey(), signIn.computeMasterKey());
        assertEquals(32, signUp.computeMasterKey().length);
        // The digest must not simply be the Base64 text of the master key; the two outputs have to
        // differ.
        assertNotEquals(Base64.getEncoder().encodeToString(signUp.computeMasterKey()), signUp.computeDigest());
    }

    @Test
    public void wrongPasswordOtherUserOrOtherSaltGiveAnotherDigest() {
        String digest = new DigestComputer("ann@example.org", "pw-1", SALT).computeDigest();
        assertNotEquals(digest, new DigestComputer("ann@example.org", "pw-2", SALT).computeDigest());
        assertNotEquals(digest, new DigestComputer("bob@example.org", "pw-1", SALT).computeDigest());
        // The same user and password with a different salt of the same length must also change the
        // digest.
        assertNotEquals(digest, new DigestComputer("ann@example.org", "pw-1", new byte[16]).computeDigest());
    }
}
