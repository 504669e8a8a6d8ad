/*
 * Copies an RSA public exponent and modulus between RSAKey and the storable PublicKey form, in
 * both directions; the private constructor blocks instantiation.
 */
package com.zenvotro.user.keys.keystore.publickey;

import com.zenvotro.crypto.stdlib.RSAKey;

class PublicKeyConverter {

    private PublicKeyConverter() {

    }

    public static PublicKey fromRSA(RSAKey key) {
        return new PublicKey(key.E, key.Modulus);
    }

    public static RSAKey toRSA(PublicKey key) {
        RSAKey rsaKey = new RSAKey();
        rsaKey.E = key.getPublicKeyE();
        rsaKey.Modulus = key.getPublicKeyN();

        return rsaKey;
    }

}
