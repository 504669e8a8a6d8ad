/*
 * Signs a user in offline by deriving a master key from the username, password and a locally
 * stored salt, then using it to decrypt the user's token and service URLs from the local database.
 * The caller sets username and password before calling signin, and salt() works only after signin
 * has fetched the salt. The same master key opens both the "user_tokens" and "urls" tables, and
 * the results are packed into a LocalAuthContext.
 */
package com.zenvotro.user.local.auth;

import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.auth.context.AuthContext;
import com.zenvotro.user.auth.digest.DigestComputer;
import com.zenvotro.user.auth.orguser.OrgUserType;
import com.zenvotro.user.auth.signin.SigninSession;
import com.zenvotro.user.local.salt.LocalSaltRetreiver;
import com.zenvotro.util.preconditions.Strings;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class LocalSigninSession implements SigninSession {
    private final ConnectionManager connectionManager;
    private final AuthConfiguration configuration;
    private String username;
    private String password;
    /**
     * Filled in as a side effect of signin before any key derivation, so salt() succeeds even if a
     * later step of that sign-in fails.
     */
    private byte[] salt;

    public LocalSigninSession(
            ConnectionManager connectionManager,
            AuthConfiguration configuration
    ) {
        this.connectionManager = connectionManager;
        this.configuration = configuration;
    }

    @Override
    public OrgUserType getOrgUserType() {
        return OrgUserType.INDIVIDUAL;
    }

    @Override
    public byte[] salt() {
        if (this.salt == null) {
            throw new IllegalStateException("signin not called");
        }
        return this.salt;
    }

    @Override
    public void setPassword(String password) {
        if (Strings.isNullOrEmpty(password)) {
            throw new IllegalArgumentException("password cannot be null or empty");
        }

        // Setting the same value again leaves the session unchanged.
        if (password.equals(this.password)) {
            return;
        }

        this.password = password;
    }

    @Override
    public void setUsername(String username) {
        if (Strings.isNullOrEmpty(username)) {
            throw new IllegalArgumentException("username cannot be null or empty");
        }

        if (username.equals(this.username)) {
            return;
        }

        this.username = username;
    }

    @Override
    public CompletableFuture<AuthContext> signin() {
        // Username and password are read as they stand at call time; if a setter was never called,
        // null is passed on.
        LocalSaltRetreiver saltRetreiver = new LocalSaltRetreiver(
                username,
                password,
                connectionManager
        );

        return saltRetreiver.getSalt()
                .thenApply(salt -> {
                    this.salt = salt;
                    DigestComputer digestComputer = new DigestComputer(
                            username,
                            password,
                            salt
                    );
                    digestComputer.computeDigest();
                    byte[] masterKey = digestComputer.computeMasterKey();
                    StringStore tokenStore = new StringStore(
                            connectionManager,
                            masterKey,
                            "user_tokens"
                    );
                    // join blocks the thread running this stage until the token is read and
                    // decrypted. A failure there is thrown as a CompletionException, which fails
                    // the future that signin returned.
                    String token = tokenStore.get(username).join();

                    StringStore urlStore = new StringStore(
                            connectionManager,
                            masterKey,
                            "urls"
                    );

                    // URLStore decodes the decrypted JSON into the service-name-to-URL map that
                    // LocalPreAuthContext later answers getBaseURL from; both this lookup and the
                    // token lookup are keyed by username.
                    URLStore urls = new URLStore(urlStore);
                    Map<String, String> urlsMap = urls.get(username).join();

                    return new LocalAuthContext(
                            configuration,
                            username,
                            masterKey,
                            token,
                            urlsMap
                    );
                });
    }
}
