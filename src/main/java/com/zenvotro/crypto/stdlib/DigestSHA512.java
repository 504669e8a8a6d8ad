/*
 * Computes a 64-byte SHA-512 digest with Bouncy Castle: text is checked, encoded with the platform
 * default charset and passed to the byte[] overload, which does the hashing.
 */
package com.zenvotro.crypto.stdlib;

import com.zenvotro.crypto.stdlib.utils.Strings;

import org.bouncycastle.crypto.digests.SHA512Digest;

public class DigestSHA512 implements IDigestComputation {

    SHA512Digest sha512;

    
    @Override
    public byte[] computeDigest(String input) throws ZenvotroCryptoException {
        if (Strings.isNullOrEmpty(input))
            throw new ZenvotroCryptoException(ErrorMessages.INPUT_MESSAGE_ERROR);
        return computeDigest(input.getBytes());
    }

    @Override
    public byte[] computeDigest(byte[] input) throws ZenvotroCryptoException {
        // Null and zero-length arrays both throw with INPUT_BYTES_ERROR.
        if (input == null || input.length == 0)
            throw new ZenvotroCryptoException(ErrorMessages.INPUT_BYTES_ERROR);

        sha512 = new SHA512Digest();

        // getDigestSize is 64 for SHA-512, which sizes the output array.
        int size = sha512.getDigestSize();
        sha512.update(input, 0, input.length);
        byte[] digest = new byte[size];
        sha512.doFinal(digest, 0);
        return digest;
    }

}
