/*
 * Computes SHA-1 digests with Bouncy Castle, returning 20 raw bytes or a hex string built by
 * ZenvotroCryptoUtils. The String overloads reject null or empty text, encode it with the platform
 * default charset and delegate to the byte[] overload, which is the only place hashing happens.
 */
package com.zenvotro.crypto.stdlib;

import com.zenvotro.crypto.stdlib.utils.Strings;

import org.bouncycastle.crypto.digests.SHA1Digest;

public class DigestSHA1 implements IDigestComputation {
    /**
     * Replaced by a fresh digest on every byte[] call, so no input carries over into a later
     * result.
     */
    SHA1Digest sha1;

    public DigestSHA1() {
    }

    public byte[] computeDigest(String input) throws ZenvotroCryptoException {
        if (Strings.isNullOrEmpty(input))
            throw new ZenvotroCryptoException(ErrorMessages.INPUT_MESSAGE_ERROR);
        return computeDigest(input.getBytes());
    }

    public String computeDigestHexReturn(String input) throws ZenvotroCryptoException {
        return new ZenvotroCryptoUtils().byteToHexString(computeDigest(input));
    }

    public String computeDigestHexReturn(byte[] input) throws ZenvotroCryptoException {
        return new ZenvotroCryptoUtils().byteToHexString(computeDigest(input));
    }

    public byte[] computeDigest(byte[] input) throws ZenvotroCryptoException {
        // A zero-length array is rejected as well as null, so a digest of no bytes is never
        // produced here.
        if (input == null || input.length == 0)
            throw new ZenvotroCryptoException(ErrorMessages.INPUT_BYTES_ERROR);

        sha1 = new SHA1Digest();

        int size = sha1.getDigestSize();
        sha1.update(input, 0, input.length);
        byte[] digestBytes = new byte[size];
        // doFinal writes the 20 digest bytes into the array sized from getDigestSize and resets
        // the digest object.
        sha1.doFinal(digestBytes, 0);
        return digestBytes;
    }
}
