/*
 * Derives an AESKey deterministically from a seed string by hashing its bytes twice, so the same
 * seed always regenerates the same key and IV.
 */
package com.zenvotro.passwordless.auth.key;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.util.Hash;

import java.util.Arrays;

/**
 * {@code KeyGenerator} is a utility class used to derive a deterministic {@link AESKey}
 * from a seed string, so that the same key can be regenerated from the same seed.
 * <p>
 * The derivation uses:
 * <ul>
 *     <li>a SHA-2 hash for generating the AES key material</li>
 *     <li>SHA-1 for generating the IV by taking the first 16 bytes of the hash</li>
 * </ul>
 */
public class KeyGenerator {

    /**
     * Derives an {@link AESKey} from a seed string using deterministic hashing.
     * <p>
     * The method performs two hashing operations:
     * <ol>
     *     <li>{@code SHA-2} on the seed bytes (platform default charset) → used as AES key</li>
     *     <li>{@code SHA-1} on the same input → first 16 bytes used as IV</li>
     * </ol>
     *
     * @param seed A deterministic seed value (e.g., PassKey, password, or seed phrase)
     * @return A deterministic {@link AESKey} with a 16-byte IV
     * @throws NullPointerException if seed is null
     */
    public static AESKey fromSeed(String seed) {
        // getBytes uses the platform default charset, so a seed with non-ASCII characters maps to
        // the same key only where that charset matches.
        var bytes = seed.getBytes();
        var aesKey = Hash.sha2(bytes);
        var bytes1 = Hash.sha1(bytes);
        // Keeps the first 16 bytes of the second hash as the IV and drops the rest.
        var aesIv = Arrays.copyOfRange(bytes1, 0, 16);
        return new AESKey(aesKey, aesIv);
    }
}
