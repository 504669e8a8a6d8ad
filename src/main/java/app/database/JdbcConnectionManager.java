/*
 * Declares only the calls. Each lock method has an unlock partner, and both connection getters may
 * throw QueryException, so a caller that locked first still unlocks on that failure.
 */
package app.database;

import errors.QueryException;

import java.sql.Connection;

/**
 * The connection manager JdbcExecutor runs on: read and write connections, each under its side of
 * the manager's lock, and a commit lock held while a write connection is closed.
 */
public interface JdbcConnectionManager {

    Connection getReadConnection() throws QueryException;

    Connection getWriteConnection() throws QueryException;

    void readLock();

    void readUnlock();

    void writeLock();

    void writeUnlock();

    void lockCommit();

    void unlockCommit();
}
