/*
 * Copies only the modulus and public exponent out of an RSAKey into a new PublicKey, leaving D, P,
 * Q, DP, DQ and InverseQ behind. The strings are taken as they are, so the PublicKey carries
 * whatever encoding the RSAKey uses, which is Base64 for keys rebuilt by ProtoKeyConverter.
 */
package com.zenvotro.passwordless.auth.key;

import com.zenvotro.crypto.stdlib.RSAKey;

/**
 * Utility class for extracting the public key (modulus and exponent) from
 * a full {@link RSAKey} that includes both public and private components.
 *
 * <p>This class is not meant to be instantiated, and it provides a static
 * method for extracting only the public portion of the RSA key pair.</p>
 *
 * <p>This is useful when the private key needs to remain secret, but the public
 * key needs to be shared for tasks like verification or encryption.</p>
 *
 * The {@link PublicKey} class returned by this utility contains the RSA modulus
 * and public exponent, which can be used for cryptographic operations.
 */
public class PublicKeyExtractor {

    // Private constructor to prevent instantiation of this utility class
    private PublicKeyExtractor() {
    }

    /**
     * Extracts the public RSA key from the given {@link RSAKey}.
     *
     * <p>The public key consists of the modulus and the public exponent. This method
     * retrieves those components from the provided RSA key and returns a new {@link PublicKey}
     * object containing only the public parameters.</p>
     *
     * @param rsa the RSA key pair from which to extract the public key.
     * @return a new {@link PublicKey} containing the modulus and public exponent.
     */
    public static PublicKey extract(RSAKey rsa) {
        // A null rsa throws NullPointerException when its fields are read; the returned object
        // shares the immutable String instances with the key but nothing else.
        var k = new PublicKey();
        k.setE(rsa.E);
        k.setModulus(rsa.Modulus);
        return k;
    }
}
