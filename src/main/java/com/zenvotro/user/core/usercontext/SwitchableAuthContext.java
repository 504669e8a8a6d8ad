package com.zenvotro.user.core.usercontext;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.auth.context.AuthMode;
import com.zenvotro.user.auth.context.Device;

/**
 * SwitchableAuthContext is a class that implements the AuthContext interface.
 * It is used to switch between different authentication contexts.
 */

public class SwitchableAuthContext implements AuthContext {
    /**
     * This field is not final so that setAuthContext can redirect every call. Callers holding this
     * object follow the switch without fetching it again.
     */
    private AuthContext authContext;

    /**
     * Constructor
     * @param authContext Initial authentication context
     */
    public SwitchableAuthContext(AuthContext authContext) {
        this.authContext = authContext;
    }

    /**
     * App id
     */
    @Override
    public String appId() {
        return authContext.appId();
    }

    /**
     * Auth mode
     */
    @Override
    public AuthMode authMode() {
        return authContext.authMode();
    }

    /**
     * Device
     */
    @Override
    public Device device() {
        return authContext.device();
    }

    /**
     * getBaseURL
     * @param key Key of the base URL
     */
    @Override
    public String getBaseURL(String key) {
        return authContext.getBaseURL(key);
    }

    /**
     * getToken
     */
    @Override
    public String getToken() {
        return authContext.getToken();
    }

    /**
     * getUserId
     */
    @Override
    public String getUserId() {
        return authContext.getUserId();
    }

    /**
     * masterKey
     */
    @Override
    public byte[] masterKey() {
        // Each call reads from the delegate that is current at that moment, so two calls can
        // return different keys if a switch happens between them.
        return authContext.masterKey();
    }

    /**
     * orgId
     */
    @Override
    public String orgId() {
        return authContext.orgId();
    }

    /**
     * Region
     */
    @Override
    public String region() {
        return authContext.region();
    }

    /**
     * setAuthContext
     * @param authContext Authentication context to delegate to
     */
    public void setAuthContext(AuthContext authContext) {
        // Only later calls go to the new context. Values that were already returned still come
        // from the old one.
        this.authContext = authContext;
    }
}
