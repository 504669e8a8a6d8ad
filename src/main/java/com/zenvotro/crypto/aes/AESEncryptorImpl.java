/*
 * Encrypts strings or bytes under one key and IV fixed at construction. The String paths encode to
 * UTF-8, and every path ends in encryptToBytes(byte[]), the interface method.
 */
package com.zenvotro.crypto.aes;

import com.zenvotro.crypto.common.CryptoException;
import com.zenvotro.crypto.stdlib.SymmetricCryptoSystem;
import com.zenvotro.crypto.stdlib.SymmetricModes;
import com.zenvotro.crypto.stdlib.ZenvotroCryptoException;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * AES-256-CBC with PKCS7 padding under the given key and IV. Text results are Base64.
 */
public class AESEncryptorImpl implements AESEncryptor {

    private final SymmetricCryptoSystem cryptoSystem;

    public AESEncryptorImpl(AESKey aesKey) {
        this(aesKey.getKey(), aesKey.getIv());
    }

    public AESEncryptorImpl(byte[] key, byte[] iv) {
        this.cryptoSystem = new SymmetricCryptoSystem(key, iv, SymmetricModes.AES256CBC);
    }

    public String encrypt(String data) {
        // Base64 text of the cipher bytes; for example, 16 cipher bytes give 24 characters.
        return Base64.getEncoder().encodeToString(encryptToBytes(data));
    }

    public byte[] encryptToBytes(String data) {
        return encryptToBytes(data.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public byte[] encryptToBytes(byte[] data) {
        try {
            return cryptoSystem.encryptFromBytes(data);
        } catch (ZenvotroCryptoException | RuntimeException e) {
            // Checked library errors and runtime failures alike surface as CryptoException,
            // matching AESDecryptorImpl.
            throw new CryptoException("Could not encrypt", e);
        }
    }
}
