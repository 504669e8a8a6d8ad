/*
 * Derives an AES key and IV from a user secret with HKDF-SHA256, and makes the random salt that
 * goes with it. The same secret and salt always give the same key, which is how recovery rebuilds
 * the key used at generation.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.ref;

import com.zenvotro.crypto.aes.AESKey;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.HKDFParameters;

class KeyUtil {
    public static AESKey generateHKDF(String secret, byte[] salt) {
        byte[] ikm = secret.getBytes(StandardCharsets.UTF_8);
        HKDFBytesGenerator gen = new HKDFBytesGenerator(new SHA256Digest());
        // No info parameter is used, so the output depends only on the secret and the salt.
        HKDFParameters params = new HKDFParameters(ikm, salt, null);
        gen.init(params);

        // The first 32 output bytes become the key and the next 16 the IV; swapping these two
        // reads would derive a different key.
        byte[] encKey = new byte[32];
        gen.generateBytes(encKey, 0, 32);
        byte[] iv = new byte[16];
        gen.generateBytes(iv, 0, 16);

        return new AESKey(encKey, iv);
    }

    /**
     * Returns 16 fresh random bytes; generation stores them so recovery can repeat the derivation.
     */
    public static byte[] generateSalt() {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return salt;
    }
}
