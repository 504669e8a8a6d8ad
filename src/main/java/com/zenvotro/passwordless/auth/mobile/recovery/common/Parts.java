/*
 * Mutable holder for two byte arrays, a recovery-data part and a random-key part; SplitterOutput
 * carries two of these and RecoveryFile carries one.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.common;

import lombok.Data;

@Data
public class Parts {
    private byte[] partRecoveryData;
    private byte[] partRandomKey;

    public Parts(byte[] partRecoveryData, byte[] partRandomKey) {
        this.partRecoveryData = partRecoveryData;
        this.partRandomKey = partRandomKey;
    }

    public Parts() {

    }

    public boolean canEqual(Object o) {
        return o instanceof Parts;
    }
}
