/*
 * Presents an existing AuthContext with a new master key and token swapped in after a password
 * reset. Every other accessor forwards to the wrapped context, so the app id, mode, device,
 * service URLs, user, org and region stay those of the old session.
 */
package com.zenvotro.user.auth.resetpassword;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.auth.context.AuthMode;
import com.zenvotro.user.auth.context.Device;

class NewPasswordAuthContext implements AuthContext {

    private final AuthContext oldAuthContext;

    private final byte[] newMasterKey;
    private final String token;

    public NewPasswordAuthContext(
        AuthContext oldAuthContext, byte[] newMasterKey, String token
    ) {

        this.oldAuthContext = oldAuthContext;
        this.newMasterKey = newMasterKey;
        this.token = token;
    }

    @Override public String appId() {
        return oldAuthContext.appId();
    }

    @Override public AuthMode authMode() {
        return oldAuthContext.authMode();
    }

    @Override public Device device() {
        return oldAuthContext.device();
    }

    @Override public String getBaseURL(String serviceId) {
        return oldAuthContext.getBaseURL(serviceId);
    }

    @Override public String getToken() {
        return token;
    }

    @Override public String getUserId() {
        return oldAuthContext.getUserId();
    }

    /**
     * Returns the key derived from the new password rather than the wrapped context's key.
     */
    @Override public byte[] masterKey() {
        return newMasterKey;
    }

    @Override public String orgId() {
        return oldAuthContext.orgId();
    }

    @Override public String region() {
        return oldAuthContext.region();
    }

}
