/*
 * Encryption contract whose String-returning forms are deprecated in favour of the byte form.
 */
package com.zenvotro.crypto.rsa;

public interface RSAEncryptor {
    @Deprecated(forRemoval = true)
    String encryptToString(byte[] data);
    @Deprecated(forRemoval = true)
    String encryptToString(String data);
    byte[] encrypt(byte[] data);
}
