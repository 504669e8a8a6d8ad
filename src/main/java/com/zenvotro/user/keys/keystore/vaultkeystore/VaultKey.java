/*
 * Holds a key string and its IV string as a plain mutable pair, used to pass keys into and out of
 * the vault key store.
 */
package com.zenvotro.user.keys.keystore.vaultkeystore;

public class VaultKey {
    private String key;
    private String iv;

    public VaultKey() {
    }

    public VaultKey(String key, String iv) {
        this.key = key;
        this.iv = iv;
    }

    /**
     * The IV is set to the literal "NA", the same marker the store writes into a record when a key
     * has no IV.
     */
    public VaultKey(String key) {
        this.key = key;
        this.iv = "NA";
    }

    public String getIv() {
        return iv;
    }

    public String getKey() {
        return key;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
