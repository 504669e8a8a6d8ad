/*
 * Immutable pair of the master key and user keys that PartDecryptor recovers from the merged parts
 * and Recoverer then wraps into UserCredentials.
 */
package com.zenvotro.passwordless.auth.mobile.recovery.ref;

import com.zenvotro.crypto.aes.AESKey;
import com.zenvotro.passwordless.auth.key.UserKeys;

class DecryptedCreds {
    private final AESKey masterKey;
    private final UserKeys userKeys;

    public DecryptedCreds(AESKey masterKey, UserKeys userKeys) {
        this.masterKey = masterKey;
        this.userKeys = userKeys;
    }

    public AESKey getMasterKey() {
        return masterKey;
    }

    public UserKeys getUserKeys() {
        return userKeys;
    }
}
