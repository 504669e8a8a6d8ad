/*
 * Cuts byte arrays into two halves of length/2 each. The first half starts at index 0 and the
 * second at index length/2, so 6 bytes split into 0–2 and 3–5.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.ref;

class Splitter {
    public static byte[] first(byte[] bytes) {
        return getHalf(bytes, 0);
    }

    private static byte[] getHalf(byte[] bytes, int start) {
        int half = bytes.length / 2;
        byte[] out = new byte[half];
        System.arraycopy(bytes, start, out, 0, half);
        return out;
    }

    public static byte[] second(byte[] bytes) {
        return getHalf(bytes, bytes.length / 2);
    }
}
