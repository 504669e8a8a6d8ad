/*
 * Turns a password string into a 32-byte key, either by HKDF over SHA-256 or by HMAC-SHA256 keyed
 * with the password's own digest.
 */
package com.zenvotro.crypto.stdlib;

import java.nio.charset.StandardCharsets;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.HKDFParameters;

public class PasswordToKeyGenerator {

    public byte[] generateKeyHKDF(String key) {
        final int DIGEST_BYTES_LENGTH = 32;

        // UTF-8 here, whereas generateKeyHMAC works on platform-default-charset bytes, so the two
        // paths can see different bytes for non-ASCII text.
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        // Salt and info are both null, so the result depends only on the password bytes.
        byte[] salt = null;
        byte[] info = null;

        HKDFBytesGenerator generator = new HKDFBytesGenerator(new SHA256Digest());
        generator.init(new HKDFParameters(keyBytes, salt, info));
        byte[] result = new byte[DIGEST_BYTES_LENGTH];
        generator.generateBytes(result, 0, DIGEST_BYTES_LENGTH);
        return result;
    }

    public byte[] generateKeyHMAC(String key) throws ZenvotroCryptoException {
        byte[] result = null;
        byte[] digest;
        // The SHA-256 digest of the password becomes the HMAC key and the password itself the
        // message; input rejected by computeDigest's check throws ZenvotroCryptoException before
        // any HMAC runs.
        digest = new DigestSHA256().computeDigest(key);
        result = new HMACHelper().computeHMACFromBytes(digest, key);
        return result;
    }

}
