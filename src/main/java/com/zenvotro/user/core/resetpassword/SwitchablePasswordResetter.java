/*
 * Decorator around another UserPasswordResetter that forwards both password setters and reset,
 * then wraps the resulting UserContext in a SwitchableUserContext together with the new password
 * and the UserManager.
 */
package com.zenvotro.user.core.resetpassword;

import com.zenvotro.user.core.usercontext.SwitchableUserContext;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.core.usermanager.UserManager;

import java.util.concurrent.CompletableFuture;

public class SwitchablePasswordResetter implements UserPasswordResetter {

    private final UserPasswordResetter userPasswordResetter;
    private final UserManager userManager;
    /**
     * Remembers the last new password so reset can hand it to SwitchableUserContext; it stays null
     * if setNewPassword was never called.
     */
    private String password;

    public SwitchablePasswordResetter(UserPasswordResetter userPasswordResetter,
            UserManager userManager) {
        this.userPasswordResetter = userPasswordResetter;
        this.userManager = userManager;
    }

    @Override
    public CompletableFuture<UserContext> reset() {
        return userPasswordResetter.reset()
                .thenApply(userContext ->
                        new SwitchableUserContext(userContext, password, userManager));
    }

    @Override
    public void setNewPassword(String newPassword) {
        userPasswordResetter.setNewPassword(newPassword);
        this.password = newPassword;
    }

    @Override
    public void setOldPassword(String oldPassword) {
        userPasswordResetter.setOldPassword(oldPassword);
    }
}
