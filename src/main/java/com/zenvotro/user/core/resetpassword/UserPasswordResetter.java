/*
 * Contract for an asynchronous password change: callers set the old and new passwords, then call
 * reset to get the new UserContext.
 */
package com.zenvotro.user.core.resetpassword;

import com.zenvotro.user.core.usercontext.UserContext;

import java.util.concurrent.CompletableFuture;

public interface UserPasswordResetter {

    /**
     * Asynchronously resets password and returns user context
     *
     * @return a future that completes with the new {@link UserContext}
     */
    CompletableFuture<UserContext> reset();

    /**
     * Set the new password to be used
     *
     * @param newPassword the new password
     */
    void setNewPassword(String newPassword);

    /**
     * Set the old password to be used
     *
     * @param oldPassword the old password
     */
    void setOldPassword(String oldPassword);
}
