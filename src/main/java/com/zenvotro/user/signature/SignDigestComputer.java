/*
 * Turns a string into the digest to be signed: the text is encoded as UTF-8 and hashed with
 * DigestSHA1.
 */
package com.zenvotro.user.signature;

import com.zenvotro.crypto.stdlib.DigestSHA1;

import java.nio.charset.StandardCharsets;

class SignDigestComputer {

    public static byte[] compute(String dataUtf8) {
        try {
            return new DigestSHA1().computeDigest(dataUtf8.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new SignatureException("Failed to compute digest", e);
        }
    }
}
