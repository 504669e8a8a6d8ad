/*
 * Builds a vault key store from an authenticated context. It pairs the context's token with the
 * base URL registered under "keymanagerserver" and wraps the resulting key manager client; the
 * class offers only this static method.
 */
package com.zenvotro.user.keys.keystore.vaultkeystore;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.rest.keys.ClientCred;
import com.zenvotro.user.rest.keys.KeyManagerClientOK;

public class VaultKeyStoreFactory {
    private VaultKeyStoreFactory() {
    }

    public static VaultKeyStore createVaultKeyStore(AuthContext config) {
        String token = config.getToken();
        String baseURL = config.getBaseURL("keymanagerserver");
        ClientCred cred = new ClientCred(baseURL, token);
        KeyManagerClientOK keyManagerClient = new KeyManagerClientOK(cred);
        return new VaultKeyStoreImpl(keyManagerClient);
    }
}
