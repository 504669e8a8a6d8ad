/*
 * Decryption contract over bytes, plus a String form that is deprecated for removal.
 */
package com.zenvotro.crypto.rsa;

public interface RSADecryptor {
    @Deprecated(forRemoval = true)
    String decrypt(String encryptedData);

    byte[] decrypt(byte[] encryptedData);
}
