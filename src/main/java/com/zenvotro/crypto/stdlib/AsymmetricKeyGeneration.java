package com.zenvotro.crypto.stdlib;

/**
 * Provides Methods to programatically generate cryptographic keys.
 */
public interface AsymmetricKeyGeneration {

    /**
     *
     * @return RSAKey
     * Creates a new keyPair with modulus length of 2048 bits.
     */
    RSAKey generateRSA2048Key();

    /**
     *@return RSAKey
     * Creates a new keyPair with modulus length of 4096 bits.
     */
    RSAKey generateRSA4096Key();

    /**
     *
     * @param modulusLength
     * @return RSAKey
     * Creates a new keyPair with modulus length as provided by the user.
     */
    public RSAKey generateKey(int modulusLength);
}
