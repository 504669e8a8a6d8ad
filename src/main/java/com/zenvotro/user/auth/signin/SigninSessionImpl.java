/*
 * Implements SigninSession by handing every call to one UserDigestVerifier built from the pre-auth
 * context and configuration. Credentials go to the verifier's setters, and signin returns the
 * verifier's verify future. The org user type and salt are read from the verifier's user data.
 */
package com.zenvotro.user.auth.signin;

import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.auth.context.PreAuthContext;
import com.zenvotro.user.auth.digest.UserDigestVerifier;
import com.zenvotro.user.auth.orguser.OrgUserType;

import java.util.concurrent.CompletableFuture;

public class SigninSessionImpl implements SigninSession {

    private final UserDigestVerifier userDigestVerifier;

    public SigninSessionImpl(PreAuthContext preAuthContext, AuthConfiguration authConfiguration) {
        userDigestVerifier = new UserDigestVerifier(preAuthContext, authConfiguration);
    }

    /**
     * Both readers call getUserData each time rather than caching a value.
     */
    @Override public OrgUserType getOrgUserType() {
        return userDigestVerifier.getUserData().getOrgUserType();
    }

    @Override public byte[] salt() {
        return userDigestVerifier.getUserData().getSalt();
    }

    @Override public void setPassword(String password) {
        userDigestVerifier.setPassword(password);
    }

    @Override public void setUsername(String username) {
        userDigestVerifier.setUsername(username);
    }

    @Override public CompletableFuture<AuthContext> signin() {
        return userDigestVerifier.verify();
    }

}
