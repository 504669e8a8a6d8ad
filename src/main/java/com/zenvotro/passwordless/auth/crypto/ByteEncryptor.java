/*
 * Encryption contract for raw byte arrays, implemented with AES by ByteEncryptorImpl.
 */
package com.zenvotro.passwordless.auth.crypto;

public interface ByteEncryptor {
    byte[] encrypt(byte[] data);
}
