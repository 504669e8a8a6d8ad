/*
 * Rejoins two halves of encrypted parts by concatenating each field, p1's bytes first. The order
 * must be the inverse of Splitter, file half then server half.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.ref;

import com.zenvotro.passwordless.auth.mobile.recovery.common.Parts;

class Merger {
    public static Parts merge(Parts p1, Parts p2) {
        byte[] partRecoveryData = mergeArrays(
                p1.getPartRecoveryData(),
                p2.getPartRecoveryData()
        );
        byte[] partRandomKey = mergeArrays(
                p1.getPartRandomKey(),
                p2.getPartRandomKey()
        );
        return new Parts(partRecoveryData, partRandomKey);
    }

    /**
     * Copies a into the start and b right after it; for example, 3 bytes plus 3 bytes give 6.
     */
    private static byte[] mergeArrays(byte[] a, byte[] b) {
        byte[] combined = new byte[a.length + b.length];
        System.arraycopy(a, 0, combined, 0, a.length);
        System.arraycopy(b, 0, combined, a.length, b.length);
        return combined;
    }
}
