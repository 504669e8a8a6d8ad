/*
 * Declares an asymmetric cipher contract in which the encrypt and decrypt variants differ by the
 * form of their input and output: raw bytes, text or Base64. Every method can throw
 * ZenvotroCryptoException.
 */
package com.zenvotro.crypto.stdlib;

public interface AsymmetricEncryption {

    byte[] encryptFromBase64(String input) throws ZenvotroCryptoException;
    String encryptFromBase64toBase64(String input) throws ZenvotroCryptoException;
    String encryptFromStringToBase64(final String plaintext) throws ZenvotroCryptoException;
    byte[] encryptFromString(final String plaintextAsBytes) throws ZenvotroCryptoException;
    String encryptFromBytesToBase64(final byte[] plaintextAsBytes) throws ZenvotroCryptoException;
    byte[] encryptFromBytes(final byte[] plaintextAsBytes) throws ZenvotroCryptoException;

    String decryptToUTF8String(final byte[] cipherBytes) throws ZenvotroCryptoException;
    String decryptToBase64String(final byte[] cipherText) throws ZenvotroCryptoException;

    /**
     * Takes and returns text, whereas decryptToBase64String takes bytes.
     */
    String decryptBase64ToBase64S(String cipherText) throws ZenvotroCryptoException;

    byte[] decryptToBytes(final byte[] cipherBytes) throws ZenvotroCryptoException;


}
