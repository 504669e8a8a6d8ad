/*
 * Encrypts by running the base class's process in encrypt mode, and adds deprecated forms that
 * Base64-encode the ciphertext.
 */
package com.zenvotro.crypto.rsa;

import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.util.codec.binary.Base64Codec;

import java.math.BigInteger;

public class ZenvotroRSAEncryptor extends ZenvotroRSACrypto implements RSAEncryptor {

    @Override
    @Deprecated(forRemoval = true)
    public String encryptToString(final byte[] plaintextAsBytes) {
        // Null or empty input reaches process and fails there with IllegalArgumentException.
        final byte[] bytes = this.encrypt(plaintextAsBytes);
        return new Base64Codec().encode(bytes);
    }



    public ZenvotroRSAEncryptor(BigInteger modulus, BigInteger exponent, boolean isPrivate) {
        super(modulus, exponent, isPrivate);
    }

    public ZenvotroRSAEncryptor (RSAKey key, boolean isPrivate) {
        super(key, isPrivate);
    }

    /**
     * When no flag is given, the public exponent E is used.
     */
    public ZenvotroRSAEncryptor(RSAKey key) {
        this(key, false);
    }

    @Override
    @Deprecated(forRemoval = true)
    public String encryptToString(final String plaintext) {
        // getBytes() uses the platform default charset, while ZenvotroRSADecryptor decodes text as
        // UTF-8.
        return this.encryptToString(plaintext.getBytes());
    }

    @Override
    public byte[] encrypt(final byte[] plaintextAsBytes) {
        return this.process(plaintextAsBytes, true);

    }
}
