/*
 * Mutable holder pairing an AESKey master key with a UserKeys value.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.common;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.key.UserKeys;
import lombok.Data;

@Data
public class RecoveryKeyData {
    private AESKey masterKey;
    private UserKeys userKeys;

    public RecoveryKeyData(AESKey masterKey, UserKeys userKeys) {
        this.masterKey = masterKey;
        this.userKeys = userKeys;
    }

    public RecoveryKeyData() {

    }

    /**
     * The generated equals calls this on the other object, so both sides must accept each other's
     * type to be equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof RecoveryKeyData;
    }
}
