/*
 * Drives offline sign-in at the user level. Credentials are passed to a SigninSession, whose
 * AuthContext is then turned into a full LocalUserContext. The steps run in order: sign in, load
 * the user's keys from the local database, then build the key, profile and license managers from
 * those keys and the block path.
 */
package com.zenvotro.user.local.auth;

import com.zenvotro.passwordless.license.LicenseManager;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.auth.context.AuthMode;
import com.zenvotro.user.auth.orguser.OrgUserType;
import com.zenvotro.user.auth.signin.SigninSession;
import com.zenvotro.user.core.LicenseManagerFactory;
import com.zenvotro.user.core.dependencies.PlatformDependencies;
import com.zenvotro.user.core.signin.UserSignInSession;
import com.zenvotro.user.core.usercontext.UserContext;
import com.zenvotro.user.local.keys.LocalKeyManager;
import com.zenvotro.user.local.keys.LocalKeyRetriever;
import com.zenvotro.user.local.profile.LocalProfileManager;
import com.zenvotro.user.local.profile.LocalProfileRetriever;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class LocalUserSigninSession implements UserSignInSession {
    private final SigninSession signinSession;
    private final PlatformDependencies platformDependencies;
    private final Path blockPath;

    public LocalUserSigninSession(
            SigninSession signinSession,
            PlatformDependencies platformDependencies,
            Path blockPath
    ) {
        this.signinSession = signinSession;
        this.platformDependencies = platformDependencies;
        this.blockPath = blockPath;
    }

    @Override
    public AuthMode authMode() {
        return AuthMode.OFFLINE;
    }

    @Override
    public OrgUserType getUserType() {
        return signinSession.getOrgUserType();
    }

    @Override
    public void setPassword(String password) {
        signinSession.setPassword(password);
    }

    /**
     * The underlying session only stores the username, so the returned future is already complete.
     */
    @Override
    public CompletableFuture<Void> setUsername(String username) {
        signinSession.setUsername(username);
        return CompletableFuture.completedFuture(null);
    }


    @Override
    public CompletableFuture<UserContext> signin() {
        // Taken once before sign-in starts and shared by the key retriever and the profile
        // retriever.
        ConnectionManager connectionManager = platformDependencies.getConnectionManager();
        return signinSession.signin()
                .thenCompose(authContext -> {
                    LocalKeyRetriever keyRetriever = new LocalKeyRetriever(
                            authContext,
                            connectionManager
                    );

                    return keyRetriever.get()
                            .thenApply(keys -> {
                                // The profile manager needs the credential key from this same key
                                // set, so profile setup can only follow key loading.
                                LocalKeyManager keyManager = new LocalKeyManager(keys);
                                LocalProfileRetriever profileRetriever = new LocalProfileRetriever(authContext, connectionManager);
                                LocalProfileManager localProfileManager = new LocalProfileManager(
                                        authContext,
                                        profileRetriever,
                                        keys.getCredentialKey()
                                );

                                // A new factory is built for each sign-in from the block path
                                // given at construction.
                                LicenseManagerFactory licenseManagerFactory = new LicenseManagerFactory(blockPath);
                                LicenseManager licenseManager = licenseManagerFactory.create(authContext);

                                // Constructing LocalUserContext reads the RSA key from keyManager,
                                // so this manager must already hold the loaded keys.
                                return new LocalUserContext(
                                        authContext,
                                        keyManager,
                                        localProfileManager,
                                        licenseManager,
                                        platformDependencies
                                );
                            });
                });
    }
}
