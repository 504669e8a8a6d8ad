/*
 * Adapts an AES key to ByteEncryptor. Each encrypt call builds a new AESEncryptorImpl from the
 * stored key and returns its byte output, so the class holds nothing but the key between calls.
 */
package com.zenvotro.passwordless.auth.crypto;

import com.zenvotro.crypto.aes.AESEncryptorImpl;
import com.zenvotro.crypto.aes.AESKey;

public class ByteEncryptorImpl implements ByteEncryptor {

    private final AESKey aesKey;

    public ByteEncryptorImpl(AESKey aesKey) {
        this.aesKey = aesKey;
    }

    @Override
    public byte[] encrypt(byte[] data) {
        AESEncryptorImpl aesEncryptor = new AESEncryptorImpl(aesKey);
        return aesEncryptor.encryptToBytes(data);
    }
}
