/*
 * Deletes the authenticated user's encrypted key bundle from the vault keystore, addressed by the
 * context's user id and the "common_keys:" entry id derived from it.
 */
package com.zenvotro.user.keys.keystore.userkey;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKeyStore;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKeyStoreFactory;

import java.util.concurrent.CompletableFuture;

public class UserKeyDeleter {
    private final VaultKeyStore vaultKeyStore;

    private final AuthContext authContext;

    public UserKeyDeleter(AuthContext authContext) {
        this.vaultKeyStore = VaultKeyStoreFactory.createVaultKeyStore(authContext);
        this.authContext = authContext;
    }

    public CompletableFuture<Void> delete() {
        final String userId = this.authContext.getUserId();
        // For user u1 this is "common_keys:u1", the id UserKeyInserter stores under.
        final String uniqueId = UserKeyUtil.genereateUniqueId(userId);

        return this.vaultKeyStore.delete(userId, uniqueId);
    }
}
