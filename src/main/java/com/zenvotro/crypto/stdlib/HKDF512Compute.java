/*
 * Performs the same derivation as the SHA-256 variant, but with SHA-512 and a 64-byte output;
 * computeHKDF hex-encodes the bytes from computeHKDFBytes. Bouncy Castle's unchecked
 * DataLengthException and IllegalArgumentException become ZenvotroCryptoException with only the
 * original message kept, so the cause and its stack trace are dropped.
 */
package com.zenvotro.crypto.stdlib;

import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.generators.HKDFBytesGenerator;
import org.bouncycastle.crypto.params.HKDFParameters;

public class HKDF512Compute implements HKDFCompute {

    @Override
    public String computeHKDF(String input, byte[] salt) throws ZenvotroCryptoException {
        String returnString;
        try {
            byte[] b = computeHKDFBytes(input, salt);
            returnString = new ZenvotroCryptoUtils().byteToHexString(b);
        } catch (DataLengthException | IllegalArgumentException | ZenvotroCryptoException exp) {
            throw new ZenvotroCryptoException(exp.getMessage());
        }
        return returnString;
    }

    @Override
    public byte[] computeHKDFBytes(String input, byte[] salt) throws ZenvotroCryptoException {
        // 64 bytes equals one SHA-512 output block.
        final int HKDF_SIZE = 64;
        byte[] output = new byte[HKDF_SIZE];
        try {
            SHA512Digest sha512 = new SHA512Digest();
            HKDFBytesGenerator hkdfBytesGenerator = new HKDFBytesGenerator(sha512);

            // The salt array goes to HKDFParameters unchanged, and the info parameter is always
            // null.
            hkdfBytesGenerator.init(new HKDFParameters(input.getBytes(), salt, null));
            hkdfBytesGenerator.generateBytes(output, 0, HKDF_SIZE);
        } catch (DataLengthException | IllegalArgumentException exp) {
            throw new ZenvotroCryptoException(exp.getMessage());
        }
        return output;
    }

}
