/*
 * Loads a user's public key from the vault keystore by user id and turns it back into an RSAKey,
 * reversing PublicKeyInserter. The stored string is JSON-decoded into a PublicKey and then
 * converted.
 */
package com.zenvotro.user.keys.keystore.publickey;

import com.zenvotro.crypto.stdlib.RSAKey;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKey;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKeyStore;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKeyStoreFactory;
import com.zenvotro.util.json.Json;

import java.util.concurrent.CompletableFuture;

public class PublicKeyRetriever {
    private final Json json;

    private final VaultKeyStore vaultKeyStore;

    public PublicKeyRetriever(AuthContext context) {
        this.json = Json.create();
        this.vaultKeyStore = VaultKeyStoreFactory.createVaultKeyStore(context);
    }

    public CompletableFuture<RSAKey> get(final String userId) {
        final String uniqueId = PublicKeyUtil.genereateUniqueId(userId);

        return this.vaultKeyStore.get(userId, uniqueId)
                .thenApply(key -> {
                    // The decoding runs inside thenApply, so malformed stored JSON surfaces as an
                    // exceptionally completed future rather than a thrown exception, as does a
                    // failed lookup.
                    final String rawKey = key.getKey();
                    return PublicKeyConverter.toRSA(this.json.decode(rawKey, PublicKey.class));
                });
    }
}
