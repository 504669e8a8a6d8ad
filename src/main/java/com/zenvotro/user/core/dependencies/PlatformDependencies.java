/*
 * Supplies the database connection manager and internet check service that other components obtain
 * through this interface.
 */
package com.zenvotro.user.core.dependencies;

import com.zenvotro.user.internet.InternetCheckService;

import connection.ConnectionManager;

public interface PlatformDependencies {

    ConnectionManager getConnectionManager();

    InternetCheckService getInternetCheckService();
}
