/*
 * Supplies IVs by calling generateIV on a SymKeyGenerator that the instance creates once and
 * reuses for every generate call.
 */
package com.zenvotro.crypto.keygen;

import com.zenvotro.crypto.stdlib.SymKeyGenerator;
import com.zenvotro.crypto.stdlib.SymmetricKeyGeneration;

public class IVGeneratorImpl implements IVGenerator{

    private final SymmetricKeyGeneration keyGenerator;

    public IVGeneratorImpl() {
        this.keyGenerator = new SymKeyGenerator();
    }

    @Override
    public byte[] generate() {
        return keyGenerator.generateIV();
    }
}
