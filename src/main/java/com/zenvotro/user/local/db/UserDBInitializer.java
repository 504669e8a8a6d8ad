/*
 * Prepares the local user database in two asynchronous steps that run on the common fork-join
 * pool. createDatabase ensures the parent directory of the database file exists, and createSchema
 * creates every table from LocalSchema. Neither method chains the other, so any order the setup
 * needs has to be arranged by the caller.
 */
package com.zenvotro.user.local.db;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CompletableFuture;

import connection.ConnectionManager;

public class UserDBInitializer {

    private final String path;

    private final ConnectionManager connectionManager;

    public UserDBInitializer(String dbFilePath, ConnectionManager connectionManager) {
        this.path = dbFilePath;
        this.connectionManager = connectionManager;
    }

    /**
     * Only directories are created here, not the database file itself; failures reach the caller
     * as a DatabaseException wrapped in the future's CompletionException.
     */
    public CompletableFuture<Void> createDatabase() {
        return CompletableFuture.runAsync(() -> {
            try {
                Path parentPath = Paths.get(path).getParent();
                // A bare file name has no parent directory to create
                if(parentPath != null && Files.notExists(parentPath)) {
                    Files.createDirectories(parentPath);
                }
            } catch (Exception e) {
                throw new DatabaseException("Could not create db file parent", e);
            }
        });
    }

    public CompletableFuture<Void> createSchema() {
        // The TableCreator, and with it the query executor, is obtained on the calling thread
        // before the async task starts.
        TableCreator tableCreator = new TableCreator(connectionManager);

        return CompletableFuture.runAsync(() -> {
            tableCreator.createTable(
                    LocalSchema.CREATE_TABLE_USER_KEYS,
                    LocalSchema.CREATE_TABLE_SALT,
                    LocalSchema.CREATE_TABLE_LICENSE,
                    LocalSchema.CREATE_TABLE_USER_PROFILES,
                    LocalSchema.CREATE_PUBLIC_KEY,
                    LocalSchema.CREATE_TOKEN,
                    LocalSchema.CREATE_URLS
            );
        });
    }
}
