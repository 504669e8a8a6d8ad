/*
 * Package-private source of random bytes, drawn either from a default SecureRandom or from a named
 * PRNG seeded by the caller.
 */
package com.zenvotro.crypto.stdlib;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

class SecuredRandomBC {
    public SecuredRandomBC() {
    }

    public byte[] getRandomBytes(int length) {
        final SecureRandom Seccure = new SecureRandom();
        byte[] result = new byte[length];
        Seccure.nextBytes(result);
        return result;
    }


    public byte[] getRandomBytesWithSeed(byte[] seed,int length) throws NoSuchAlgorithmException {
        // getInstance throws NoSuchAlgorithmException when no installed provider offers this
        // algorithm name; SymKeyGenerator rewraps it.
        final SecureRandom Seccure = SecureRandom.getInstance("SHA256PRNG");
        // The seed is applied before the first nextBytes call.
        Seccure.setSeed(seed);
        byte[] result = new byte[length];
        Seccure.nextBytes(result);
        return result;
    }

}
