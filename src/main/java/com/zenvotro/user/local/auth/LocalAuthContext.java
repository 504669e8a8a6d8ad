/*
 * Offline authentication context produced by local sign-in. It adds the user id, the derived
 * master key and the stored token to the app, device and URL data kept by LocalPreAuthContext. Org
 * id and region are fixed constants rather than values fetched from a server, and the mode always
 * reports OFFLINE.
 */
package com.zenvotro.user.local.auth;

import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.auth.context.AuthMode;

import java.util.Map;

public class LocalAuthContext extends LocalPreAuthContext implements AuthContext {
    private final String userId;
    private final byte[] masterKey;
    private final String token;

    public LocalAuthContext(
            AuthConfiguration configuration,
            String userId,
            byte[] masterKey,
            String token,
            Map<String, String> urls
    ) {
        super(configuration, urls);
        this.userId = userId;
        this.masterKey = masterKey;
        this.token = token;
    }

    @Override
    public AuthMode authMode() {
        return AuthMode.OFFLINE;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public byte[] masterKey() {
        // Returns the stored array itself, so callers share the same byte array that sign-in
        // handed to this context.
        return masterKey;
    }

    @Override
    public String orgId() {
        return "vault-default-org-98d7af34-2ab3-4e64-8c71-2c8d2652ce0d";
    }

    @Override
    public String region() {
        return "oregon";
    }
}
