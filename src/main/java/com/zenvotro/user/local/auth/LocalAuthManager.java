/*
 * Offline AuthManager backed by a SQLite database at the configured path. Only sign-in is
 * supported: it hands out a LocalSigninSession over the connection manager created here. Region
 * lookup and signup always throw OfflineModeException.
 */
package com.zenvotro.user.local.auth;

import com.zenvotro.servicelocator.restclient.Region;
import com.zenvotro.user.auth.AuthManager;
import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.auth.signin.SigninSession;
import com.zenvotro.user.auth.signup.SignupSession;
import com.zenvotro.user.local.OfflineModeException;
import db.SqliteDataSource;

import java.util.List;

import connection.ConnectionManager;

public class LocalAuthManager implements AuthManager {
    private final AuthConfiguration configuration;
    private final ConnectionManager connectionManager;

    public LocalAuthManager(AuthConfiguration configuration) {
        this.configuration = configuration;
        // Created once per manager, so every sign-in session from this manager shares the same
        // data source.
        this.connectionManager = new SqliteDataSource(configuration.getDbPath());
    }

    @Override
    public List<Region> defaultRegions() {
        throw new OfflineModeException();
    }

    @Override
    public SigninSession signin() {
        return new LocalSigninSession(connectionManager, configuration);
    }

    @Override
    public SignupSession signup() {
        throw new OfflineModeException();
    }
}
