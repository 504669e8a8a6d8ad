/*
 * Mutable holder pairing one Parts with a user id as raw bytes; @Data gives it accessors, equals
 * and hashCode.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.common;

import lombok.Data;

@Data
public class RecoveryFile {
    private Parts parts;
    private byte[] userId;

    public RecoveryFile(Parts parts, byte[] userId) {
        this.parts = parts;
        this.userId = userId;
    }

    public RecoveryFile() {

    }

    public boolean canEqual(Object o) {
        return o instanceof RecoveryFile;
    }
}
