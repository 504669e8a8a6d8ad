/*
 * Extends PreAuthContext with login results: token, user, region, key, organization.
 */
package com.zenvotro.user.auth.context;

public interface AuthContext extends PreAuthContext {

    String getToken();

    String getUserId();

    AuthMode authMode();

    String region();

    byte[] masterKey();

    String orgId();
}
