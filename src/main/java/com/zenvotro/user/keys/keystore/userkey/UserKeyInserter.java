/*
 * Encrypts a user's key bundle with the master key from the auth context and stores it in the
 * vault keystore. The ciphertext and IV from UserKeyEncryptor go into one VaultKey, filed under
 * "common_keys:" plus the user id.
 */
package com.zenvotro.user.keys.keystore.userkey;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.common.EncryptedData;
import com.zenvotro.user.keys.UserKeys;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKey;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKeyStore;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKeyStoreFactory;

import java.util.concurrent.CompletableFuture;

public class UserKeyInserter {
    private final String userId;
    private final VaultKeyStore vaultKeyStore;

    private final UserKeyEncryptor userKeyEncryptor;


    public UserKeyInserter(AuthContext context) {
        // The user id is read once at construction, so the inserter stays tied to that user for
        // its lifetime.
        this.userId = context.getUserId();
        this.vaultKeyStore = VaultKeyStoreFactory.createVaultKeyStore(context);
        this.userKeyEncryptor = new UserKeyEncryptor(context.masterKey());
    }

    public CompletableFuture<Void> store(final UserKeys keys) {
        final EncryptedData encryptedData = this.userKeyEncryptor.encrypt(keys);
        final VaultKey vaultKey = new VaultKey(encryptedData.getData(), encryptedData.getIv());

        final String resourceId = UserKeyUtil.genereateUniqueId(this.userId);
        return this.vaultKeyStore.store(this.userId, resourceId, vaultKey, UserKeyUtil.RESOURCE_ID);
    }
}
