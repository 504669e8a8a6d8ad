/*
 * Byte-level encryption contract; AESEncryptorImpl implements it and adds String variants.
 */
package com.zenvotro.crypto.aes;

public interface AESEncryptor {
    byte[] encryptToBytes(byte[] data);
}
