/*
 * Re-encrypts a user's key bundle and replaces the stored record. It builds the VaultKey exactly
 * as UserKeyInserter does but calls the keystore's update rather than store.
 */
package com.zenvotro.user.keys.keystore.userkey;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.common.EncryptedData;
import com.zenvotro.user.keys.UserKeys;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKey;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKeyStore;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKeyStoreFactory;

import java.util.concurrent.CompletableFuture;

public class UserkeyUpdater {
    private final String userId;
    private final VaultKeyStore vaultKeyStore;
    private final UserKeyEncryptor userKeyEncryptor;

    public UserkeyUpdater(AuthContext context) {
        // Captured at construction, so each update from this instance targets the same user.
        this.userId = context.getUserId();
        this.vaultKeyStore = VaultKeyStoreFactory.createVaultKeyStore(context);
        this.userKeyEncryptor = new UserKeyEncryptor(context.masterKey());
    }

    public CompletableFuture<Void> update(final UserKeys keys) {
        // Each update generates a new IV, which is stored alongside the new ciphertext in the
        // VaultKey.
        final EncryptedData encryptedData = this.userKeyEncryptor.encrypt(keys);
        final VaultKey vaultKey = new VaultKey(encryptedData.getData(), encryptedData.getIv());

        final String resourceId = UserKeyUtil.genereateUniqueId(this.userId);
        return this.vaultKeyStore.update(this.userId, resourceId, vaultKey, UserKeyUtil.RESOURCE_ID);
    }
}
