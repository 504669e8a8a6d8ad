/*
 * Fetches the authenticated user's encrypted key bundle from the vault keystore and decrypts it
 * into UserKeys. The VaultKey's key and IV become an EncryptedData, which UserKeyDecryptor opens
 * with the context's master key.
 */
package com.zenvotro.user.keys.keystore.userkey;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.common.EncryptedData;
import com.zenvotro.user.keys.UserKeys;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKey;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKeyStore;
import com.zenvotro.user.keys.keystore.vaultkeystore.VaultKeyStoreFactory;

import java.util.concurrent.CompletableFuture;

public class UserKeyRetriever {
    private final VaultKeyStore vaultKeyStore;
    private final AuthContext authContext;

    private final UserKeyDecryptor decryptor;

    public UserKeyRetriever(AuthContext authContext) {
        this.vaultKeyStore = VaultKeyStoreFactory.createVaultKeyStore(authContext);
        this.authContext = authContext;
        this.decryptor = new UserKeyDecryptor(authContext.masterKey());
    }

    /**
     * Maps the stored key string to the ciphertext field and the IV to the IV field, the inverse
     * of how UserKeyInserter builds its VaultKey.
     */
    public static EncryptedData toEncryptedData(VaultKey key) {
        return new EncryptedData(key.getKey(), key.getIv());
    }

    public CompletableFuture<UserKeys> get() {
        final String userId = this.authContext.getUserId();
        final String uniqueId = UserKeyUtil.genereateUniqueId(userId);

        final CompletableFuture<VaultKey> retrieverCompletableFuture;

        retrieverCompletableFuture = this.vaultKeyStore.get(userId, uniqueId);

        // Both steps run only after the lookup completes, and a decryption or decoding error
        // completes the returned future exceptionally.
        return retrieverCompletableFuture
                .thenApply(UserKeyRetriever::toEncryptedData)
                .thenApply(this.decryptor::decrypt);
    }
}
