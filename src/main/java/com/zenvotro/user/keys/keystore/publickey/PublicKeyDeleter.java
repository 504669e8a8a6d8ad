/*
 * Removes a user's stored public key from the vault keystore, addressing the entry by the given
 * user id and the entry id PublicKeyUtil derives from it.
 */
package com.zenvotro.user.keys.keystore.publickey;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKeyStore;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKeyStoreFactory;

import java.util.concurrent.CompletableFuture;

public class PublicKeyDeleter {
    private final VaultKeyStore vaultKeyStore;

    public PublicKeyDeleter(AuthContext context) {
        this.vaultKeyStore = VaultKeyStoreFactory.createVaultKeyStore(context);
    }

    public CompletableFuture<Void> delete(final String userId) {
        // For user "u1" this gives "public_key:u1", the same id format the inserter and updater
        // use.
        final String uniqueId = PublicKeyUtil.genereateUniqueId(userId);

        // delete from the vault keystore
        return this.vaultKeyStore.delete(userId, uniqueId);
    }
}
