/*
 * Derives 32 bytes from a string and a salt with HKDF over SHA-256, with no info parameter.
 * computeHKDFBytes does the derivation and turns Bouncy Castle's unchecked
 * IllegalArgumentException and DataLengthException into ZenvotroCryptoException; computeHKDF
 * hex-encodes that result and rewraps any failure again, keeping only the message.
 */
package com.zenvotro.crypto.stdlib;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.HKDFParameters;

public class HKDF256Compute implements HKDFCompute {

    @Override
    public String computeHKDF(String input, byte[] salt) throws ZenvotroCryptoException {
        String returnString;
        try {
            byte[] b = computeHKDFBytes(input, salt);
            returnString = new ZenvotroCryptoUtils().byteToHexString(b);
        } catch (IllegalArgumentException | ZenvotroCryptoException
                |  DataLengthException exp) {
            throw new ZenvotroCryptoException(exp.getMessage());
        }
        return returnString;
    }

    @Override
    public byte[] computeHKDFBytes(String input, byte[] salt) throws ZenvotroCryptoException {
        // 32 matches the SHA-256 output length, so a single HKDF expand block fills the result.
        final int hkdfSize = 32;
        byte[] output = new byte[hkdfSize];
        try {
            SHA256Digest sha256 = new SHA256Digest();
            HKDFBytesGenerator hkdfBytesGenerator = new HKDFBytesGenerator(sha256);

            // The input is encoded with the platform default charset; a null input throws
            // NullPointerException, which neither method catches.
            hkdfBytesGenerator.init(new HKDFParameters(input.getBytes(), salt, null));
            hkdfBytesGenerator.generateBytes(output, 0, hkdfSize);
        } catch (IllegalArgumentException
                | DataLengthException exp) {
            throw new ZenvotroCryptoException(exp.getMessage());
        }
        return output;
    }

}
