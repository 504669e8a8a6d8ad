/*
 * beforeClose and afterClose form a pair that is called around closing the transaction's
 * connection.
 */
package app.database;

/**
 * The lock app.database.JdbcTransaction holds: read and write sides, and hooks around closing the
 * transaction's connection.
 */
public interface TransactionLock {

    void readLock();

    void readUnlock();

    void writeLock();

    void writeUnlock();

    void beforeClose();

    void afterClose();
}
