/*
 * Produces AESKey values by pairing a random key with an IV, both drawn from one SymKeyGenerator
 * created at construction.
 */
package com.zenvotro.crypto.keygen;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.crypto.stdlib.SymKeyGenerator;
import com.zenvotro.crypto.stdlib.SymmetricKeyGeneration;

public class AESKeyGenerator implements SymmetricKeyGenerator {

    private final SymmetricKeyGeneration keyGenerator;

    public AESKeyGenerator() {
        this.keyGenerator = new SymKeyGenerator();
    }

    @Override
    public AESKey generate() {
        var aesKey = keyGenerator.getRandomKey();
        // generateIV is called again for each key, so a key is not handed an earlier IV by this
        // code.
        var ivAsBytes = keyGenerator.generateIV();
        return new AESKey(aesKey, ivAsBytes);
    }
}
