/*
 * Wraps raw key bytes in an AESKey, also passing their first 16 bytes separately.
 */
package com.zenvotro.user.common;

import com.zenvotro.crypto.aes.AESKey;

import java.util.Arrays;

public class KeyGen {

    public static AESKey generateKey(byte[] b) {
        return new AESKey(b, Arrays.copyOfRange(b, 0, 16));
    }
}
