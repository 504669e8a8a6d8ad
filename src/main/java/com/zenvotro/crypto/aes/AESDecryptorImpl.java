/*
 * All three public methods funnel into decryptToBytes, which uses the one SymmetricCryptoSystem
 * built at construction, so every call on an instance uses the same key and IV.
 */
package com.zenvotro.crypto.aes;

import com.zenvotro.crypto.common.CryptoException;
import com.zenvotro.crypto.stdlib.SymmetricCryptoSystem;
import com.zenvotro.crypto.stdlib.SymmetricModes;
import com.zenvotro.crypto.stdlib.ZenvotroCryptoException;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Reverses AESEncryptorImpl. A wrong key or IV, or damaged data, throws CryptoException.
 */
public class AESDecryptorImpl {

    private final SymmetricCryptoSystem cryptoSystem;

    public AESDecryptorImpl(AESKey aesKey) {
        this(aesKey.getKey(), aesKey.getIv());
    }

    public AESDecryptorImpl(byte[] key, byte[] iv) {
        this.cryptoSystem = new SymmetricCryptoSystem(key, iv, SymmetricModes.AES256CBC);
    }

    public String decrypt(String encryptedBase64) {
        // Invalid Base64 fails here with the decoder's IllegalArgumentException, before decryption
        // and outside the CryptoException wrapping.
        byte[] data = Base64.getDecoder().decode(encryptedBase64);
        // Plain bytes are read as UTF-8; invalid sequences become replacement characters rather
        // than an error.
        return new String(decryptToBytes(data), StandardCharsets.UTF_8);
    }

    public byte[] decrypt(byte[] encryptedData) {
        return decryptToBytes(encryptedData);
    }

    public byte[] decryptToBytes(byte[] encryptedData) {
        try {
            return cryptoSystem.decryptToBytes(encryptedData);
        } catch (ZenvotroCryptoException | RuntimeException e) {
            // The library's checked exception and any runtime failure are both rethrown as the
            // unchecked CryptoException.
            throw new CryptoException("Could not decrypt", e);
        }
    }
}
