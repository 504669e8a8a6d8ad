/*
 * Decryption contract for raw byte arrays, implemented with AES by ByteDecryptorImpl.
 */
package com.zenvotro.passwordless.auth.crypto;

public interface ByteDecryptor {
    byte[] decrypt(byte[] encryptedData);
}
