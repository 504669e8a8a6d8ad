/*
 * Stores an RSA public key for the authenticated user in the vault keystore. The key is converted
 * to a PublicKey, JSON-encoded, wrapped in a VaultKey, and saved under the user's id with the
 * "public_key" resource id.
 */
package com.zenvotro.user.keys.keystore.publickey;

import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKey;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKeyStore;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKeyStoreFactory;
import com.zenvotro.util.json.Json;

import java.util.concurrent.CompletableFuture;

public class PublicKeyInserter {
    private final Json json;
    private final VaultKeyStore vaultKeyStore;

    private final AuthContext context;

    public PublicKeyInserter(AuthContext context) {
        this.json = Json.create();
        this.vaultKeyStore = VaultKeyStoreFactory.createVaultKeyStore(context);
        this.context = context;
    }

    public CompletableFuture<Void> store(final RSAKey key) {
        // The owner is taken from the auth context rather than passed in, so the key is filed
        // under the authenticated user.
        final String userId = context.getUserId();

        final PublicKey publicKey = PublicKeyConverter.fromRSA(key);
        final String rawKey = this.json.encode(publicKey);
        // Uses the same id scheme as PublicKeyRetriever and PublicKeyDeleter, e.g.
        // "public_key:u1", so they find this entry.
        final String uniqueId = PublicKeyUtil.genereateUniqueId(userId);

        final VaultKey vaultKey = new VaultKey(rawKey);

        return this.vaultKeyStore.store(userId, uniqueId, vaultKey, PublicKeyUtil.RESOURCE_ID);
    }
}
