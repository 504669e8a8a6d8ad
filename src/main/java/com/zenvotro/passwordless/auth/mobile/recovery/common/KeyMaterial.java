/*
 * Mutable holder pairing a salt with an AESKey; the equals that @Data generates compares the salt
 * array by content.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.common;

import com.zenvotro.crypto.aes.AESKey;
import lombok.Data;

@Data
public class KeyMaterial {
    private byte[] salt;
    private AESKey key;

    public KeyMaterial(byte[] salt, AESKey key) {
        this.salt = salt;
        this.key = key;
    }

    public KeyMaterial() {

    }

    public boolean canEqual(Object o) {
        return o instanceof KeyMaterial;
    }
}
