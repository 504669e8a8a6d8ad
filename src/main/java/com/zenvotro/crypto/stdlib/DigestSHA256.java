/*
 * Computes a 32-byte SHA-256 digest with Bouncy Castle. The String overload rejects null or empty
 * text and hashes its platform-default-charset bytes through the byte[] overload, which also
 * rejects null or zero-length arrays.
 */
package com.zenvotro.crypto.stdlib;

import com.zenvotro.crypto.stdlib.utils.Strings;

import org.bouncycastle.crypto.digests.SHA256Digest;

public class DigestSHA256 implements IDigestComputation {

    SHA256Digest sha256 = null;

    public DigestSHA256() {
    }

    @Override
    public byte[] computeDigest(String input) throws ZenvotroCryptoException {
        if (Strings.isNullOrEmpty(input))
            throw new ZenvotroCryptoException(ErrorMessages.INPUT_MESSAGE_ERROR);
        return computeDigest(input.getBytes());
    }

    @Override
    public byte[] computeDigest(byte[] input) throws ZenvotroCryptoException {
        if (input == null || input.length == 0)
            throw new ZenvotroCryptoException(ErrorMessages.INPUT_BYTES_ERROR);

        // A new digest object per call keeps earlier input out of the result.
        sha256 = new SHA256Digest();

        int size = sha256.getDigestSize();
        sha256.update(input, 0, input.length);
        byte[] digest = new byte[size];

        sha256.doFinal(digest, 0);
        return digest;
    }
}
