/*
 * Bundles the services of an offline signed-in user (auth context, key manager, profile manager,
 * license manager and platform dependencies) behind the UserContext interface. Construction is the
 * only place work happens: it builds a UserSigner from the RSA key held by the key manager, so
 * that manager must already have its key loaded. Challenge signing then goes through that signer,
 * and the getters return what was passed in.
 */
package com.zenvotro.user.local.auth;

import com.zenvotro.passwordless.license.LicenseManager;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.keys.KeyManager;
import com.zenvotro.user.profile.ProfileManager;
import com.zenvotro.user.signature.UserSigner;

import java.util.concurrent.CompletableFuture;

public class LocalUserContext implements UserContext {
    private final AuthContext authContext;
    private final KeyManager keyManager;
    private final LicenseManager licenseManager;
    private final PlatformDependencies platformDependencies;
    private final ProfileManager profileManager;
    private final UserSigner userSigner;

    public LocalUserContext(
            AuthContext authContext,
            KeyManager keyManager,
            ProfileManager profileManager,
            LicenseManager licenseManager,
            PlatformDependencies platformDependencies
    ) {
        this.authContext = authContext;
        this.keyManager = keyManager;
        this.profileManager = profileManager;
        this.licenseManager = licenseManager;
        this.platformDependencies = platformDependencies;
        // The signer is created once here and reused by every sign call.
        this.userSigner = new UserSigner(keyManager.getKey().getRsaKey());
    }

    @Override
    public AuthContext authContext() {
        return this.authContext;
    }

    @Override
    public KeyManager keyManager() {
        return this.keyManager;
    }

    @Override
    public LicenseManager licenseManager() {
        return this.licenseManager;
    }

    @Override
    public PlatformDependencies platformDependencies() {
        return this.platformDependencies;
    }

    @Override
    public ProfileManager profileManager() {
        return this.profileManager;
    }

    @Override
    public CompletableFuture<String> sign(String challenge) {
        return userSigner.sign(challenge);
    }
}
