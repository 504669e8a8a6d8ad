/*
 * Mutable holder pairing an AES key with its IV for the AES encryptor and decryptor.
 */
package com.zenvotro.crypto.aes;

/**
 * An AES key and the IV used with it. Kept as a plain bean so that it can be stored as JSON.
 */
public class AESKey {

    private byte[] key;
    private byte[] iv;

    public AESKey() {
    }

    public AESKey(byte[] key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }

    /**
     * Returns the stored array itself; changing it changes this key.
     */
    public byte[] getKey() {
        return key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public byte[] getIv() {
        return iv;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }
}
