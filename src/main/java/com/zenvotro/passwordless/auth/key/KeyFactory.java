/*
 * Generates a fresh set of user keys: an AES credential key, a 4096-bit RSA key and an FHE key
 * from the securestring client. Each factory creates its three generators once and reuses them on
 * every create() call. The resulting UserKeys is what KeyProtoConverter turns into protobuf.
 */
package com.zenvotro.passwordless.auth.key;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.keygen.AESKeyGenerator;
import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.crypto.stdlib.RSAKeyGenerator;
import com.zenvotro.securestringclient.exception.SecureStringException;
import com.zenvotro.securestringclient.symmetric.Key;

/**
 * Factory class responsible for generating cryptographic keys used in
 * the passwordless authentication system.
 *
 * <p>This class creates three types of keys:</p>
 * <ul>
 *   <li>AES Key (Credential Key)</li>
 *   <li>RSA Key (Asymmetric Key)</li>
 *   <li>Fully Homomorphic Encryption (FHE) Key</li>
 * </ul>
 */
public class KeyFactory {

    /**
     * Fully qualified because this package declares its own KeyGenerator class, which the simple
     * name would otherwise refer to.
     */
    private final com.zenvotro.securestringclient.symmetric.KeyGenerator keyGenerator;
    private final AESKeyGenerator keyGen;
    private final RSAKeyGenerator rsaKeyGenerator;

    /**
     * Initializes a new instance of {@code KeyFactory}, creating necessary key generators
     * for FHE, AES, and RSA keys.
     */
    public KeyFactory() {
        keyGenerator = new com.zenvotro.securestringclient.symmetric.KeyGenerator();
        keyGen = new AESKeyGenerator();
        rsaKeyGenerator = new RSAKeyGenerator();
    }

    /**
     * Generates an RSA key pair with a 4096-bit length.
     *
     * @return An RSA key object containing public and private key components.
     */
    private RSAKey createAsymmetricKeys() {
        return rsaKeyGenerator.generateKey(4096);
    }

    /**
     * Generates a Fully Homomorphic Encryption (FHE) key.
     *
     * @return An FHE key from {@code KeyGenerator}.
     * @throws RuntimeException If key generation fails.
     */
    private Key createFHEKey() {
        // Wraps the checked SecureStringException so that create() declares no checked exceptions;
        // the original exception stays available as the cause.
        try {
            return keyGenerator.generateKeys();
        } catch (SecureStringException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Generates an AES key using the AES key generator.
     *
     * @return A newly generated AES key.
     */
    private AESKey createUserKey() {
        return keyGen.generate();
    }

    /**
     * Creates a complete set of user cryptographic keys, including an AES key,
     * an RSA key pair, and an FHE key.
     *
     * @return A {@code UserKeys} object containing the generated keys.
     */
    public UserKeys create() {

        // Keys are made in the order AES, RSA, FHE. If FHE generation fails, the AES and RSA keys
        // already made are lost with the exception and nothing is returned.
        var credKey = createUserKey();
        var asymmetric = createAsymmetricKeys();
        var homomorphicKey = createFHEKey();

        return new UserKeys(credKey, asymmetric, homomorphicKey);
    }
}
