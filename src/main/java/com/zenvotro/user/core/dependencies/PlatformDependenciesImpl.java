/*
 * Holds the connection manager and internet check service, created only through a Builder that
 * lets callers inject either one. Anything not injected is defaulted in build(): a
 * SqliteDataSource opened on the configuration's db path, and a new InternetCheckServiceImpl. The
 * private constructor keeps every instance going through the builder.
 */
package com.zenvotro.user.core.dependencies;

import com.zenvotro.user.auth.context.AuthConfiguration;
import com.zenvotro.user.internet.InternetCheckService;
import com.zenvotro.user.internet.InternetCheckServiceImpl;

import java.util.Objects;

import db.SqliteDataSource;
import connection.ConnectionManager;

public class PlatformDependenciesImpl implements PlatformDependencies {

    private final ConnectionManager connectionManager;
    private final InternetCheckService internetCheckService;

    private PlatformDependenciesImpl(ConnectionManager connectionManager,
            InternetCheckService internetCheckService) {
        this.connectionManager = connectionManager;
        this.internetCheckService = internetCheckService;
    }

    public static Builder builder(AuthConfiguration configuration) {
        return new Builder(configuration);
    }

    @Override
    public ConnectionManager getConnectionManager() {
        return connectionManager;
    }

    @Override
    public InternetCheckService getInternetCheckService() {
        return internetCheckService;
    }

    /**
     * Null in either field means not set; the setters never store null, so build() can rely on
     * that.
     */
    public static class Builder {
        private final AuthConfiguration authConfiguration;

        private ConnectionManager connectionManager;
        private InternetCheckService internetCheckService;

        /**
         * The configuration is read only in build(), and only when no connection manager was set.
         */
        public Builder(AuthConfiguration auth) {
            authConfiguration = auth;
        }

        /**
         * Defaults are written back into the builder's fields, so a second build() on the same
         * builder reuses the same SqliteDataSource and InternetCheckServiceImpl instead of
         * creating new ones.
         */
        public PlatformDependenciesImpl build() {
            if (connectionManager == null)
                connectionManager = new SqliteDataSource(authConfiguration.getDbPath());

            if (internetCheckService == null)
                internetCheckService = new InternetCheckServiceImpl();

            return new PlatformDependenciesImpl(connectionManager, internetCheckService);
        }

        public Builder setConnectionManager(ConnectionManager connectionManager) {
            // Rejecting null here keeps null reserved for not set, which build() replaces with a
            // default.
            Objects.requireNonNull(connectionManager, "Connection manager cannot be null");

            this.connectionManager = connectionManager;
            return this;
        }

        public Builder setInternetCheckService(InternetCheckService internetCheckService) {
            Objects.requireNonNull(internetCheckService, "Internet check service cannot be null");

            this.internetCheckService = internetCheckService;
            return this;
        }
    }
}
