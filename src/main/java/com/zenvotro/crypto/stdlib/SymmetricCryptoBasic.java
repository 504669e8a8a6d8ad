package com.zenvotro.crypto.stdlib;

/**
 * Basic symmetric encryption and decryption operations.
 */
public interface SymmetricCryptoBasic {

    /**
     * Symmetric Encryption operation with input as byte array <br>
     *
     * @param input data to be encrypted, Byte array
     * @return cipher text Byte array
     *
     * @throws ZenvotroCryptoException
     */
    byte[] encryptFromBytes(byte[] input) throws ZenvotroCryptoException;

    /**
     * Symmetric Decrypt operation with input as byte array
     *
     * @param input cipherText, byte array
     * @return Decrypted String byte array
     * @throws ZenvotroCryptoException bouncy castle level exceptions
     */
    byte[] decryptToBytes(byte[] input) throws ZenvotroCryptoException;

}
