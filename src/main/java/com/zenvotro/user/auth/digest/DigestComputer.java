/*
 * Holds the credentials and salt. computeDigest calls computeMasterKey internally, so the key is
 * derived again on every call, with the same result for the same inputs.
 */
package com.zenvotro.user.auth.digest;

import com.zenvotro.crypto.stdlib.DigestSHA256;
import com.zenvotro.crypto.stdlib.HKDF256Compute;
import com.zenvotro.crypto.stdlib.ZenvotroCryptoException;
import com.zenvotro.crypto.stdlib.ZenvotroCryptoUtils;

/**
 * Derives the user's master key from username, password and the server-issued salt, and the
 * digest that the server stores at sign-up and compares at sign-in. The digest is a one-way hash
 * of the master key, so the key itself never leaves the device.
 */
public class DigestComputer {

    private final String username;
    private final String password;
    private final byte[] salt;

    public DigestComputer(String username, String password, byte[] salt) {
        this.username = username;
        this.password = password;
        // The salt array is kept as given, not copied.
        this.salt = salt;
    }

    /** 32 bytes: HKDF-SHA256 of username and password, salted. */
    public byte[] computeMasterKey() {
        try {
            // Username and password are joined with no separator. Changing this joining, or the
            // salt, alters every key and digest, so they would no longer match the digests stored
            // at sign-up.
            return new HKDF256Compute().computeHKDFBytes(username + password, salt);
        } catch (ZenvotroCryptoException e) {
            // The library's checked exception becomes IllegalStateException, so callers such as
            // the lambdas in UserDigestVerifier need no try block.
            throw new IllegalStateException("Could not derive master key", e);
        }
    }

    /** Base64 of SHA-256 over the master key. */
    public String computeDigest() {
        try {
            byte[] digest = new DigestSHA256().computeDigest(computeMasterKey());
            return new ZenvotroCryptoUtils().convertToBase64(digest);
        } catch (ZenvotroCryptoException e) {
            throw new IllegalStateException("Could not compute digest", e);
        }
    }
}
