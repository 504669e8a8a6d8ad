/*
 * Changes the current user's password in stages. Setting the old password starts verifying it
 * through UserDigestVerifier at once. reset then checks inputs, waits for that check, and asks
 * PasswordReseter to reset. It builds a new UserContext that reuses the old key, profile and
 * license managers and platform dependencies, pushes the existing key through KeyUpdater, and
 * rewrites local storage. setOldPassword must run before reset, since reset chains off the future
 * it creates.
 */
package com.zenvotro.user.core.resetpassword;

import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.auth.digest.UserDigestVerifier;
import com.zenvotro.user.auth.resetpassword.PasswordReseter;
import com.zenvotro.user.auth.resetpassword.PasswordReseterImpl;
import com.zenvotro.user.core.signup.LocalInserter;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.core.usercontext.UserContextImpl;
import com.zenvotro.user.core.usermanager.deletion.LocalUserDeleter;
import com.zenvotro.user.keys.KeyUpdater;
import com.zenvotro.util.preconditions.Strings;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class UserPasswordResetterImpl implements UserPasswordResetter {

    private final UserDigestVerifier userDigestVerifier;
    private final PasswordReseter passwordReseter;
    private final UserContext userContext;
    private final ConnectionManager connectionManager;
    private final Path blockPath;

    private String oldPassword;
    private String newPassword;
    // Starts immediately after old password is set
    private CompletableFuture<Void> validateOld;

    public UserPasswordResetterImpl(UserContext userContext,
            AuthConfiguration configuration, 
            ConnectionManager connectionManager,
            Path blockPath) {
        AuthContext authContext = userContext.authContext();
        userDigestVerifier = new UserDigestVerifier(authContext, configuration);
        // The verifier is bound to the current user id once, so each setOldPassword call changes
        // only the password.
        userDigestVerifier.setUsername(authContext.getUserId());
        passwordReseter = new PasswordReseterImpl(authContext);
        this.userContext = userContext;

        this.connectionManager = connectionManager;
        this.blockPath = blockPath;
    }
  
    /**
     * Deletes the user's local data, then reinserts salt, key, profile, URLs and token from the
     * new context; the salt comes from passwordReseter and is stored with newPassword, so this
     * runs only after the reset succeeded.
     */
    private CompletableFuture<Void> updateLocal(UserContext userContext) {
        return new LocalUserDeleter(connectionManager, blockPath)
                .delete(userContext)
                .thenCompose(v -> {
                    LocalInserter localInserter = new LocalInserter(connectionManager, userContext);
                    localInserter.insertSalt(passwordReseter.getSalt(), newPassword);
                    localInserter.insertKey();
                    localInserter.insertProfile();
                    localInserter.upsertUrls();
                    localInserter.upsertToken();

                    return localInserter.complete();
                });
    }

    private void validateInputs() {
        if (Strings.isNullOrEmpty(oldPassword))
            throw new IllegalStateException("Old password not set");
        
        if (Strings.isNullOrEmpty(newPassword))
            throw new IllegalStateException("New password not set");

        // For example, old "abc" with new "abc" fails with IllegalArgumentException, while the
        // missing-password cases throw IllegalStateException.
        if (oldPassword.equals(newPassword))
            throw new IllegalArgumentException("New password cannot be same as old one");

    }

    private CompletableFuture<Void> validateOld() {
        userDigestVerifier.setPassword(oldPassword);

        // The verified AuthContext is discarded; a failed verification makes reset's chain
        // complete exceptionally before passwordReseter.reset is called.
        return userDigestVerifier.verify()
                .thenAccept(authContext -> {
                });
    }

    @Override
    public CompletableFuture<UserContext> reset() {
        // Perform synchronous validation first
        validateInputs();

        // Only reset password, after old password is verified
        return validateOld.thenCompose(v -> passwordReseter.reset())
                .thenCompose(authContext -> {
                    UserContext newUserContext = new UserContextImpl(authContext,
                            userContext.keyManager(), userContext.profileManager(),
                            userContext.licenseManager(), userContext.platformDependencies());
                    
                    // The key comes from the old context's key manager, which the new context
                    // shares, while the AuthContext is the one returned by the reset.
                    KeyUpdater keyUpdater = new KeyUpdater(authContext, userContext.keyManager().getKey());


                    return keyUpdater.update()
                            .thenCompose(v -> {
                                // The caller gets the new context only after both the key update
                                // and the local rewrite finish.
                                return updateLocal(newUserContext).thenApply(vv -> newUserContext);
                            });
                });
    }

    @Override
    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        passwordReseter.setNewPassword(newPassword);
    }

    @Override
    public void setOldPassword(String oldPassword) {
        // Calling this again starts a fresh verification and replaces the earlier future.
        this.oldPassword = oldPassword;
        // Make async verification of old password as early as possible
        this.validateOld = validateOld();
    }
}
