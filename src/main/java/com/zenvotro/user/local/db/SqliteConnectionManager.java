/*
 * Keeps one process-wide SQLite JDBC connection in static fields. init stores the connection
 * string, and getConnection opens the connection lazily and reopens it after it has been closed.
 * init must run before the first getConnection, since the string is read only when a connection is
 * opened.
 */
package com.zenvotro.user.local.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class SqliteConnectionManager {

    private static String connectionString;

    private static SqliteConnectionManager instance;

    private static Connection conn;

    public static SqliteConnectionManager getInstance() {
        if (instance == null) {
            instance = new SqliteConnectionManager();
        }
        return instance;
    }

    public static void init(String connStr) {
        connectionString = connStr;
    }

    public void closeConnection() {
        try {
            // Clearing conn makes the next getConnection open a new connection; an exception from
            // close is ignored and skips the clearing.
            if (conn != null) conn.close();
            conn = null;
        } catch (Exception e) {
        }
    }

    public Connection getConnection() throws SQLException {
        if (conn == null || conn.isClosed()) {
            try {
                // Loading the driver class registers the SQLite driver with DriverManager, which
                // then resolves the connection string; a missing driver becomes a
                // DatabaseException.
                Class.forName("org.sqlite.JDBC");
                conn = DriverManager.getConnection(connectionString);
            } catch (ClassNotFoundException e) {
                throw new DatabaseException("Could not get connection", e);
            }
        }
        return conn;
    }
}
