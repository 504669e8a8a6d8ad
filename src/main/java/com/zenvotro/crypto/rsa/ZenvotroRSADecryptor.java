/*
 * Decrypts with either half of an RSA key by running the base class's process in decrypt mode. It
 * also offers a deprecated path that takes Base64 text and returns UTF-8 text.
 */
package com.zenvotro.crypto.rsa;

import com.zenvotro.crypto.common.CryptoException;
import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.util.codec.binary.Base64Codec;
import com.zenvotro.util.preconditions.Strings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

public class ZenvotroRSADecryptor extends ZenvotroRSACrypto implements RSADecryptor {


    @Override
    @Deprecated(forRemoval = true)
    public String decrypt(String ciphertext) {
        if (Strings.isNullOrEmpty(ciphertext)) {
            throw new IllegalArgumentException("Input cannot be null or empty");
        }
        try {
            var ciphertextAsBytes = new Base64Codec().decode(ciphertext);
            var decryptedTextAsBytes = this.decrypt(ciphertextAsBytes);
            return new String(decryptedTextAsBytes, StandardCharsets.UTF_8);
        } catch (CryptoException e) {
            throw e;
        } catch (Exception e) {
            throw new CryptoException("Failed to decrypt", e);
        }
    }

    /**
     * Defaults to the private exponent D; because the constructor is private, only this class can
     * call it.
     */
    private ZenvotroRSADecryptor(RSAKey key) {
        this(key, true);
    }

    public ZenvotroRSADecryptor(BigInteger modulus, BigInteger exponent, boolean isPrivate) {
        super(modulus, exponent, isPrivate);
    }

    public ZenvotroRSADecryptor (RSAKey key, boolean isPrivate) {
        super(key, isPrivate);
    }

    @Override
    public byte[] decrypt(byte[] ciphertext) {
        return this.process(ciphertext, false);
    }
}
