/*
 * Serves as a UserContext for a user who has only authenticated, so code that needs just the auth
 * context can accept it. A call that needs keys, a license, a profile, platform dependencies or
 * signing fails at once with IllegalStateException. Callers must use only authContext() until a
 * full context is built.
 */
package com.zenvotro.user.core.vaultauth;

import com.zenvotro.passwordless.license.LicenseManager;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.keys.KeyManager;
import com.zenvotro.user.profile.ProfileManager;

import java.util.concurrent.CompletableFuture;

/**
 * User context that only carries an auth context;
 * every other accessor throws
 */
public class UnregisteredUserContext implements UserContext{
    private final AuthContext authContext;

    public UnregisteredUserContext(AuthContext authContext) {
        this.authContext = authContext;
    }

    @Override
    public AuthContext authContext() {
        return authContext;
    }

    @Override
    public KeyManager keyManager() {
        throw new IllegalStateException("unregisterd user does not have keymanager");
    }

    @Override
    public LicenseManager licenseManager() {
        throw new IllegalStateException("unregistered user does not have license");
    }

    @Override
    public PlatformDependencies platformDependencies() {
        throw new IllegalStateException("unregistered user does not have platform depenedencies");
    }

    @Override
    public ProfileManager profileManager() {
        throw new IllegalStateException("unregisterd user does not have profilemanager");
    }

    @Override
    public CompletableFuture<String> sign(String data) {
        // sign throws synchronously instead of returning a failed future, so code composing
        // futures gets the exception at the call site.
        throw new IllegalStateException("unregistered user cannot sign data");
    }
}
