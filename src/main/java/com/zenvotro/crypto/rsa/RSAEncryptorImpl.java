/*
 * Wraps an RSACryptoSystem built from an RSAKey and encrypts bytes or text, returning either raw
 * ciphertext or a Base64 string. Every failure inside a call, checked or not, is rethrown as
 * CryptoException with the cause attached.
 */
package com.zenvotro.crypto.rsa;

import com.zenvotro.crypto.common.CryptoException;
import com.zenvotro.crypto.stdlib.RSACryptoSystem;
import com.zenvotro.crypto.stdlib.RSAKey;

import java.util.Base64;

public class RSAEncryptorImpl implements RSAEncryptor {

    private final RSACryptoSystem rsaCryptoSystem;

    @Override
    @Deprecated(forRemoval = true)
    public String encryptToString(byte[] data) {
        try {
            var encryptedBytes = rsaCryptoSystem.encryptFromBytes(data);
            // The basic encoder writes the standard alphabet with padding and no line breaks.
            return Base64.getEncoder().encodeToString(encryptedBytes);
        } catch (Exception e) {
            throw new CryptoException("Could not encrypt", e);
        }
    }

    @Override
    @Deprecated(forRemoval = true)
    public String encryptToString(String data) {
        try {
            // The text goes to RSACryptoSystem unconverted; only the resulting bytes are encoded
            // here.
            var encryptedBytes = rsaCryptoSystem.encryptFromString(data);
            return Base64.getEncoder().encodeToString(encryptedBytes);
        } catch (Exception e) {
            throw new CryptoException("Could not encrypt", e);
        }
    }

    @Override
    public byte[] encrypt(byte[] data) {
        try {
            return rsaCryptoSystem.encryptFromBytes(data);
        } catch (Exception e) {
            throw new CryptoException("Could not encrypt", e);
        }
    }

    public RSAEncryptorImpl(RSAKey rsaKey) {
        this.rsaCryptoSystem = new RSACryptoSystem(rsaKey);
    }
}
