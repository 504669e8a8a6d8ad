/*
 * Combines a signed-in user's data with the pre-auth context. App id and device are delegated, the
 * token and region come from LoggedUserDetails, and the user id, master key and org id are held as
 * passed in.
 */
package com.zenvotro.user.auth.context;

import com.zenvotro.servicelocator.RegionServiceLocator;
import com.zenvotro.user.auth.signin.LoggedUserDetails;

public class AuthContextImpl implements AuthContext {
    private final String userId;
    private final byte[] masterKey;
    private final LoggedUserDetails details;
    private final PreAuthContext preAuthContext;
    private final RegionServiceLocator regionServiceLocator;
    private final String orgId;

    public AuthContextImpl(String userId, byte[] masterKey, LoggedUserDetails details, PreAuthContext preAuthContext, RegionServiceLocator regionServiceLocator, String orgId) {
        this.userId = userId;
        this.masterKey = masterKey;
        this.details = details;
        this.preAuthContext = preAuthContext;
        this.regionServiceLocator = regionServiceLocator;
        this.orgId = orgId;
    }

    @Override
    public String appId() {
        return preAuthContext.appId();
    }

    @Override
    public AuthMode authMode() {
        // Always ONLINE; this class never reports OFFLINE.
        return AuthMode.ONLINE;
    }

    @Override
    public Device device() {
        return preAuthContext.device();
    }

    /**
     * Asks the pre-auth context first and falls back to the region locator only when that returns
     * null. A service known to both therefore resolves to the pre-auth URL.
     */
    @Override
    public String getBaseURL(String serviceUrl) {
        String baseUrl = preAuthContext.getBaseURL(serviceUrl);

        if (baseUrl == null) {
            baseUrl = regionServiceLocator.getUrl(serviceUrl);
        }

        return baseUrl;
    }

    @Override
    public String getToken() {
        return details.getApiKey();
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public byte[] masterKey() {
        // Returns the same array reference the constructor received, so changes made to that array
        // elsewhere show up here.
        return masterKey;
    }

    @Override
    public String orgId() {
        return orgId;
    }

    @Override
    public String region() {
        return details.getRegion();
    }
}
