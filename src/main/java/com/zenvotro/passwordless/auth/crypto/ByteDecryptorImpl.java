/*
 * Adapts an AES key to ByteDecryptor. Each decrypt call builds a fresh AESDecryptorImpl from the
 * stored key, so the class holds nothing but the key between calls.
 */
package com.zenvotro.passwordless.auth.crypto;

import com.zenvotro.crypto.aes.AESDecryptorImpl;
import com.zenvotro.crypto.aes.AESKey;

public class ByteDecryptorImpl implements ByteDecryptor {
    private final AESKey aesKey;

    public ByteDecryptorImpl(AESKey aesKey) {
        this.aesKey = aesKey;
    }

    @Override
    public byte[] decrypt(byte[] encryptedData) {
        AESDecryptorImpl decryptor = new AESDecryptorImpl(aesKey);
        return decryptor.decrypt(encryptedData);
    }
}
