/*
 * Static helpers that render bytes as Base64 or hex text.
 */
package com.zenvotro.passwordless.auth.util;

import java.util.Base64;

import org.bouncycastle.util.encoders.Hex;

public class Encoder {
    private Encoder() {
    }

    public static String b64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static String hex(byte[] bytes) {
        // Two lowercase hex digits per byte, e.g. {0x0f, 0xa0} becomes "0fa0".
        byte[] hexBytes = Hex.encode(bytes);
        return new String(hexBytes);
    }
}
