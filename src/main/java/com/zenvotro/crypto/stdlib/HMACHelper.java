/*
 * Computes an HMAC-SHA256 tag of a string under a raw byte key, returning 32 bytes sized by
 * getMacSize.
 */
package com.zenvotro.crypto.stdlib;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;

public class HMACHelper {

    public byte[] computeHMACFromBytes(byte[] key, String message) {

        HMac digest = new HMac(new SHA256Digest());
        digest.init(new KeyParameter(key));
        byte[] dataReturn = new byte[digest.getMacSize()];
        // Uses the platform default charset, so the same text can give different tags on hosts
        // with different defaults; a null message throws NullPointerException.
        byte[] bytes = message.getBytes();
        digest.update(bytes, 0, bytes.length);
        digest.doFinal(dataReturn, 0);
        return dataReturn;
    }
}
