/*
 * Holds one AES master key per user id, plus a single profile key with no user id attached.
 */
package com.zenvotro.passwordless.auth.mobile;

import com.zenvotro.crypto.aes.AESKey;

public interface MasterKeyStore {

    public AESKey get(String userId);

    public void upsert(String userId, AESKey masterKey);


    public void delete(String userId);

    public void upsertProfileKey(AESKey key);

    public AESKey getProfileKey();



}
