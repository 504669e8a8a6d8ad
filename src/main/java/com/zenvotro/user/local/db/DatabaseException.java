/*
 * Unchecked exception that the database layer throws in place of checked SQL, file and query
 * failures.
 */
package com.zenvotro.user.local.db;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
