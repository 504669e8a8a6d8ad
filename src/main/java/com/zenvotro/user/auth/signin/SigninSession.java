/*
 * Sign-in contract: supply a username and password, call signin for an AuthContext, and read the
 * org user type and salt.
 */
package com.zenvotro.user.auth.signin;

import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.auth.orguser.OrgUserType;

import java.util.concurrent.CompletableFuture;

public interface SigninSession {

    OrgUserType getOrgUserType();

    byte[] salt();

    void setPassword(String password);

    void setUsername(String username);

    CompletableFuture<AuthContext> signin();

}
