/*
 * Set the new password, call reset, then read the salt that reset fetched.
 */
package com.zenvotro.user.auth.resetpassword;

import com.zenvotro.user.auth.context.AuthContext;

import java.util.concurrent.CompletableFuture;

public interface PasswordReseter {

    byte[] getSalt();

    CompletableFuture<AuthContext> reset();

    void setNewPassword(String password);

}
