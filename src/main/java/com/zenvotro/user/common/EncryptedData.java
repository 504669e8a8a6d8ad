/*
 * Immutable holder of a ciphertext string and its iv, both fixed in the constructor; nothing here
 * decodes or checks them, so they pass through exactly as given.
 */
package com.zenvotro.user.common;

/**
 * An encrypted value and the Base64 iv it was encrypted with, as stored in the local tables.
 */
public class EncryptedData {

    private final String data;
    private final String iv;

    public EncryptedData(String data, String iv) {
        this.data = data;
        this.iv = iv;
    }

    public String getData() {
        return data;
    }

    public String getIv() {
        return iv;
    }
}
