/*
 * Immutable bundle of one user's three keys, as KeyFactory creates them and as KeyProtoConverter
 * and ProtoKeyConverter convert them to and from protobuf.
 */
package com.zenvotro.passwordless.auth.key;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.securestringclient.symmetric.Key;
import lombok.Getter;

/**
 * Represents the collection of cryptographic keys associated with a user,
 * including a credential key, an RSA key, and an FHE (Fully Homomorphic Encryption) key.
 *
 * <p>This class stores the following keys:</p>
 * <ul>
 *   <li>{@link #credentialKey}: An AES key used for symmetric encryption of user credentials.</li>
 *   <li>{@link #rsaKey}: An RSA key pair used for asymmetric encryption or digital signatures.</li>
 *   <li>{@link #fheKey}: A Fully Homomorphic Encryption (FHE) key for performing computations
 *       on encrypted data.</li>
 * </ul>
 */
@Getter
public class UserKeys {
    private final AESKey credentialKey;
    private final RSAKey rsaKey;
    private final Key fheKey;

    /**
     * Stores the references as given, with no null checks or copies; the generated getters return
     * those same objects, so a change to a key's contents made through one holder is seen by all
     * holders.
     */
    public UserKeys(AESKey credentialKey, RSAKey rsaKey, Key fheKey) {
        this.credentialKey = credentialKey;
        this.rsaKey = rsaKey;
        this.fheKey = fheKey;
    }
}
