/*
 * Replaces the authenticated user's stored public key. It builds the entry exactly as
 * PublicKeyInserter does (RSAKey to PublicKey to JSON in a VaultKey) but calls the keystore's
 * update instead of store.
 */
package com.zenvotro.user.keys.keystore.publickey;

import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKey;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKeyStore;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKeyStoreFactory;
import com.zenvotro.util.json.Json;

import java.util.concurrent.CompletableFuture;

public class PublicKeyUpdater {
    private final Json json;
    private final VaultKeyStore vaultKeyStore;


    private final AuthContext authContext;

    public PublicKeyUpdater(AuthContext authContext) {
        this.json = Json.create();
        this.vaultKeyStore = VaultKeyStoreFactory.createVaultKeyStore(authContext);
        this.authContext = authContext;
    }

    public CompletableFuture<Void> update(final RSAKey key) {
        final String userId = this.authContext.getUserId();

        final PublicKey publicKey = PublicKeyConverter.fromRSA(key);
        final String rawKey = this.json.encode(publicKey);
        // Derives the entry id from the context's user id, as the insert path does, e.g.
        // "public_key:u1" for user u1.
        final String uniqueId = PublicKeyUtil.genereateUniqueId(this.authContext.getUserId());

        final VaultKey vaultKey = new VaultKey(rawKey);

        return this.vaultKeyStore.update(userId, uniqueId, vaultKey, PublicKeyUtil.RESOURCE_ID);
    }
}
