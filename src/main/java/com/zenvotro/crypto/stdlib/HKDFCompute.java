/*
 * Contract for HKDF key derivation from a string and a salt, returning either raw bytes or hex
 * text.
 */
package com.zenvotro.crypto.stdlib;

public interface HKDFCompute {
    String computeHKDF(String input, byte[] salt) throws ZenvotroCryptoException;

    byte[] computeHKDFBytes(String input, byte[] salt) throws ZenvotroCryptoException;
}
