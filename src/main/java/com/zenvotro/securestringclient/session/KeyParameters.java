/*
 * Plain holder for the byte arrays CipherEngine reads. The public exponent and modulus feed the
 * block encoding, the two salts are read back as ints with bytesToInt, and the symmetric key
 * encrypts the joined blocks. The setters store the given arrays directly, so a later change to an
 * array changes the stored key.
 */
package com.zenvotro.securestringclient.session;

public class KeyParameters {
    byte[] publicExponent;
    byte[] modulus;
    byte[] symmetricKey;
    byte[] salt1;
    byte[] salt2;

    public byte[] getPublicExponent() {
        return publicExponent;
    }

    public byte[] getModulus() {
        return modulus;
    }

    public byte[] getSymmetricKey() {
        return symmetricKey;
    }

    public byte[] getSalt1() {
        return salt1;
    }

    public byte[] getSalt2() {
        return salt2;
    }

    public void setPublicExponent(byte[] bytes) {
        this.publicExponent = bytes;
    }

    public void setModulus(byte[] modulus2) {
        this.modulus = modulus2;
    }

    public void setSymmetricKey(byte[] encoded) {
        symmetricKey = encoded;
    }

    public void setSalt1(byte[] salt12) {
        salt1 = salt12;
    }

    public void setSalt2(byte[] salt22) {
        salt2 = salt22;
    }
}
