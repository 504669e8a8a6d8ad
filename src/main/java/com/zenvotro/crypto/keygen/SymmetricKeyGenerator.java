/*
 * Contract for producing a new AESKey; AESKeyGenerator implements it.
 */
package com.zenvotro.crypto.keygen;

import com.zenvotro.crypto.aes.AESKey;

public interface SymmetricKeyGenerator {
    AESKey generate();
}
