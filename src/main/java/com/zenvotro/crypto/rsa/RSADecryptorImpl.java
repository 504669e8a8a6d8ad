/*
 * Adapts an RSACryptoSystem to RSADecryptor, either taking a ready-made one or building one from
 * an RSAKey. Every exception it raises is turned into a CryptoException that keeps the original
 * cause.
 */
package com.zenvotro.crypto.rsa;

import com.zenvotro.crypto.common.CryptoException;
import com.zenvotro.crypto.stdlib.RSACryptoSystem;
import com.zenvotro.crypto.stdlib.RSAKey;

public class RSADecryptorImpl implements RSADecryptor {
    private final RSACryptoSystem rsaCryptoSystem;

    @Override
    @Deprecated(forRemoval = true)
    public String decrypt(String encryptedData) {
        try {
            return rsaCryptoSystem.decryptToString(encryptedData);
        } catch (Exception e) {
            throw new CryptoException("Could not decrypt", e);
        }
    }

    @Override
    public byte[] decrypt(byte[] encryptedData) {
        try {
            return rsaCryptoSystem.decryptToBytes(encryptedData);
        } catch (Exception e) {
            throw new CryptoException("Could not decrypt", e);
        }
    }

    public RSADecryptorImpl(RSACryptoSystem rsaCryptoSystem) {
        this.rsaCryptoSystem = rsaCryptoSystem;
    }

    public RSADecryptorImpl(RSAKey rsaKey) {
        this.rsaCryptoSystem = new RSACryptoSystem(rsaKey);
    }
}
